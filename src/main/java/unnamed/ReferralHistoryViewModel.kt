/*
 * Requests one page of referral history by skip and limit and posts the result to historyResult;
 * hasMorePages reads the repository's isTracking value on each access.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ReferralHistoryViewModel @Inject constructor() : AppViewModel() {

    /**
     * With silent true the isCustomBackEnabled call is skipped, while hideLoading still runs after
     * success or error.
     */
    fun fetchHistory(skip: Int, limit: Int, silent: Boolean) {
        if (!silent)
            isCustomBackEnabled()

        val map = HashMap<String, Any>()
        map["skip"] = skip
        map["limit"] = limit

        networkBoundResource(viewModelScope, {
            repository.getReferralHistory(map)
        }, {
            hideLoading()
            historyResult.post(it)
        },
            error = { hideLoading() }
        )
    }

    val historyResult = LiveEvent<ReferralPage>()

    val hasMorePages: Boolean
        get() = repository.isTracking()

}
