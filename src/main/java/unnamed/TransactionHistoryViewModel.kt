/*
 * Loads one page of transaction history through the repository, filtered by the fleetId and userId
 * from its user map, or empty strings when they are missing. It then posts either the page's list
 * or the error to the matching LiveEvent.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class TransactionHistoryViewModel @Inject constructor() :  AppViewModel() {

    val transactionsLiveData = LiveEvent<List<TransactionHistory>>()

    val errorLiveData = LiveEvent<Any>()

    fun isOptionEnabled() : Boolean = repository.isOptionEnabled()

    fun loadTransactions(offset: Int, pageSize: Int) {
        val params = repository.getUserMap()
        val queries = QueryParams.buildDriverPageQuery(offset, pageSize, params["fleetId"] ?: "", params["userId"] ?: "")

        networkBoundResource(viewModelScope, {
            repository.getListTransactionHistory(queries)
        }, {
            transactionsLiveData.post(it.list)
        }, error = {
            errorLiveData.post(it)
        })
    }


}
