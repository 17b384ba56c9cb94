/*
 * Supplies the RideBooking for a ReceiptDetailActivity by passing the activity from its provider
 * to ReceiptDetailModule.provideReceipt on every get(), with no caching, and create() is
 * equivalent to calling the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.reports.receipt.receipt_detail.ReceiptDetailActivity;

import javax.inject.Provider;

public final class ReceiptDetailCurrencyFactory implements Factory<RideBooking> {
  private final Provider<ReceiptDetailActivity> activityProvider;

  public ReceiptDetailCurrencyFactory(Provider<ReceiptDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RideBooking get() {
    return provideCurrency(activityProvider.get());
  }

  public static ReceiptDetailCurrencyFactory create(
      Provider<ReceiptDetailActivity> activityProvider) {
    return new ReceiptDetailCurrencyFactory(activityProvider);
  }

  public static RideBooking provideCurrency(ReceiptDetailActivity activity) {
    // A null from provideReceipt becomes a NullPointerException with this message instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(ReceiptDetailModule.provideReceipt(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
