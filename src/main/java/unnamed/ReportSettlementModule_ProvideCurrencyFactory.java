/*
 * Exposes ReportSettlementModule.provideCurrency as a Dagger Factory. Each get fetches the current
 * ReportSettlementActivity and reads the currency again, with no caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;

import javax.inject.Provider;

public final class ReportSettlementModule_ProvideCurrencyFactory implements Factory {
  private final Provider<ReportSettlementActivity> activityProvider;

  public Object get() {
    return ReportSettlementModule_ProvideCurrencyFactory.this.createInstance();
  }

  public ReportSettlementModule_ProvideCurrencyFactory(
      Provider<ReportSettlementActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public String createInstance() {
    return proxyProvideCurrency(activityProvider.get());
  }

  public static ReportSettlementModule_ProvideCurrencyFactory create(
      Provider<ReportSettlementActivity> activityProvider) {
    return new ReportSettlementModule_ProvideCurrencyFactory(activityProvider);
  }

  public static String proxyProvideCurrency(ReportSettlementActivity activity) {
    // checkNotNull throws with this message if the module returns null, so the fragment's currency
    // is never set to null.
    return Preconditions.checkNotNull(ReportSettlementModule.provideCurrency(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
