/*
 * Dagger module that supplies PasswordReset by casting the ListWalletsActivity launch intent's
 * "WalletBalanceResponse" extra. The cast throws if the extra is missing.
 */
package unnamed

import com.ralvalix.driver.ui.wallets.ListWalletsActivity
import dagger.Module
import dagger.Provides

@Module
abstract class ListWalletsModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideWalletBalance(activity: ListWalletsActivity): PasswordReset {
            return activity.intent.getSerializableExtra("WalletBalanceResponse") as PasswordReset
        }
    }
}
