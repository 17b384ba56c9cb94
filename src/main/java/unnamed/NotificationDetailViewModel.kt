package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class NotificationDetailViewModel @Inject constructor() : BaseViewModel() {

    val countEvent: LiveData2<Any> = LiveData2()
    val notificationEvent: LiveData2<InboxResponse?> = LiveData2()
    val detailEvent: LiveData2<InboxDetail?> = LiveData2()
    val progressEvent: LiveData2<kotlin.Boolean> = LiveData2()

    /**
     * The request is sent only for unread items. On success the repository's unread flag is
     * cleared whatever count comes back, and countEvent fires.
     */
    fun readInbox(notification: InboxResponse) {
        if (!notification.isRead) {
            val request = JSONObject()
            request.put("id", notification._id)
            request.put("userId", repository.getUserId())

            networkBoundResource(
                viewModelScope,
                action = { repository.readInbox(request) },
                onSuccess = { count ->
                    repository.setHasUnreadInbox(false)
                    countEvent.value = count
                })
        }
    }

    /**
     * Either id list may be left out. With neither, the request body is empty but is still sent.
     */
    fun deleteInbox(notification: InboxResponse?, contentId: String?) {
        val request: JSONObject = JSONObject()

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
        // The loading indicator is hidden on either outcome. notificationEvent echoes the
        // argument, which may be null.
        networkBoundResource(
            viewModelScope,
            action = { repository.deleteInbox(request) },
            onSuccess = {
                hideLoading()
                notificationEvent.value = notification
            },
            onError = { hideLoading() })
    }

    fun getInboxDetail(contentId: String?) {
        // A missing id sends no request and posts progressEvent true, which the fragment shows as
        // a general error.
        if (contentId.isNullOrEmpty()) {
            progressEvent.value = true
        } else {
            showLoading()
            // On error, detailEvent.call() fires with no detail set here. The fragment closes on a
            // null detail.
            networkBoundResource(
                viewModelScope,
                action = { repository.getInboxDetail(contentId) },
                onSuccess = { inbox ->
                    hideLoading()
                    detailEvent.value = inbox
                },
                onError = {
                    onRequestError()
                    detailEvent.call()
                })
        }
    }

    val use24HourFormat: kotlin.Boolean
        get() = repository.is24HourFormat()
    /**
     * Read from the repository on each access. postUnreadCount uses this value rather than the
     * count carried by countEvent.
     */
    val index: Int
        get() = repository.getUnreadCount()
}
