/*
 * Fills a ReceiptActivity's injectable fields from five providers: injectFields sets the
 * dagger-android injector, the lifecycle tracker, the EventBus and the ViewModelProvider.Factory
 * through the base-class injectors, taking each value from its provider during the call, and then
 * sets the activity's own receiptFragment field.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import com.ralvalix.driver.ui.main.reports.receipt.ReceiptActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptActivityMembersInjector implements MembersInjector<ReceiptActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> navigator;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<ReceiptFragment> viewModelProvider;

  public ReceiptActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<LifecycleTracker> lifecycleTracker, Provider<EventBus> navigator, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ReceiptFragment> viewModelProvider) {
    this.androidInjector = androidInjector;
    this.lifecycleTracker = lifecycleTracker;
    this.navigator = navigator;
    this.viewModelFactory = viewModelFactory;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ReceiptActivity instance) {
    injectFields(instance);
  }

  public void injectFields(ReceiptActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, navigator.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // DoubleCheck.lazy defers building the ReceiptFragment until the activity first calls get()
    // and returns that same instance afterwards; each injected activity gets a new Lazy.
    injectViewModel(instance, DoubleCheck.lazy(viewModelProvider));
  }

  /**
   * Static, so the field can be set directly with a ready Lazy without going through a provider.
   */
  public static void injectViewModel(ReceiptActivity instance,
      Lazy<ReceiptFragment> receiptFragment) {
    instance.receiptFragment = receiptFragment;
  }
}
