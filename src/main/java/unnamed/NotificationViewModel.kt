/*
 * Loads and deletes inbox notifications through the repository for the fragment.
 * getListNotification builds the paging query from the stored user map and publishes the result on
 * the notifications LiveEvent. A failure is signalled there too, which the fragment reads as a
 * null list. deleteNotification sends a batch of ids and only toggles the loading indicator,
 * publishing nothing back.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class NotificationViewModel @Inject constructor() : AppViewModel() {

    private val notificationsLiveData: LiveEvent<List<NotificationItem>> = LiveEvent()

    val notifications: LiveEvent<List<NotificationItem>>
        get() = notificationsLiveData
    val isSelectable: Boolean
        get() = repository.isNotificationSelectable()
    val totalCount: Int
        get() = repository.getInboxCount()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Only once initialized does it load the first page of 20, the same size as the fragment's
        // pageSize.
        if (initialized) {
            setProgressVisible(false)
            getListNotification(0, 20)
        }
    }

    fun getListNotification(from: Int, size: Int) {
        val map = repository.getUserMap()
        val queries = HashMap<String, Any>()
        // A missing fleetId or userId becomes an empty string rather than failing the request.
        queries["fleetId"] = map["fleetId"] ?: ""
        queries["from"] = from
        queries["size"] = size

        val criteria = HashMap<String, Any>()
        criteria["userId"] = map["userId"] ?: ""
        criteria["appDelete"] = false
        criteria["appType"] = arrayOf("driver")
        queries["criteria"] = criteria

        networkBoundResource(
                viewModelScope,
                fetch = {
                    repository.getListInbox(queries)
                },
                success = { response ->
                    notificationsLiveData.value = response.list ?: arrayListOf()
                },
                error = { _ ->
                    notificationsLiveData.call()
                }
        )
    }

    fun deleteNotification(id: ArrayList<String>) {
        val obj = JSONObject()
        // The body has the form {"listInbox": [ids]}; the loading indicator is hidden whether the
        // request succeeds or fails.
        obj.put("listInbox", JSONArray(id))
        showLoading()

        networkBoundResource(
                viewModelScope,
                fetch = { repository.deleteListInbox(obj) },
                success = {
                    hideLoading()
                },
                error = { _ ->
                    hideLoading()
                }
        )
    }

}
