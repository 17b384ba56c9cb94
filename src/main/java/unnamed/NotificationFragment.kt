/*
 * Shows the signed-in user's inbox as a paged list, with pull-to-refresh, more pages loaded on
 * scroll, tap to open a detail screen and long-press multi-select deletion. Requests go to
 * NotificationViewModel.getListNotification(start, size), and every result comes back through its
 * notifications LiveEvent into renderNotifications. That method appends the result after a user
 * drag and otherwise replaces the list. The fragment keeps its own notifications list and
 * selectedNotifications list, passes both to the adapter, and posts and receives Otto bus events
 * so other screens see inbox counts and deletions. The list survives recreation as JSON in the
 * saved-state bundle.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvalix.driver.Header
import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity
import com.mivitra.lib.ui.TextView
import com.squareup.otto.Subscribe
import javax.inject.Inject

class NotificationFragment @Inject constructor() :
        AppFragment<NotificationViewModel>(),
        PlateTouchListener.OnItemClickListener {

    /**
     * The adapter that setupRecyclerView installs on the RecyclerView; some paths use this field
     * and others read rv.adapter, and both reach the same object.
     */
    private var adapter: NotificationAdapter? = null
    private var loadingMore = false
    /**
     * Offset of the last page requested; onScrolled moves it forward by pageSize, and a refresh
     * sets it back to 0.
     */
    private var startIndex = 0
    /**
     * While true, taps toggle selection instead of opening the detail screen; it stays true only
     * while at least one item is selected.
     */
    private var selectionMode = false
    private var noMoreData = false
    /**
     * The item last opened by a plain tap; onNotificationDeleted removes this item when the bus
     * reports a deletion.
     */
    private var selectedNotification: NotificationItem? = null
    private var savedData: String? = null

    private var deleteMenuItem: MenuItem? = null
    /**
     * Number of items removed by the last deleteSelected, which postRemovalEvent subtracts from
     * the server's inbox count.
     */
    private var selectedCount = 0
    private val pageSize = 20
    /**
     * The fragment's own copy of the loaded items, in display order; the adapter receives this
     * list and row positions index into it.
     */
    private val notifications = arrayListOf<NotificationItem>()
    private val selectedNotifications = arrayListOf<NotificationItem>()

    override fun getLayoutId(): Int =
        R.layout.fragment_notification

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setHeader(view.findViewById<Header>(R.id.header))
        // setupRecyclerView must run before the saved-state restore below, because the restore
        // casts rv.adapter to NotificationAdapter.
        setupRecyclerView()

        // Pull-to-refresh resets all paging and selection state, so the result of the request from
        // offset 0 replaces the list instead of being appended.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            view.findViewById<View>(R.id.pbNotification).makeGone()
            view.findViewById<View>(R.id.pbNotificationLM).makeGone()

            loadingMore = false
            startIndex = 0
            noMoreData = false
            selectionMode = false
            deleteMenuItem!!.isVisible = false

            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeResources(R.color.holo_orange_dark, R.color.holo_orange_dark, R.color.holo_orange_dark)
            viewModel?.getListNotification(0, pageSize)
        }

        // A null list means loading failed
        viewModel!!.notifications.observe(this) { result ->
            if (result == null) {
                requireView().findViewById<View>(R.id.pbNotification).makeGone()
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                val list = requireView().findViewById<TextView>(R.id.tvNoNotification)
                list.text = getString(R.string.READ_INBOX_ERR)
                list.visibility = View.VISIBLE
            } else {
                renderNotifications(result)
            }
        }

        // Rebuilds the list from the JSON that onSaveInstanceState stored under "data", so
        // rotation does not need a network call to show the items again.
        if (savedInstanceState != null) {
            loadingMore = false
            savedData = savedInstanceState.getString("data")
            startIndex = savedInstanceState.getInt("start")
            if (!savedData.isNullOrEmpty()) {
                val type = NotificationListTypeToken().type
                val list: List<NotificationItem> = Gson().fromJson(savedData, type)
                notifications.clear()
                notifications.addAll(list)
                val rv: RecyclerView = requireView().findViewById(R.id.rvNotification)
                val adapter = rv.adapter as NotificationAdapter
                adapter.setNotifications(this.notifications)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The delete action stays hidden until a long-press starts a selection.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
        deleteMenuItem = menu.findItem(R.id.deleteNotificationItem)
        deleteMenuItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.deleteNotificationItem -> {
                deleteSelected()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(context)
        // The view model's isSelectable flag, read from the repository, is passed to the adapter
        // once, when the adapter is created.
        adapter = NotificationAdapter(viewModel!!.isSelectable)
        val rv: RecyclerView = requireView().findViewById(R.id.rvNotification)
        rv.adapter = adapter
        rv.layoutManager = manager
        rv.addOnItemTouchListener(PlateTouchListener(rv.context, this, rv))
        rv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // After a user drag, the next result is appended rather than replacing the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) loadingMore = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // first holds the visible child count, last the total item count and total the
                // first visible position, so last == total + first means the final row is on
                // screen.
                val first = manager.childCount
                val last = manager.itemCount
                val total = manager.findFirstVisibleItemPosition()
                if (loadingMore && last == total + first) {
                    // New pages load only when the last page was full: with pageSize 20 and
                    // startIndex 0, 20 items move startIndex to 20 and request more, but 27 items
                    // (a short second page) never equal 40, so paging stops.
                    if (adapter?.itemCount == startIndex + pageSize) {
                        startIndex += pageSize
                        loadNextPage()
                    }
                }
            }
        })
    }

    private fun loadNextPage() {
        requireView().findViewById<TextView>(R.id.tvNoNotification).makeGone()
        requireView().findViewById<View>(R.id.pbNotificationLM).makeVisible()
        viewModel?.getListNotification(startIndex, pageSize)
    }

    /**
     * A position of -1 is ignored.
     */
    override fun onItemClick(view: View, position: Int) {
        when (position) {
            -1 -> { }
            else -> {
                if (selectionMode) {
                    toggleSelection(position)
                } else {
                    selectedNotification = notifications[position]
                    openDetail(selectedNotification!!)
                    // Marks the item read only in the local list and redraws that one row.
                    notifications[position].read = true
                    requireView().findViewById<RecyclerView>(R.id.rvNotification).adapter?.notifyItemChanged(position)
                    postRemovalEvent(viewModel!!.totalCount)
                }
            }
        }
    }

    /**
     * A long-press on a row enters selection mode, first clearing any earlier selection, then
     * toggles that row.
     */
    override fun onItemLongClick(view: View, position: Int) {
        when (position) {
            -1 -> { }
            else -> {
                deleteMenuItem?.isVisible = true
                if (!selectionMode) {
                    selectedNotifications.clear()
                    selectionMode = true
                }
                toggleSelection(position)
            }
        }
    }

    private fun openDetail(item: NotificationItem) {
        activity?.let {
            it.startActivity(NotificationDetailActivity.createIntent(context!!, item))
        }
    }

    /**
     * Adds the item if absent and removes it if present. The adapter gets the new selection, and
     * when the last item is deselected the delete action is hidden and selection mode ends.
     */
    private fun toggleSelection(position: Int) {
        val item = notifications[position]
        if (selectedNotifications.contains(item)) {
            selectedNotifications.remove(item)
        } else {
            selectedNotifications.add(item)
        }
        val rv: RecyclerView = requireView().findViewById(R.id.rvNotification)
        (rv.adapter as? NotificationAdapter)?.setSelectedNotifications(selectedNotifications)
        deleteMenuItem?.isVisible = selectedNotifications.size > 0
        selectionMode = selectedNotifications.size > 0
    }

    /**
     * Removes every selected item from the adapter and from the local list right away, then sends
     * their ids to the server in one request. No server answer is awaited, and a failed request
     * leaves the items off the screen.
     */
    private fun deleteSelected() {
        selectionMode = false
        selectedCount = 0

        val listInbox: ArrayList<String> = ArrayList()
        for (item in selectedNotifications) {
            adapter?.removeNotification(item)
            notifications.remove(item)
            listInbox.add(item._id!!)
            selectedCount++
        }

        adapter?.notifyDataSetChanged()
        selectedNotifications.clear()
        viewModel?.deleteNotification(listInbox)
        postRemovalEvent(viewModel!!.totalCount)
        deleteMenuItem?.isVisible = false
    }

    /**
     * Posts the remaining count: an inbox count of 12 after deleting 3 items gives IndexHolder(9).
     * It also shows the empty message once no items remain.
     */
    private fun postRemovalEvent(totalCount: Int) {
        bus.post(IndexHolder(totalCount - selectedCount))
        if (notifications.size == 0) requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.VISIBLE
    }

    /**
     * Handles every list result from the view model. It always clears progress and refresh
     * indicators first, then appends the items after a drag or replaces the list otherwise.
     */
    private fun renderNotifications(items: List<NotificationItem>?) {
        requireView().findViewById<View>(R.id.pbNotification).makeGone()
        requireView().findViewById<View>(R.id.pbNotificationLM).makeGone()
        savedData = Gson().toJson(items)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        if (items == null) return
        requireView().findViewById<TextView>(R.id.tvNoNotification).setText(R.string.no_notifications) // in place of an earlier load's error
        if (!items.isEmpty()) {
            // A page of, say, 7 items with pageSize 20 marks the end of the data.
            if (items.size < pageSize) {
                noMoreData = true
            }
            // When the list is replaced, the old selection is cleared because those items may no
            // longer be in it.
            if (loadingMore) {
                notifications.addAll(items)
                loadingMore = false
            } else {
                selectedNotifications.clear()
                notifications.clear()
                notifications.addAll(items)
            }

            val rv: RecyclerView = requireView().findViewById(R.id.rvNotification)
            val adapter = rv.adapter as NotificationAdapter
            adapter.setNotifications(notifications)
            adapter.setSelectedNotifications(selectedNotifications)
            adapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.GONE
        } else if (loadingMore && items.isEmpty()) {
            loadingMore = false
            noMoreData = true
            requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.GONE
        } else if (!loadingMore && items.isEmpty()) {
            // A fresh empty result empties the list, as a fresh result above replaces it.
            selectedNotifications.clear()
            notifications.clear()
            adapter?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.VISIBLE
        }
    }

    /**
     * Bus event for a newly arrived notification; it is inserted at index 0, so the newest item
     * comes first.
     */
    @Subscribe
    fun onNewInbox(newInbox: SerializableNotification) {
        notifications.add(0, newInbox.notification)
        adapter?.setNotifications(notifications)
        requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.GONE
    }

    @Subscribe
    fun onNotificationDeleted(deleteEvent: NotificationHolder) {
        selectedNotification?.let {
            notifications.remove(it)
            adapter?.removeNotification(selectedNotification!!)
            adapter?.notifyDataSetChanged()
        }
        if (notifications.size == 0) requireView().findViewById<TextView>(R.id.tvNoNotification).visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the item list is written here; onViewCreated reads it back from the "data" key.
        outState.putString("data", Gson().toJson(notifications))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps the List<NotificationItem> element type at runtime so that Gson can rebuild the saved
     * list.
     */
    private class NotificationListTypeToken : TypeToken<List<NotificationItem>>()

    companion object

}
