/*
 * Shows one inbox message: it works out which notification is being viewed, marks it read if
 * needed, asks the view model for its detail and fills the header and an HTML body from the reply.
 * The notification comes from injection or, failing that, from the hosting
 * NotificationDetailActivity. onViewCreated records that choice in currentNotification and
 * isFromActivity before any reply can arrive. Replies come back through the view model's LiveData
 * events, which render the detail, close the screen, post bus messages or show an error toast.
 * Deletion starts from the options menu and a confirm dialog and ends in the notificationEvent
 * handler.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.ralvalix.driver.Header
import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity
import com.mivitra.lib.ui.TextView
import java.util.Date
import javax.inject.Inject

class NotificationDetailFragment @Inject constructor() : BaseFragment<NotificationDetailViewModel>() {

    /**
     * Injected notification being viewed. When isFromActivity is false it is also the deletion
     * target, and it is posted in NotificationHolder once deletion succeeds.
     */
    @JvmField
    @Inject
    var notification: NotificationItem? = null

    /**
     * When non-empty, this id is used to fetch the detail and is also sent with every delete
     * request.
     */
    @JvmField
    @Inject
    var contentId: String? = null

    private var menuItem: MenuItem? = null
    /**
     * True only when the notification came from the activity; it is read again at delete time and
     * after deletion.
     */
    private var isFromActivity: Boolean = false
    /**
     * Whichever notification was resolved; when set, renderDetail takes the title and date from it
     * rather than from the fetched detail.
     */
    private var currentNotification: NotificationItem? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_inbox_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val header = requireView().findViewById<Header>(R.id.header)
        setHeader(header)

        val wvContent = requireView().findViewById<WebView>(R.id.wvContent)
        val settings = wvContent.settings
        settings.defaultTextEncodingName = "utf-8"

        // This request does not depend on the notification branch below, so a content id alone is
        // enough to load the message.
        if (!contentId.isNullOrEmpty()) {
            viewModel!!.getInboxDetail(contentId)
        }

        // An injected notification wins over the activity's. When it is null, the host must be a
        // NotificationDetailActivity or the cast below throws.
        if (notification != null) {
            if (!notification!!.isRead) {
                viewModel?.readInbox(notification!!)
            }
            // Passes the notification's own contentId; a null or empty one makes the view model
            // set progressEvent, which shows as an error toast.
            viewModel?.getInboxDetail(notification!!.contentId)
            currentNotification = notification
        } else {
            // Without an injected notification, fall back to the one held by the hosting activity
            val activity: NotificationDetailActivity = activity as NotificationDetailActivity
            // goHome() supplies the notification when none was injected. isFromActivity then
            // directs deletion to it and suppresses NotificationHolder.
            if (activity.goHome() != null) {
                isFromActivity = true
                val activityNotification: NotificationItem = (this.activity as NotificationDetailActivity).goHome()!!
                if (!activityNotification.isRead) {
                    viewModel?.readInbox(activityNotification)
                    // Only this path posts NotificationWrapper. The injected path relies on
                    // countEvent alone.
                    bus.post(NotificationWrapper(activityNotification))
                }
                // The activity's notification must carry a contentId here or the !! throws.
                viewModel!!.getInboxDetail(activityNotification.contentId!!)
                currentNotification = activityNotification
            }
        }

        // Each successful read posts the repository's current unread count, not the value carried
        // by the event.
        viewModel?.countEvent?.observe(this, Observer { postUnreadCount() })

        // A null value means the deletion succeeded with no notification attached. The screen then
        // closes without posting NotificationHolder.
        viewModel?.notificationEvent?.observe(this, Observer { deletedNotification: NotificationItem? ->
            if (deletedNotification != null) {
                closeNotification(deletedNotification)
            } else {
                if (activity != null) {
                    requireActivity().finish()
                }
            }
        })

        viewModel?.detailEvent?.observe(this, Observer { detail: InboxMessage? ->
            if (detail == null) {
                finishActivity()
            } else {
                showInboxDetail(detail)
            }
        })

        // progressEvent is only set to true for a missing content id, so true means an error toast
        // rather than a loading indicator.
        viewModel!!.progressEvent.observe(this, Observer { isVisible: kotlin.Boolean? ->
            if (isVisible!!) {
                if (activity != null) {
                    showToastRes(requireActivity(), R.string.error_general, false)
                }
            }
        })
    }

    private fun renderDetail(detail: InboxMessage?) {
        // The header comes from the resolved notification first, then from the fetched detail;
        // with neither, only the body is loaded. The body always comes from detail.
        if (currentNotification != null) {
            val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = currentNotification!!.subject
            val tvDate = requireView().findViewById<TextView>(R.id.tvDate)
            // createdDate must be non-null or the !! throws before anything is shown.
            val date: Date = DateUtils.INSTANCE.parseDate(currentNotification!!.createdDate!!)
            tvDate.text = DateUtils.INSTANCE.formatDateOrTime(date, viewModel?.use24HourFormat!!)
        } else if (detail != null) {
            val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = detail.subject
            val tvDate = requireView().findViewById<TextView>(R.id.tvDate)
            val date: Date = DateUtils.INSTANCE.parseDate(detail.createdDate!!)
            tvDate.text = DateUtils.INSTANCE.formatDateOrTime(date, viewModel?.use24HourFormat!!)
        }

        val wvContent = requireView().findViewById<WebView>(R.id.wvContent)
        // The charset is given as the encoding so non-ASCII HTML renders correctly. The data is
        // read as-is, not as URL-encoded or base64.
        wvContent.loadDataWithBaseURL(null, detail?.inboxContent, "text/html", "utf-8", null)
    }

    private fun showInboxDetail(detail: InboxMessage) {
        renderDetail(detail)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
        menuItem = menu.findItem(R.id.delete)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false for other items lets the host handle them.
        if (item.itemId != R.id.delete) return false

        // The delete request is sent only from the confirm callback.
        showConfirmTextButtons(
            activity!!,
            getString(R.string.message_delete_notification_detail),
            R.string.button_cancel,
            R.string.text_delete
        ) {
            // Targets the same notification that onViewCreated resolved. contentId is sent too, so
            // one request can carry both ids.
            if (isFromActivity) {
                viewModel?.deleteInbox((activity as NotificationDetailActivity).goHome(), contentId)
            } else {
                viewModel?.deleteInbox(notification, contentId)
            }
        }

        return true
    }

    private fun postUnreadCount() {
        val unreadCount = viewModel?.index!!
        bus.post(IndexHolder(unreadCount))
    }

    private fun closeNotification(deletedNotification: NotificationItem) {
        // Listeners get NotificationHolder only for injected notifications. The activity path
        // posted NotificationWrapper earlier, and only if the item was unread.
        if (!isFromActivity) {
            bus.post(NotificationHolder(deletedNotification))
        }

        if (activity != null) {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
