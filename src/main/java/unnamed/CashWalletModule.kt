/*
 * Dagger module that supplies PasswordReset by casting the CashWalletActivity launch intent's
 * "CashWalletBalance" extra. The cast throws if the extra is missing.
 */
package unnamed

import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity
import dagger.Module
import dagger.Provides

@Module
abstract class CashWalletModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideCashWalletBalance(activity: CashWalletActivity): PasswordReset {
            return activity.intent.getSerializableExtra("CashWalletBalance") as PasswordReset
        }
    }

}
