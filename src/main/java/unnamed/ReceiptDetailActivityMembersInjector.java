package unnamed;

import com.ralvalix.driver.ui.main.reports.receipt.receipt_detail.ReceiptDetailActivity;
import com.mivitra.lib.library.LifecycleTracker;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ReceiptDetailActivity's fields in a fixed order, with the fragment last. The fragment
 * arrives as a Lazy, so building it is deferred until first use.
 */
public final class ReceiptDetailActivityMembersInjector implements
    MembersInjector<ReceiptDetailActivity> {
  private Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private Provider<LifecycleTracker> lifecycleTracker;

  private Provider<EventBus> navigator;

  private Provider<mh.b> viewModelFactory;

  private Provider<ReceiptDetailsFragment> viewModelProvider;

  @Override
  public void injectMembers(ReceiptDetailActivity instance) {
    injectFields(instance);
  }

  public void injectFields(ReceiptDetailActivity instance) {
    ced.a(instance, androidInjector.get());
    AppActivityMembersInjector.injectLifecycleTracker(instance, lifecycleTracker.get());
    AppActivityMembersInjector.injectPreferences(instance, navigator.get());
    AppActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // DoubleCheck.lazy creates the ReceiptDetailsFragment on the first get() only. Later calls
    // return the same object.
    injectViewModel(instance, DoubleCheck.lazy(viewModelProvider));
  }

  public static void injectViewModel(ReceiptDetailActivity instance,
      Lazy<ReceiptDetailsFragment> receiptDetailFragment) {
    instance.receiptDetailFragment = receiptDetailFragment;
  }
}
