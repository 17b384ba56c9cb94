/*
 * Dagger factory for the EarningSummary that EarningDetailFragment receives. Each get() takes the
 * current activity from its provider and asks EarningModule.provideEarningSummary for the summary.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity;

import javax.inject.Provider;

public final class ReportResponseProvider implements Factory {

    @Override
    public Object get() {
        return getReportResponse();
    }
    private final Provider<EarningActivity> activityProvider;

    public ReportResponseProvider(Provider<EarningActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public EarningSummary getReportResponse() {
        return provideReportResponse(this.activityProvider.get());
    }

    public static ReportResponseProvider create(Provider<EarningActivity> activityProvider) {
        return new ReportResponseProvider(activityProvider);
    }

    public static EarningSummary provideReportResponse(EarningActivity activity) {
        // A null summary becomes a NullPointerException carrying this message, so the injected
        // reportResponse is never null.
        return Preconditions.checkNotNull(EarningModule.provideEarningSummary(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
