/*
 * Provides the currency code string for a ReportBookingDetailActivity by calling
 * ReportBookingDetailModule.provideCurrencyCode with the activity from its provider, once per
 * get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.reports.report_booking_detail.ReportBookingDetailActivity;

import javax.inject.Provider;

public final class ReportBookingDetailCurrencyFactory implements Factory<String> {
  private final Provider<ReportBookingDetailActivity> activityProvider;

  public ReportBookingDetailCurrencyFactory(Provider<ReportBookingDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    return provideCurrency(activityProvider.get());
  }

  public static ReportBookingDetailCurrencyFactory create(
      Provider<ReportBookingDetailActivity> activityProvider) {
    return new ReportBookingDetailCurrencyFactory(activityProvider);
  }

  public static String provideCurrency(ReportBookingDetailActivity activity) {
    // Enforces the non-null contract of the @Provides method with a NullPointerException carrying
    // this message; with the shown module the value is already checked, because a missing
    // "Currency" extra throws there first.
    return Preconditions.checkNotNull(ReportBookingDetailModule.provideCurrencyCode(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
