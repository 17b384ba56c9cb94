/*
 * Provides the FilterIntentModel for MarketFilterActivity by casting its intent's 'FilterModel'
 * extra, which throws if the extra is missing or of another type.
 */
package unnamed

import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity
import dagger.Module
import dagger.Provides

@Module
abstract class FilterModule {

    @Module
    @Suppress("UNUSED_PARAMETER")
    companion object FilterModelProvider {

        @JvmStatic
        @Provides
        fun provideFilterModel(activity: MarketFilterActivity): FilterIntentModel {
            return activity.intent.getSerializableExtra("FilterModel") as FilterIntentModel
        }
    }
}
