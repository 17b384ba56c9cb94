/*
 * Fills the injected fields of an AddCardActivity from five providers. The shared activity fields
 * are set first through the Dagger and AppActivity injectors: the Android injector, lifecycle
 * tracker, EventBus and view-model factory. The card fragment comes last and is stored as a lazy
 * handle, not a built instance. injectMembers is the untyped entry point and only casts before
 * delegating.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.card.AddCardActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardActivityMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private Provider<LifecycleTracker> lifecycleTrackerProvider;
  private Provider<EventBus> sessionProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<PaymentCardFragment> presenterProvider;

  public AddCardActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<EventBus> sessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<PaymentCardFragment> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not an AddCardActivity.
    injectActivity((AddCardActivity) instance);
  }

  public void injectActivity(AddCardActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    AppActivityMembersInjector.injectLifecycleTracker(
        instance, lifecycleTrackerProvider.get());
    AppActivityMembersInjector.injectPreferences(
        instance, sessionProvider.get());
    AppActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // DoubleCheck.lazy defers building the PaymentCardFragment until the activity first calls
    // get() on the field, and that Lazy returns the same instance on later calls.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(AddCardActivity instance,
      Lazy<PaymentCardFragment> cardFragment) {
    // Static, so it can be called without an injector instance; it stores the handle as given and
    // does not call get().
    instance.cardFragment = cardFragment;
  }
}
