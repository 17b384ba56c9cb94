/*
 * Runs the repository calls behind the notification detail screen through networkBoundResource in
 * viewModelScope. Each outcome is reported on a LiveData2 event that the fragment observes.
 * readInbox feeds countEvent, deleteInbox feeds notificationEvent, and getInboxDetail feeds
 * detailEvent, or progressEvent when it has no content id. Delete and detail requests show loading
 * first and hide it on success or error.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class NotificationDetailViewModel @Inject constructor() : BaseViewModel() {

    val countEvent: LiveData2<Any> = LiveData2()
    val notificationEvent: LiveData2<NotificationItem?> = LiveData2()
    val detailEvent: LiveData2<InboxMessage?> = LiveData2()
    val progressEvent: LiveData2<kotlin.Boolean> = LiveData2()

    fun readInbox(notification: NotificationItem) {
        // Already-read items send nothing, so countEvent does not fire for them.
        if (!notification.isRead) {
            val request = JSONObject()
            request.put("id", notification._id)
            request.put("userId", repository.getUserId())

            networkBoundResource(
                viewModelScope,
                fetch = { repository.readInbox(request) },
                success = { count ->
                    repository.setHasNewInbox(false)
                    countEvent.value = count
                })
        }
    }

    fun deleteInbox(notification: NotificationItem?, contentId: String?) {
        val request: JSONObject = JSONObject()

        // Each id list is left out when its source is missing. A notification with _id "a1" and
        // contentId "c9" gives {"listInbox":["a1"],"contentId":["c9"]}; with neither, an empty
        // object is sent.
        if (notification != null) {
            request.put("listInbox", JSONArray(
                mutableListOf(
                    notification._id
                )
            )
            )
        }

        if (!contentId.isNullOrEmpty()) {
            request.put("contentId", JSONArray(mutableListOf(contentId)))
        }
        showLoading()
        // On success the event echoes the notification argument, so a null target reaches the
        // fragment as null.
        networkBoundResource(
            viewModelScope,
            fetch = { repository.deleteListInbox(request) },
            success = {
                hideLoading()
                notificationEvent.value = notification
            },
            error = { hideLoading() })
    }

    fun getInboxDetail(contentId: String?) {
        if (contentId.isNullOrEmpty()) {
            // No request is made; the fragment turns this value into an error toast.
            progressEvent.value = true
        } else {
            showLoading()
            networkBoundResource(
                viewModelScope,
                fetch = { repository.getInboxDetail(contentId) },
                success = { inbox ->
                    hideLoading()
                    detailEvent.value = inbox
                },
                error = {
                    onRequestError()
                    detailEvent.call()
                })
        }
    }

    val use24HourFormat: kotlin.Boolean
        get() = repository.isTracking()
    /**
     * Read by the fragment on each countEvent.
     */
    val index: Int
        get() = repository.getInboxCount()
}
