/*
 * Fills the injectable fields of a MessagesActivity from five providers given at construction.
 * injectMembers casts and forwards to injectFields. injectFields pulls one value from each of the
 * first four providers into the Dagger and shared activity fields. It then wraps the ChatFragment
 * provider in a lazy holder, so the fragment is only made on demand.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.messages.MessagesActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ChatFragment> fragmentProvider;

  public MessagesActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> sessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ChatFragment> fragmentProvider) {
    this.injectorProvider = injectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any argument that is not a MessagesActivity.
    MessagesActivity_MembersInjector.this.injectFields((MessagesActivity)instance);
  }

  public void injectFields(MessagesActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(instance, sessionProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // No ChatFragment is created here; the first get() on the Lazy builds it and every later get()
    // returns the same one.
    MessagesActivity_MembersInjector.setFragmentLazy(instance, DoubleCheck.lazy(fragmentProvider));
  }

  public static void setFragmentLazy(MessagesActivity instance, Lazy<ChatFragment> fragment) {
    instance.fragmentProvider = fragment;
  }
}
