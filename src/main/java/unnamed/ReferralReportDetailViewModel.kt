/*
 * Loads a referral report and emails it, publishing each outcome through one-shot LiveEvent fields
 * that the screen observes. fetchReferralReport builds a query from a ReservationSearchRequest and
 * sorts the reply by return code. setPendingReport stores a request so that onAttached can run it
 * again once the model is initialized. sendReportMail builds its body from the stored profile and
 * the request's dates and currency.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.content.Context
import javax.inject.Inject

class ReferralReportDetailViewModel @Inject constructor() : AppViewModel() {

    private var pendingReport: ReservationSearchRequest? = null

    val reportResult = LiveEvent<EarningsResponse>()
    val notFoundResult = LiveEvent<Any>()
    val errorResult = LiveEvent<Any>()
    val mailResult = LiveEvent<String>()
    val mailError = LiveEvent<Any>()

    fun hasSession() = repository.isTracking()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Runs only when both are true; pendingReport is never cleared, so every later attach
        // fetches again.
        if (initialized && pendingReport != null) {
            setProgressVisible(false)
            fetchReferralReport(pendingReport!!)
        }
    }

    fun fetchReferralReport(model: ReservationSearchRequest) {
        isCustomBackEnabled()
        // All seven fields are force-unwrapped, so any null throws a NullPointerException before a
        // request is sent.
        val query = ApiRequests.buildReferralQuery(
            model.fleetId!!, model.code!!, model.startDate!!, model.endDate!!,
            model.start!!, model.number!!, model.currency!!
        )
        viewModelScope.networkBoundResource({
            repository.getReferralReport(query)
        }, { response ->
            hideLoading()
            // For example, 405 goes to notFoundResult and 500 to errorResult; failures also end in
            // errorResult.
            when (response.returnCode) {
                200 -> reportResult.post(response)
                405 -> notFoundResult.post(response)
                else -> errorResult.post(response)
            }
        }, error = { error ->
            hideLoading()
            errorResult.post(error)
        })
    }

    fun sendReportMail(mail: String, intentReferralReport: ReservationSearchRequest) {
        isCustomBackEnabled()
        // The stored profile and its code must be non-null, or this throws before any network
        // call.
        val profile = repository.getSmsInfo()!!
        val body = ApiRequests.buildReferralInvite(
            profile.code!!, mail,
            intentReferralReport.startDate!!, intentReferralReport.endDate!!,
            intentReferralReport.currency!!
        )
        viewModelScope.networkBoundResource({
            repository.sendMailApp(body)
        }, { response ->
            hideLoading()
            // Posts the address that was passed in rather than the response, so observers know
            // where the mail went.
            mailResult.post(mail)
        }, error = { error ->
            mailError.post(error)
            hideLoading()
        })
    }

    fun setPendingReport(intentReferralReport: ReservationSearchRequest) {
        pendingReport = intentReferralReport
    }
}
