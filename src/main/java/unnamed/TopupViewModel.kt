package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * View model for topup screen
 */
class TopupViewModel @Inject constructor() : AppViewModel() {
    /**
     * Each request posts to its own event, so observers of one result never see another's payload.
     */
    private val walletBalanceResult = LiveEvent<WalletBalance>()
    private val cardListResult: LiveEvent<PaymentConfig> = LiveEvent<PaymentConfig>()
    private val topUpResult: LiveEvent<TopUpResponse> = LiveEvent<TopUpResponse>()
    private val gcashResult: LiveEvent<GCashTopUpResponse> = LiveEvent<GCashTopUpResponse>()
    private val deleteCardResult = LiveEvent<ReturnStatus>()
    private val driverAppResult = LiveEvent<ArrayList<DefaultValueResponse.DriverAppEntry>>()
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
    fun getCards(): List<PaymentMethodItem> {
        return repository.getPaymentMethods()
    }

    /**
     * get credit wallet
     */
    fun getCreditWallet(): PaymentMethodItem? {
        return repository.getPaymentMethod("credit")
    }
    /**
     * get wallet
     */
    fun getWallet(): PaymentMethodItem? {
        // The wallet is looked up with a capitalised key, unlike "credit" above.
        return repository.getPaymentMethod("Wallet")
    }

    /**
     * get payment setting
     */
    fun getPaymentSettings(): UserInfo {
        return repository.getPaymentSettings()
    }

    /**
     * get wallet balance result live data
     */
    fun getWalletBalanceResult(): LiveEvent<WalletBalance> {
        return walletBalanceResult
    }

    /**
     * set payment card is selected
     */
    fun setSelectedCard(cardId: String) {
        repository.setSelectedCard(cardId)
    }

    fun reload() {
        repository.reload()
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

    fun getDriverAppResult(): LiveEvent<ArrayList<DefaultValueResponse.DriverAppEntry>> {
        return driverAppResult
    }

    fun getListCard(currency: String) {
        handleCustomBackPress()
        val param = JSONObject()
        // Currency and zone are sent only when the repository says currency is required; otherwise
        // the body is an empty object.
        if (isCurrencyRequired()) {
            param.put("currencyISO", currency)
            param.put("zoneId", repository.getZoneId())
        }
        // The payment clearance houses from the response are saved through the repository
        // alongside the card list.
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.getListCard(param)},
                success = {
                    hideLoading()
                    cardListResult.postEvent(it)
                },
                onUpdatePaymentClearanceHouse = {
                    repository.savePaymentClearanceHouses(it.paymentClearanceHouses)
                },
                error = {
                    showLoading()
                })
    }

    fun topUp(topUpObject: JSONObject) {
        handleCustomBackPress()
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.topUp(topUpObject)},
                success = {
                    hideLoading()
                    topUpResult.postEvent(it)
                },
                error = {
                    showLoading()
                })
    }

    /**
     * JSONException can only come from put while building the body.
     */
    @Throws(JSONException::class)
    fun deleteCard(jsonArray: JSONArray) {
        handleCustomBackPress()
        val deleteBody = JSONObject()
        // The server expects the card array wrapped under "listCard".
        deleteBody.put("listCard", jsonArray)
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.deleteCard(deleteBody)},
                success = {
                    hideLoading()
                    deleteCardResult.postEvent(it)
                },
                error = {
                    showLoading()
                })
    }

    /**
     * Get current wallet balance
     */
    fun getWalletBalance() {
        handleCustomBackPress()
        val data = HashMap<String, Any?>().apply {
            // The zone id is the only parameter, and it may be null.
            this["zoneId"] = repository.getZoneId()
        }
        // On failure the result event is still fired through call(), so observers get a callback
        // either way.
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.getWalletBalance(data)},
                success = {
                    hideLoading()
                    walletBalanceResult.postEvent(it)
                },
                error = {
                    showLoading()
                    walletBalanceResult.call()
                })
    }

    fun topupGCash(queries: HashMap<String, Any?>) {
        handleCustomBackPress()
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.topupGCash(queries)},
                success = {
                    hideLoading()
                    gcashResult.postEvent(it)
                },
                error = {
                    showLoading()
                })
    }

    fun getValueDefault(){
        handleCustomBackPress()
        // The key for the defaults request comes from the repository, not from the caller.
        networkBoundResource(ViewModelScope.getScope(this),
                api = {repository.getValueDefault(repository.getValueDefaultKey())},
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
