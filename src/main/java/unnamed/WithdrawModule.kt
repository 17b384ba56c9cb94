/*
 * Supplies the PasswordReset for injection by reading the serializable "WalletBalanceResponse"
 * extra from the WithDrawActivity intent.
 */
package unnamed

import com.ralvalix.driver.ui.withdraw.WithDrawActivity
import dagger.Module
import dagger.Provides

@Module
abstract class WithdrawModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideWalletBalance(
            activity: WithDrawActivity,
        ): PasswordReset = activity.intent.getSerializableExtra("WalletBalanceResponse") as PasswordReset

    }
}
