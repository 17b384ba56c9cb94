/*
 * Fills the injected fields of a ChangePasswordActivity from five providers. The Android injector,
 * lifecycle tracker, EventBus and view-model factory are set first through the shared Dagger and
 * AppActivity injectors. The ChangePasswordFragment comes last and is stored as a lazy handle, not
 * a built fragment. injectMembers only casts its untyped argument and then delegates to
 * injectActivity.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.change_password.ChangePasswordActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<LifecycleTracker> lifecycleTrackerProvider;
  private Provider<EventBus> sessionProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ChangePasswordFragment> presenterProvider;

  public ChangePasswordActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> sessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ChangePasswordFragment> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a ChangePasswordActivity.
    injectActivity((ChangePasswordActivity) instance);
  }

  public void injectActivity(ChangePasswordActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(
        instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(
        instance, sessionProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy postpones creating the fragment until the activity first calls get(), and
    // that Lazy returns the same fragment on every later call.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(ChangePasswordActivity instance,
      Lazy<ChangePasswordFragment> passwordFragment) {
    // Static, so it needs no injector instance; it stores the handle unchanged and does not
    // resolve it.
    instance.passwordFragment = passwordFragment;
  }
}
