/*
 * Shows the driver's upcoming bookings and intercity trips in one list and keeps it current from
 * view-model events and bus events. onViewCreated registers the LiveData observers, builds the
 * adapter in setupAdapter, and then requests the first page. Replies reach showTrips, which merges
 * bookings and intercity trips into the adapter. A cancel or call action stores its item in
 * selectedBook, and later replies from positionEvent, ValueHolder or phoneEvent act on that stored
 * item. Since the adapter is lateinit, it must be assigned in setupAdapter before any handler uses
 * it.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity
import com.ralvalix.driver.ui.trip_detail.TripDetailActivity
import com.squareup.otto.Subscribe
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_my_trip.*

class MyTripsFragment @Inject constructor() : AppFragment<DriverViewModel>() {

    // Assigned in setupAdapter; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var adapter: BookingListAdapter
    // Holds the Trip or Booking last chosen for cancelling. Success replies remove it from the
    // list, and updatePhone reads it as a Booking.
    private var selectedBook: Any? = null
    // Set once in onViewCreated. Together with the marketplace flag, it decides which empty-state
    // views and text are shown.
    private var hasTripInfo = false
    private var phone: String? = null
    // Page index sent with pageSize to getBooking. Swipe-to-refresh resets it to 0.
    private var page = 0
    private val pageSize = 20
    private var pendingRefresh = false

    override fun getLayoutId(): Int = R.layout.layout_my_trip

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only when the vehicle is non-null and its hashCode is non-zero. A null vehicle
        // fails the first check.
        hasTripInfo = viewModel!!.getVehicle() != null && (viewModel!!.getVehicle()?.hashCode() ?: 0) != 0

        viewModel!!.bookingsEvent.observe(this) { tripModel ->
            showTrips(tripModel)
        }

        viewModel!!.positionEvent.observe(this) { model ->
            when (model.code) {
                // Code 1 removes selectedBook and posts BooksChangedEvent. Code 0 shows
                // cancel_job_fail, and any other code is ignored. If selectedBook is null, code 1
                // does nothing.
                1 -> {
                    selectedBook?.let { book ->
                        adapter.removeItem(book)
                        adapter.notifyDataSetChanged()
                        bus.post(BooksChangedEvent())
                        updateEmptyState()
                    }
                }
                0 -> activity?.let { showMessageRes(it, R.string.cancel_job_fail) }
            }
        }

        viewModel!!.phoneEvent.observe(this) { arr ->
            arr?.let { updatePhone(it) }
        }

        setupAdapter()
        loadInitialTrips()
    }

    private fun showTrips(tripModel: ReservationTrips?) {
        // The check must come before the spinner is turned off. A refresh reply replaces the list,
        // so a refresh that returns nothing leaves it cleared. A non-refresh reply with nothing
        // keeps the old items, because the empty branch never touches the adapter.
        if (swipeRefreshLayout.isRefreshing) adapter.clearItems()

        swipeRefreshLayout.isRefreshing = false

        // Empty means a null model, or both lists null or empty. For example, an empty
        // bookReservation with a null intercityTrip takes this branch and posts a count of 0.
        if (tripModel == null || (
                    (tripModel.bookReservation.isNullOrEmpty()) &&
                            (tripModel.intercityTrip.isNullOrEmpty())
                    )
        ) {
            tvNoMyTrips.makeVisible()
            imvNoConfirmed.makeVisible()
            // Otherwise the text view keeps whatever text it already had.
            if (!viewModel!!.isMarketplaceEnabled() || !hasTripInfo) {
                tvNoMyTrips.text = getString(R.string.no_my_trips)
            }
            bus.post(CountHolder(0))
            return
        }

        tvNoMyTrips.makeGone()
        imvNoConfirmed.makeGone()

        // Bookings come first and intercity trips after them. Two bookings plus one trip give
        // three rows, with the trip last.
        val mData: MutableList<Any> = ArrayList()
        if (!tripModel.bookReservation.isNullOrEmpty()) {
            mData.addAll(tripModel.bookReservation!!)
        }
        if (!tripModel.intercityTrip.isNullOrEmpty()) {
            mData.addAll(tripModel.intercityTrip!!)
        }

        updateList(mData)
    }

    // Unlike showTrips, the image here is shown only when the marketplace is enabled and trip info
    // exists. In every other case only the no_my_trips text is set.
    private fun updateEmptyState() {
        if (adapter.hasItems()) {
            tvNoMyTrips.makeGone()
            imvNoConfirmed.makeGone()
        } else {
            tvNoMyTrips.makeVisible()
            if (viewModel!!.isMarketplaceEnabled() && hasTripInfo) {
                imvNoConfirmed.makeVisible()
            } else tvNoMyTrips.text = getString(R.string.no_my_trips)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupAdapter() {
        adapter = BookingListAdapter(viewModel!!,
            { items ->
                if (items.second) {
                    // A true second value means the row is treated as an intercity trip. It opens
                    // only if it is a Trip with bookings; any other item shows invalid_jobs.
                    val item = items.first
                    if (item is Trip && !(item.bookings.isNullOrEmpty())) {
                        val intent = ScheduleDetailActivity.buildIntent(activity!!, (item).tripId!!)
                        startActivity(intent)
                    } else {
                        activity?.let { showToastRes(it, R.string.invalid_jobs, true) }
                    }
                } else {
                    val item = items.first
                    // A false second value opens TripDetailActivity, but only for a Booking. The
                    // bookId is passed under the eventAssignReser extra.
                    if (item is Booking) {
                        val intent = Intent(activity, TripDetailActivity::class.java)
                        intent.putExtra("eventAssignReser", item.bookId)
                        startActivity(intent)
                    }
                }
            },
            { item ->
                adapter.notifyDataSetChanged()
                //cancel
                if (item.second) {
                    // For an intercity trip, selectedBook is set only after OK, once
                    // cancelTripIntercity has been called. Cancel leaves it unchanged.
                    activity?.let {
                        showConfirmBothButtonsRes(
                            it,
                            R.string.message_confirm_cancel_intercity_trip,
                            R.string.btn_cancel,
                            R.string.btn_okay,
                            onOkClick = {
                                if (item.first is Trip) {
                                    val data = (item.first as Trip)
                                    viewModel!!.cancelTripIntercity(data.tripId!!)
                                    selectedBook = data
                                }
                            },
                            onCancelClick = {}
                        )
                    }
                } else {
                    // For a booking, selectedBook is set before the dialog appears, so it stays
                    // set even if the driver declines.
                    if (item.first is Booking) {
                        selectedBook = item.first
                        showCancelDialog((item.first as Booking).bookId!!)
                    }
                }
            })
        // Stable ids require the adapter to report a consistent id for each item.
        adapter.setHasStableIds(true)
        rvMyTrips.adapter = adapter
        rvMyTrips.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)

        // The observer below refreshes these headers after every notifyDataSetChanged.
        val headersDecoration = StickyHeaderDecoration(adapter)
        rvMyTrips.addItemDecoration(headersDecoration)

        val decoration = androidx.recyclerview.widget.DividerItemDecoration(activity!!, RecyclerView.VERTICAL)
        val drawable = getDrawable(activity!!, R.drawable.divider_line)!!
        decoration.setDrawable(drawable)
        rvMyTrips.addItemDecoration(decoration)

        // Runs on every notifyDataSetChanged. The loop stops at the first qualifying item, so the
        // active index marks that item.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.refreshHeaders()
                var i = 0
                var endTime: String? = null
                for (data in adapter.getItems()) {
                    if (data is Trip) endTime = (data).startTime
                    if (data is Booking) endTime = (data).pickUpTime
                    if (!endTime.isNullOrEmpty()) {
                        val tripTime = DateUtils.INSTANCE.parseDate(endTime!!)
                        val diff = tripTime.time - System.currentTimeMillis()
                        // Items that started up to five minutes ago still count. A pickup 3
                        // minutes past gives diff -180000, which is above -300000, so it becomes
                        // active. A pickup 6 minutes past gives -360000 and is skipped.
                        if (diff > -5 * 60 * 1000) {
                            adapter.setActiveIndex(i)
                            break
                        }
                    }
                    i++
                }
            }
        })

        // Forces a reload of page 0. The reply reaches showTrips while isRefreshing is still true,
        // so the old rows are cleared first.
        swipeRefreshLayout.setOnRefreshListener {
            page = 0
            pendingRefresh = true
            swipeRefreshLayout.setColorSchemeResources(
                R.color.bg_yellow,
                R.color.bg_yellow,
                R.color.bg_yellow
            )

            loadTrips(forceLoad = true)
        }
    }

    // Returns without a dialog when the view model has no booking for this id.
    private fun showCancelDialog(bookingId: String) {
        val gBook: Booking? = viewModel?.getBookingById(bookingId)
        val message: String
        val book = gBook ?: return

        // The active-job message appears only when pickUpTime is null, pricingType is not 1, and
        // the driver is active. For example, a null pickup with pricingType 2 and an active driver
        // gives message_confirm_cancel_job_active.
        message = if (book.pickUpTime != null) {
            getString(R.string.message_confirm_cancel_booking)
        } else if (book.pricingType != 1) {
            if (viewModel!!.isDriverActive()) {
                getString(R.string.message_confirm_cancel_job_active)
            } else {
                getString(R.string.message_confirm_cancel_booking)
            }
        } else {
            getString(R.string.message_confirm_cancel_booking)
        }

        activity?.let {
            showConfirm(it, message) {
                // pricingType is passed along with the id. The outcome is handled by the observers
                // and bus handlers, not here.
                viewModel!!.cancel(bookingId, book.pricingType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the adapter's timer runs only while the fragment is resumed.
        adapter.startRefreshTimer()
    }

    override fun onPause() {
        super.onPause()
        adapter.cancelRefreshTimer()
    }

    // An empty list changes nothing: previous rows and rvMyTrips visibility stay as they were.
    private fun updateList(mData: List<Any>) {
        if (mData.isNotEmpty()) {
            rvMyTrips.makeVisible()
            adapter.clearItems()
            adapter.addAll(mData)
            adapter.notifyDataSetChanged()
        }
    }

    // forceLoad is true for swipe and BookItem refreshes. It is false for the first load,
    // NavigateHomeEvent and ReloadEvent.
    private fun loadTrips(forceLoad: Boolean): Unit =
        viewModel!!.getBooking(pageSize, page, forceLoad)

    private fun loadInitialTrips(): Unit =
        loadTrips(forceLoad = false)

    @Subscribe
    fun onRefreshRequested(model: NavigateHomeEvent) {
        // Turning the spinner on makes showTrips clear the old rows when the reply arrives.
        swipeRefreshLayout.isRefreshing = true
        loadTrips(forceLoad = false)
    }

    @Subscribe
    fun onDialogAction(event: ValueHolder) {
        hideLoading()
        // Values 1 and 4 remove selectedBook at once. Value 2 removes it only after the
        // completed_trips message is dismissed. Value 3 asks before calling, and other values just
        // hide loading.
        when (event.value) {
            1, 4 -> selectedBook?.let { book ->
                adapter.removeItem(book)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                activity?.let {
                    showMessageResWithListener(it, R.string.completed_trips) {
                        selectedBook?.let { book ->
                            adapter.removeItem(book)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            3 -> {
                activity?.let {
                    showConfirmBothButtonsRes(
                        it,
                        R.string.confirm_call,
                        R.string.our_cancel_btn_cancel,
                        R.string.continue_title,
                        {},
                        {
                            // Runs only on the continue button. The first lambda belongs to the
                            // cancel button.
                            callPassenger()
                        }
                    )
                }
            }
        }
        // Runs for every value. With value 2, it runs before the delayed removal.
        updateEmptyState()
    }

    private fun callPassenger() {
        // On a fleet that masks numbers the number is requested here, and updatePhone dials it when the reply
        // arrives; otherwise updatePhone dials the booking's own phone at once.
        if (viewModel!!.isLeaveAllowed()) viewModel!!.phone else updatePhone(ArrayList())
    }

    private fun updatePhone(arr: ArrayList<String>) {
        try {
            // Expects selectedBook to hold a Booking. The first masked number replaces the passenger
            // phone only when it is non-empty.
            phone = (selectedBook as Booking).psgPhone
            if (arr.isNotEmpty() && arr[0].isNotEmpty()) {
                phone = arr[0]
            }
            // The "no phone" placeholder is matched case-insensitively using the US locale.
            if (phone.isNullOrEmpty() || phone?.lowercase(Locale.US) == "no phone") {
                activity?.let {
                    showToastRes(it, R.string.no_phone, false)
                }
            } else {
                startActivity(
                    Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel: $phone")
                    ))
            }
        } catch (ex: Throwable) {
            // Catches a failed cast when selectedBook is null or not a Booking, and any failure to
            // start the dialer. Both cases show call_failed.
            activity?.let {
                showToastRes(it, R.string.call_failed, true)
            }
        }
    }

    @Subscribe
    fun onBookEvent(event: BookRecord) {
        val gBook = event.book

        // Statuses -1, -2 and 4 remove the booking, and 1 and 3 refresh it in place. Status 2
        // removes it and adds it again. Any other status only updates the empty state.
        when (gBook.updateStatus) {
            -1, -2, 4 -> {
                adapter.removeItem(gBook)
                adapter.notifyDataSetChanged()
            }
            1, 3 -> {
                adapter.refreshItem(gBook)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                adapter.removeItem(gBook)
                adapter.addItem(gBook)
                adapter.notifyDataSetChanged()
            }
        }
        updateEmptyState()
    }

    @Subscribe
    fun onTripAdded(model: Trip) {
        // Hides the empty-state views directly, since the list is no longer empty.
        adapter.addItem(model)
        adapter.notifyDataSetChanged()
        tvNoMyTrips.makeGone()
        imvNoConfirmed.makeGone()
    }

    @Subscribe
    fun onRefreshTrips(model: BookItem) {
        // Forced reload with the spinner on, so the reply replaces the list.
        swipeRefreshLayout.isRefreshing = true
        loadTrips(forceLoad = true)
    }

    @Subscribe
    fun onReloadRequested(event: ReloadEvent) {
        // Same as the forced refresh above, but passes forceLoad as false.
        swipeRefreshLayout.isRefreshing = true
        loadTrips(forceLoad = false)
    }
}
