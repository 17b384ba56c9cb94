/*
 * Fills the injected fields of a TermActivity from five providers. injectMembers casts to
 * TermActivity and delegates to injectTermActivity. That method sets the shared activity fields
 * through the static injectors and stores the TermFragment behind a lazy holder.
 */
package unnamed;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvalix.driver.ui.term.TermActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TermActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> viewModelFactory;

  private Provider<ViewModelProvider.Factory> sessionCallbacks;

  private Provider<TermFragment> termFragment;

  public TermActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> viewModelFactory, Provider<ViewModelProvider.Factory> sessionCallbacks, Provider<TermFragment> termFragment) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.viewModelFactory = viewModelFactory;
    this.sessionCallbacks = sessionCallbacks;
    this.termFragment = termFragment;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a TermActivity.
    injectTermActivity((TermActivity) instance);
  }

  public void injectTermActivity(TermActivity instance) {
    // Each provider is read once per call: the EventBus held as viewModelFactory feeds
    // injectPreferences, and the factory held as sessionCallbacks feeds injectViewModelFactory.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, viewModelFactory.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, sessionCallbacks.get());
    // The TermFragment is created on the first get() of this holder and then reused for all later
    // calls.
    setTermFragment(instance, DoubleCheck.lazy(termFragment));
  }

  /**
   * Static, so the fragment holder can be assigned without the other fields.
   */
  public static void setTermFragment(TermActivity instance, Lazy<TermFragment> fragment) {
    instance.termFragment = fragment;
  }
}
