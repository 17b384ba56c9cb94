/*
 * Dagger provides the ReservationSearchRequest for ReferralReportDetailActivity by casting the
 * Serializable extra stored under intentReferralReport in its launching intent; a missing extra
 * makes the cast throw.
 */
package unnamed

import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity
import dagger.Module
import dagger.Provides

@Module
abstract class ReferralReportDetailModule {

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideReferralReport(activity: ReferralReportDetailActivity): ReservationSearchRequest {
            return activity.intent.getSerializableExtra("intentReferralReport") as ReservationSearchRequest
        }
    }

}
