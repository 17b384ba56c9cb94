/*
 * Wraps repository calls for adding a payment card. Card tokens and client secrets are fetched
 * through networkBoundResource and published on two LiveData2 streams. Saved-card, config token
 * and email lookups pass straight through to the repository.
 */
package unnamed

import org.json.JSONObject
import javax.inject.Inject

class AddCardViewModel @Inject constructor() : BaseViewModel() {

    val responseLiveData = LiveData2<RawResponse>()
    val clientSecretLiveData = LiveData2<String>()

    val credit: PaymentMethod?
        get() = repository.getPaymentMethod("credit")

    val email: String?
        get() = repository.gpsDriverInfo?.email

    fun hasSavedCard(): Boolean {
        return repository.hasSavedCard()
    }

    fun getToken(forceLiveLoad: Boolean): String? {
        return repository.getConfig(forceLiveLoad)
    }

    fun addCard(soldOut: Boolean, paymentObject: JSONObject) {
        if (soldOut) {
            isCustomBackEnabled()
        }
        // On success the raw response is published to responseLiveData, and hideLoading is called
        // in both result callbacks.
        networkBoundResource(scopeOf(this), {
            repository.createCreditToken(paymentObject)
        }, {
            hideLoading()
            responseLiveData.setValue(it)
        }) {
            hideLoading()
        }
    }

    fun fetchClientSecret() {
        isCustomBackEnabled()
        // Sends a single "type" parameter with an empty value. On success only the nested
        // clientSecret, which may be null, is published.
        val params = hashMapOf<String, Any>(Pair("type", ""))
        networkBoundResource(scopeOf(this), {
            repository.getClientSecret(params)
        }, {
            clientSecretLiveData.setValue(it.response?.clientSecret)
        }) {
            hideLoading()
        }
    }

    fun saveEmail(emailSave: String) {
        repository.setEmail(emailSave)
    }
}
