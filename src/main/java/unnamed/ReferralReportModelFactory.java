/*
 * Supplies the ReservationSearchRequest for the report screen. get() calls createReport, which
 * takes the current ReferralReportDetailActivity from its provider and passes it to provideReport.
 * provideReport asks ReferralReportDetailModule for the report and rejects null with a
 * NullPointerException carrying Dagger's message, so this path never hands out null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity;

import javax.inject.Provider;

public final class ReferralReportModelFactory implements Factory {
    private final Provider<ReferralReportDetailActivity> activityProvider;

    public ReservationSearchRequest createReport() {
        return provideReport(activityProvider.get());
    }

    @Override
    public Object get() {
        return this.createReport();
    }

    public ReferralReportModelFactory(Provider<ReferralReportDetailActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ReferralReportModelFactory create(Provider<ReferralReportDetailActivity> activityProvider) {
        return new ReferralReportModelFactory(activityProvider);
    }

    public static ReservationSearchRequest provideReport(ReferralReportDetailActivity activity) {
        return Preconditions.checkNotNull(ReferralReportDetailModule.provideReferralReport(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
