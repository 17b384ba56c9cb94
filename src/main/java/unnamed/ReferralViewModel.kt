/*
 * Runs referral requests through networkBoundResource, each begun after isCustomBackEnabled,
 * calling hideLoading on completion and posting results to its LiveEvent fields. Successful key
 * updates and code edits also store a new ReferralInfo flagged true in the repository. The
 * read-only properties fetch their values from the repository on every access.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ReferralViewModel @Inject constructor() : AppViewModel() {

    val updateKeyResult = LiveEvent<ReferralInfo>()
    val contentShareResult = LiveEvent<SocialMedia>()
    val editCodeResult = LiveEvent<ErrorDetail>()
    val editCodeError = LiveEvent<ErrorDetail>()

    fun updateReferralKey() {
        isCustomBackEnabled()
        // The request body is an empty map, and on success the stored code comes from referralKey
        // (the repository's getSmsInfo), not from the response.
        networkBoundResource(
            viewModelScope, {
                val map = HashMap<String, Any>()
                val token = repository.getCountry()
                repository.updateKeyReferralEdited(map, token)
            }, {
                hideLoading()
                repository.setReferralInfo(ReferralInfo(referralKey?.code, true))
                updateKeyResult.post(it)
            },
            error = { hideLoading() }
        )

    }

    fun fetchContentShare(code: String) {
        isCustomBackEnabled()
        // Without a passenger promo code in the stored referral data, the method returns before
        // any request is made, after isCustomBackEnabled has already run.
        val promo = referralData?.firstPackage?.passenger?.promoCode ?: return
        networkBoundResource(
            viewModelScope, {
                val driverId = repository.getFleetId()
                repository.getContentShareReferral(
                    driverId,
                    promo,
                    code,
                    repository.getCountry()
                )
            }, {
                hideLoading()
                contentShareResult.post(it)
            },
            error = { hideLoading() }
        )
    }

    fun editReferralCode(code: String) {
        isCustomBackEnabled()
        val map = HashMap<String, Any>()
        map["code"] = code
        // An APIErrorResponse posts its code to editCodeError without calling hideLoading, while
        // any other error only calls hideLoading and posts nothing.
        networkBoundResource(
            viewModelScope, {
                repository.editReferralCode(map)
            }, {
                hideLoading()
                repository.setReferralInfo(ReferralInfo(it.code, true))
                editCodeResult.post(it)
            },
            error = {
                if (it is APIErrorResponse)
                    editCodeError.post(ErrorDetail(it.code, null))
                else
                    hideLoading()
            }
        )
    }

    /**
     * None of these getters cache, so each access queries the repository again and may return
     * null.
     */
    val referralData: ReferralResponse?
        get() = repository.getReferralInfo()

    val referralKey: ReferralInfo?
        get() = repository.getSmsInfo()

    val promoItems: List<CurrencyInfo>?
        get() = repository.getCurrencies()

    val referralConfig: SmsMarketing?
        get() = repository.getSmsMarketing()

    val referralCode: String?
        get() = repository.getCodeText()

    val referralStatus: UserInfo?
        get() = repository.getGpsDriverInfo()

}
