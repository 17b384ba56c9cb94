/*
 * Supplies a ReportFareDetailCurrency for a ReportFareDetailActivity by passing the activity from
 * activityProvider to ReportFareDetailModule.provideReportIntent on every get(), without caching
 * anything.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail.ReportFareDetailActivity;

import javax.inject.Provider;

public final class ReportFareDetailCurrencyFactory implements Factory<ReportFareDetailCurrency> {
  private final Provider<ReportFareDetailActivity> activityProvider;

  public ReportFareDetailCurrencyFactory(Provider<ReportFareDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ReportFareDetailCurrency get() {
    return provideCurrency(activityProvider.get());
  }

  public static ReportFareDetailCurrencyFactory create(
      Provider<ReportFareDetailActivity> activityProvider) {
    return new ReportFareDetailCurrencyFactory(activityProvider);
  }

  public static ReportFareDetailCurrency provideCurrency(ReportFareDetailActivity activity) {
    // A null result would break the non-null contract of the @Provides method, so it is turned
    // into a NullPointerException with this message at provision time.
    return Preconditions.checkNotNull(ReportFareDetailModule.provideReportIntent(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
