/*
 * Dagger module whose companion provides the GCash top-up response carried in ThirdPartyActivity's
 * launching intent, so it can be injected.
 */
package unnamed

import com.ralvalix.driver.ui.third_party.ThirdPartyActivity
import dagger.Module
import dagger.Provides

/**
 * Module to provide DI objects to [ThirdPartyActivity].
 */
@Module
abstract class ThirdPartyModule {

    @Module
    companion object ThirdPartyProvider {

        /**
         * The cast throws when the "TopUpGCashResponse" extra is absent or another type, since
         * null cannot become this non-null return type.
         */
        @Provides
        @JvmStatic
        fun provideGCashResponse(activity: ThirdPartyActivity): GCashTopUpResponse.Response =
            activity.intent.getSerializableExtra("TopUpGCashResponse") as GCashTopUpResponse.Response
    }
}
