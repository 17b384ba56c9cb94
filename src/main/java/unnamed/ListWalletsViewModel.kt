package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ListWalletsViewModel @Inject constructor(): AppViewModel() {

    val walletBalance: LiveEvent<PasswordReset> = LiveEvent()

    fun loadWalletBalance() {
        isCustomBackEnabled()
        val params = HashMap<String, Any>()
        // The zone ID is read when the request is built and is the only parameter.
        params["zoneId"] = repository.getZoneId()
        viewModelScope.networkBoundResource({ repository.getWalletBalance(params) }, {
            // Loading is hidden on success and on error, after being shown in the loading callback.
            hideLoading()
            walletBalance.sendEvent(it)
        }, error = {
            hideLoading()
            walletBalance.call()
        })
    }

}
