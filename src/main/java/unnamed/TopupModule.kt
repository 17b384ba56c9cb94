/*
 * Supplies the FareLimits carried as the "MinimumBalance" intent extra of TopupActivity to Dagger.
 * The extra must be present, since the non-null cast throws otherwise.
 */
package unnamed

import com.ralvalix.driver.ui.topup.TopupActivity
import dagger.Module
import dagger.Provides

/**
 * Dagger module for [TopupActivity]
 */
@Module
internal abstract class TopupModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideCreditWalletBalance(activity: TopupActivity): FareLimits {
            return activity.intent.getSerializableExtra("MinimumBalance") as FareLimits
        }
    }
}
