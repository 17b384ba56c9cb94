/*
 * Supplies ReportFareDetailActivity's serializable "ReportIntent" extra as a
 * ReportFareDetailCurrency. The cast throws if the extra is absent or has another type.
 */
package unnamed

import com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail.ReportFareDetailActivity

import dagger.Module
import dagger.Provides

@Module
internal abstract class ReportFareDetailModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideReportIntent(activity: ReportFareDetailActivity): ReportFareDetailCurrency {
            return activity.intent.getSerializableExtra("ReportIntent") as ReportFareDetailCurrency
        }
    }
}
