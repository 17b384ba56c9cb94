/*
 * Loads a fare report for a date range and filters, and sends a report by mail, posting each
 * outcome to its own LiveEvent for the screen to observe. Both requests go through
 * networkBoundResource on viewModelScope, which gets a request lambda, a result handler and a
 * trailing failure handler. The three can* flags read repository switches on every access and are
 * not cached.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class FareDetailViewModel @Inject constructor() : AppViewModel() {
    val detail = LiveEvent<TicketQueryResponse>()
    val forbidden = LiveEvent<Any>()
    val failure = LiveEvent<Any>()
    val mailSent = LiveEvent<String>()
    val emailError = LiveEvent<Any>()

    val canShowDetail: Boolean
        get() = repository.reportsEnabled

    val canExportDetail: Boolean
        get() = repository.exportEnabled

    val canSendMail: Boolean
        get() = repository.mailEnabled

    fun loadReportDetail(startDate: String, endDate: String, paymentType: Int, status: Int, category: Int, currencyIso: String) {
        val token = repository.token
        val fleetId = repository.fleetId
        // fleetId is forced non-null, so calling this before the repository has a fleet id throws
        // before any request is built.
        val queries = ApiRequests.buildPaymentQuery(token, fleetId!!, startDate, endDate, paymentType, status, category, currencyIso)
        // Each response goes to exactly one event: 200 to detail, 405 to forbidden, and any other
        // code, or a failed request, to failure.
        networkBoundResource(viewModelScope, { repository.getReport(queries) }, { response ->
            when (response.returnCode) {
                200 -> detail.post(response)
                405 -> forbidden.post(response)
                else -> failure.post(response)
            }
        }) { hideLoading(); failure.post(it) }
    }

    /**
     * On success, mailSent carries back the same address the caller passed in, not anything taken
     * from the response.
     */
    fun sendMailReport(emailSent: String, startDate: String, endDate: String, reportType: Int, currency: String) {
        isCustomBackEnabled()
        val json = ApiRequests.buildMailReportQuery(emailSent, startDate, endDate, reportType, currency)
        networkBoundResource(viewModelScope, { repository.sendMailApp(json) }, {
            hideLoading()
            mailSent.post(emailSent)
        }) { error ->
            emailError.post(error)
            hideLoading()
        }
    }
}
