/*
 * Backs the top-up screen. Plain getters pass repository data (cards, wallets, settings, token)
 * straight through. Each network method calls isCustomBackEnabled, then runs networkBoundResource
 * in viewModelScope, so requests are cancelled with the view model. Each network method calls
 * hideLoading on both success and error. Results go to separate LiveEvents that the screen
 * observes through their getters. Only getWalletBalance and getValueDefault also fire an empty
 * event on error; the other requests stay silent on failure.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * View model for topup screen
 */
class TopupViewModel @Inject constructor() : AppViewModel() {
    /**
     * Each event is private and reached only through its getter, so only this class posts to it.
     */
    private val walletBalanceResult = LiveEvent<PasswordReset>()
    private val cardListResult: LiveEvent<PaymentConfig> = LiveEvent<PaymentConfig>()
    private val topUpResult: LiveEvent<TopUpResponse> = LiveEvent<TopUpResponse>()
    private val gcashResult: LiveEvent<GCashTopUpResponse> = LiveEvent<GCashTopUpResponse>()
    private val deleteCardResult = LiveEvent<ReturnStatus>()
    private val driverAppResult = LiveEvent<ArrayList<DriverAppList.DriverAppEntry>>()
    /**
     * get access token
     */
    fun getAccessToken() = repository.getAccessToken()

    /**
     * check currency is required
     */
    private fun isCurrencyRequired() = repository.isCurrencyRequired()

    /**
     * get payment card list
     */
    fun getCards(): List<PaymentMethod> {
        return repository.getVehicleList()
    }

    /**
     * get credit wallet
     */
    fun getCreditWallet(): PaymentMethod? {
        // The lookup keys are passed exactly as written, and "credit" and "Wallet" differ in case.
        return repository.getPaymentMethod("credit")
    }
    /**
     * get wallet
     */
    fun getWallet(): PaymentMethod? {
        return repository.getPaymentMethod("Wallet")
    }

    /**
     * get payment setting
     */
    fun getPaymentSettings(): UserInfo {
        return repository.getGpsDriverInfo()
    }

    /**
     * get wallet balance result live data
     */
    fun getWalletBalanceResult(): LiveEvent<PasswordReset> {
        return walletBalanceResult
    }

    /**
     * set payment card is selected
     */
    fun setSelectedCard(cardId: String) {
        repository.setSelectedCard(cardId)
    }

    /**
     * Only clears the repository cache; no request is issued, so callers must fetch again
     * themselves.
     */
    fun reload() {
        repository.clearCache()
    }

    fun getCardListResult(): LiveEvent<PaymentConfig> {
        return cardListResult
    }

    fun getTopUpResult(): LiveEvent<TopUpResponse> {
        return topUpResult
    }

    fun getGcashResult(): LiveEvent<GCashTopUpResponse> {
        return gcashResult
    }

    fun getDeleteCardResult(): LiveEvent<ReturnStatus> {
        return deleteCardResult
    }

    fun getDriverAppResult(): LiveEvent<ArrayList<DriverAppList.DriverAppEntry>> {
        return driverAppResult
    }

    fun getListCard(currency: String) {
        isCustomBackEnabled()
        val param = JSONObject()
        // Currency and zone are added only when the repository requires them; otherwise the
        // request is sent with an empty JSON object.
        if (isCurrencyRequired()) {
            param.put("currencyISO", currency)
            param.put("zoneId", repository.getZoneId())
        }
        // Besides posting the result, the response's paymentClearanceHouses are stored through
        // savePaymentMethods.
        networkBoundResource(viewModelScope,
                fetch = {repository.getListCard(param)},
                success = {
                    hideLoading()
                    cardListResult.postEvent(it)
                },
                saveCallResult = {
                    repository.savePaymentMethods(it.paymentClearanceHouses)
                },
                error = {
                    hideLoading()
                })
    }

    fun topUp(topUpObject: JSONObject) {
        isCustomBackEnabled()
        networkBoundResource(viewModelScope,
                fetch = {repository.topUp(topUpObject)},
                success = {
                    hideLoading()
                    topUpResult.postEvent(it)
                },
                error = {
                    hideLoading()
                })
    }

    @Throws(JSONException::class)
    fun deleteCard(jsonArray: JSONArray) {
        isCustomBackEnabled()
        // The cards to delete are sent wrapped under the "listCard" key. put is the call that can
        // raise the declared JSONException.
        val deleteBody = JSONObject()
        deleteBody.put("listCard", jsonArray)
        networkBoundResource(viewModelScope,
                fetch = {repository.deleteCard(deleteBody)},
                success = {
                    hideLoading()
                    deleteCardResult.postEvent(it)
                },
                error = {
                    hideLoading()
                })
    }

    /**
     * Get current wallet balance
     */
    fun getWalletBalance() {
        isCustomBackEnabled()
        // zoneId is the only parameter, and its value may be null because the map allows nullable
        // values.
        val data = HashMap<String, Any?>().apply {
            this["zoneId"] = repository.getZoneId()
        }
        // On error, call() emits an event with no value, so observers learn that the balance
        // request failed.
        networkBoundResource(viewModelScope,
                fetch = {repository.getWalletBalance(data as HashMap<String, Any>)},
                success = {
                    hideLoading()
                    walletBalanceResult.postEvent(it)
                },
                error = {
                    hideLoading()
                    walletBalanceResult.call()
                })
    }

    fun topupGCash(queries: HashMap<String, Any>) {
        isCustomBackEnabled()
        networkBoundResource(viewModelScope,
                fetch = {repository.topupGCash(queries)},
                success = {
                    hideLoading()
                    gcashResult.postEvent(it)
                },
                error = {
                    hideLoading()
                })
    }

    fun getValueDefault(){
        isCustomBackEnabled()
        // The fleet id is read inside the fetch lambda, so it is taken when the request runs, not
        // when this method is called. On success only the response's driverApp list is posted.
        networkBoundResource(viewModelScope,
                fetch = {repository.getValueDefault(repository.getFleetId())},
                success = {
                    hideLoading()
                    driverAppResult.postEvent(it.driverApp)
                },
                error = {
                    hideLoading()
                    driverAppResult.call()
                })
    }

}
