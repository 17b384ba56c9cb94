/*
 * Provides Dagger bindings for the earnings detail screen by reading EarningActivity's launching
 * intent.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity
import dagger.Module
import dagger.Provides

@Module
abstract class EarningModule {

    @Module
    @Suppress("UNUSED_PARAMETER")
    companion object EarningProvider {

        @JvmStatic
        @Provides
        fun provideEarningSummary(activity: EarningActivity): EarningSummary {
            // The cast throws if the 'report' extra is missing or is not an EarningSummary.
            return activity.intent.getSerializableExtra("report") as EarningSummary
        }

        @JvmStatic
        @Provides
        fun provideBundle(activity: EarningActivity): Bundle {
            return activity.intent.getBundleExtra("bundle")
        }

    }

}
