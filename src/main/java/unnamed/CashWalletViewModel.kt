package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

/**
 * Loading is hidden on success and shown on error, the reverse of the usual order.
 */
class CashWalletViewModel @Inject constructor() : AppViewModel() {

    val balanceResult = LiveEvent<WalletBalanceResponse>()

    fun getCashWallet(): WalletSetting? = repository.getCashWallet()

    fun loadWalletBalance() {
        isCustomBackEnabled()

        // The balance request sends only the repository's current zoneId.
        val queries = HashMap<String, Any>()
        queries["zoneId"] = repository.getZoneId()
        viewModelScope.launchRequest(
            request = { repository.getWalletBalance(queries) },
            onSuccess = {
                hideLoading()
                balanceResult.value = it
            },
            onError = {
                showLoading()
                balanceResult.clear()
            }
        )
    }
}
