/*
 * Loads one page of settlement report data and sends each response to success, forbidden or
 * failure. setIntentModel stores the paging parameters and onAttached reuses them, so they must be
 * set before attach if the reload there, which runs only when initialized is set, is to send
 * anything.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class SettlementViewModel @Inject constructor() : AppViewModel() {
    private var intentModel: PagingParams? = null
    val success = LiveEvent<SettlementResponse>()
    val forbidden = LiveEvent<Any>()
    val failure = LiveEvent<Any>()
    val canShowSettlement: Boolean
        get() = repository.reportsEnabled

    override fun onAttached(context: Context) {
        super.onAttached(context)
        if (initialized) {
            setProgressVisible(false)
            loadSettlementReport(intentModel)
        }
    }

    fun loadSettlementReport(pagingParams: PagingParams?) {
        // Null parameters make this a no-op; start, number, currency and the repository fleetId
        // are then forced non-null.
        if (pagingParams == null) return
        isCustomBackEnabled()
        val queries = ApiRequests.buildDriverEarningsQuery(pagingParams.start!!, repository.fleetId!!,
                repository.token, pagingParams.number!!, pagingParams.currency!!)
        networkBoundResource(viewModelScope, { repository.getSettlementReport(queries) },
                { response ->
                    hideLoading()
                    when (response.returnCode) {
                        405 -> forbidden.post(response)
                        200 -> success.post(response)
                        else -> failure.post(response)
                    }
                }) { hideLoading(); failure.post(it) }
    }

    fun setIntentModel(intentModel: PagingParams) {
        this.intentModel = intentModel
    }
}
