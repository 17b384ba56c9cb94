/*
 * Fetches one page of cash wallet transactions and publishes it through transactionsResult; on
 * error the event is cleared instead of set.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class CashWalletHistoryViewModel @Inject constructor() : AppViewModel() {
    val transactionsResult = LiveEvent<CashWalletInfo>()

    fun isCashierEnabled(): Boolean = repository.isCashierEnabled()

    fun fetchHistory(offset: Int, pageSize: Int, mFilter: ArrayList<String>?) {
        isCustomBackEnabled()
        val params = repository.getUserMap()
        // A null filter list throws, and an empty one gets "all" added in place, which changes the
        // caller's list.
        if (mFilter!!.isEmpty()) {
            mFilter.add("all")
        }
        // A missing fleetId or userId is sent as an empty string.
        val queries = ApiRequests.buildTransactionQuery(offset, pageSize, params["fleetId"] ?: "", params["userId"] ?: "", mFilter)
        viewModelScope.networkBoundResource(
            fetch = { repository.getCashWalletHistory(queries) },
            success = {
                hideLoading()
                transactionsResult.value = it
            },
            error = {
                transactionsResult.clear()
            }
        )
    }
}
