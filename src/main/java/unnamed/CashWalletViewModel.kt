/*
 * Loads the wallet balance for the current zone and publishes it through balanceResult, clearing
 * that event when the request fails.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

/**
 * Loading is hidden on both success and error.
 */
class CashWalletViewModel @Inject constructor() : AppViewModel() {

    val balanceResult = LiveEvent<PasswordReset>()

    fun getCashWallet(): WalletSetting? = repository.getCashWallet()

    fun loadWalletBalance() {
        isCustomBackEnabled()

        // The zone id is the only query parameter.
        val queries = HashMap<String, Any>()
        queries["zoneId"] = repository.getZoneId()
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
