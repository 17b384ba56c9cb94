/*
 * Loads the wallet balance for the current zone into balanceResult and reports whether any
 * wallet-type payment method is active.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class CreditWalletViewModel @Inject constructor() : AppViewModel() {

    val balanceResult = LiveEvent<PasswordReset>()

    /**
     * True if either the "Wallet" or the "credit" payment method is active; a method the
     * repository does not return counts as inactive.
     */
    fun hasActiveWallet(): Boolean {
        val walletPayment = repository.getPaymentMethod("Wallet")
        val creditPayment = repository.getPaymentMethod("credit")
        return walletPayment?.isActive() == true || creditPayment?.isActive() == true
    }

    fun loadWalletBalance() {
        isCustomBackEnabled()

        val queries = HashMap<String, Any>()
        queries["zoneId"] = repository.getZoneId()
        // A failed request clears balanceResult instead of publishing a value.
        viewModelScope.networkBoundResource(
            fetch = { repository.getWalletBalance(queries) },
            success = {
                hideLoading()
                balanceResult.value = it
            },
            error = {
                hideLoading()
                balanceResult.clear()
            }
        )
    }
}
