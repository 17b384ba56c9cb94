/*
 * Supplies the GatewaySelection that AddCardActivity received as its "AddCardIntent" serializable
 * extra to Dagger, cast without a null check.
 */
package unnamed

import com.ralvalix.driver.ui.card.AddCardActivity
import dagger.Module
import dagger.Provides

@Module
abstract class AddCardModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideAddCardIntent(activity: AddCardActivity): GatewaySelection {
            return activity.intent.getSerializableExtra("AddCardIntent") as GatewaySelection
        }
    }
}
