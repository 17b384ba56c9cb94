/*
 * Shows marketplace trips near the driver's location in a list, filtered by a date choice and by
 * the zones marked as current. fetchTrips builds a date range from the radio group or the stored
 * filter and asks the view model for trips. The reply comes back through marketEvent into
 * showTrips and the adapter. requestLocation starts a timer that repeats fetchTrips each minute;
 * onStop disposes it and onResume restarts it at once. Otto bus events add pushed trips to the
 * list, count the new ones and put a dot on today or tomorrow, while the filter screens return a
 * new TripSearchState that replaces the current one and triggers a fetch.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity
import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity
import com.squareup.otto.Subscribe
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_market_places.*
import kotlinx.android.synthetic.main.fragment_market_places.view.*
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MarketTripsFragment @Inject constructor() : AppFragment<DriverViewModel>() {
    lateinit var adapter: MarketPlaceBookAdapter
    /**
     * When true, the next checked-change event on rdgDate is dropped and the flag is cleared. The
     * listener leaves it true only for an id its when does not handle, and a click on rdbCustom
     * clears it.
     */
    private var suppressChecks = false

    /**
     * Cached location reused by fetchTrips; while it is null, fetchTrips first asks for a
     * location.
     */
    private var lastLocation: Location? = null
    /**
     * Set to the first pushed trip that matched a current zone, and kept after that.
     */
    private var firstTrip: Booking? = null
    /**
     * Number of pushed trips that were not already in the adapter, shown in tvNewTrips; the scroll
     * listener sets it back to zero at the end of the list.
     */
    private var newTripCount: Int = 0
    /**
     * True only when onStop disposed a live timer, so that onResume restarts it with no delay.
     */
    private var resumeRefresh = false
    private var refreshSubscription: Disposable? = null
    /**
     * Search state sent to and replaced by the filter screens. Its zones decide which trips are
     * fetched and which pushed trips are shown, and arrayDate holds the custom dates.
     */
    private var filter: TripSearchState = TripSearchState()
    /**
     * Makes requestLocation act only once for each fragment instance.
     */
    private var locationPending = true

    override fun getLayoutId() = R.layout.fragment_market_places

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        setupViews()
        // Value 1 opens the filter screen in mode 1 with the current filter; its result arrives in
        // onActivityResult. Other values are ignored.
        viewModel!!.actionFlag.observe(viewLifecycleOwner, Observer {
            when (it) {
                1 -> {
                    val activity = requireActivity()
                    startActivityForResult(
                        MarketFilterActivity.createIntent(
                            activity,
                            FilterIntentModel(1, filter)
                        ), 1
                    )
                }
            }
        })
        // When the event carries zones, they are appended to the filter without removing
        // duplicates, and a fetch follows. An empty zone list still fetches, but a null one does
        // nothing.
        viewModel!!.ratingEvent.observe(viewLifecycleOwner, Observer {
            it?.zones?.value?.let { zoneList ->
                if (zoneList.isNotEmpty()) {
                    filter.zones.addAll(ArrayList(zoneList))
                }
                fetchTrips()
            }
        })

        viewModel!!.marketEvent.observe(viewLifecycleOwner, Observer { listMarketResponse ->
            requireView().tvNewTrips.makeGone()
            // A null response shows the empty-state views and stops the spinner; the adapter is
            // left as it was.
            if (listMarketResponse == null) {
                requireView().swipe_refresh_list.isRefreshing = false
                showTrips(arrayListOf<Any>())
                return@Observer
            }
            // The adapter is cleared before the return code is checked. So a 429, or any code
            // other than 200, leaves an empty adapter while the list and empty-state views keep
            // their visibility.
            adapter.clearItems()
            val list: MutableList<Booking>?
            requireView().swipe_refresh_list.isRefreshing = false

            when (listMarketResponse.returnCode) {
                HttpURLConnection.HTTP_OK -> {

                    // A 200 with a null list passes an empty list to showTrips, which shows the
                    // empty-state views.
                    list = if (listMarketResponse.list != null) {
                        listMarketResponse.list as MutableList<Booking>
                    } else {
                        arrayListOf()
                    }
                    showTrips(list)
                }
                // Too many requests: only a toast is shown; the list stays cleared.
                429 -> {
                    activity?.showToastRes(
                        R.string.err_429,
                        true
                    )
                }
            }


        })
    }

    /**
     * Stops timed fetches while the fragment is not visible. resumeRefresh is set only if the
     * timer was still running.
     */
    override fun onStop() {
        super.onStop()
        refreshSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
                resumeRefresh = true
            }
        }
    }

    /**
     * A delay of 0 makes a fetch run at once on return. The flag is cleared either way.
     */
    override fun onResume() {
        super.onResume()
        if (resumeRefresh) {
            scheduleRefresh(0L)
        }
        resumeRefresh = false
    }

    /**
     * The first call asks for a location and, once it arrives, loads the marketplace settings; a
     * missing location shows an error toast. The timer starts right away, without waiting for the
     * location.
     */
    fun requestLocation() {
        if (!locationPending) {
            return
        }
        locationPending = false
        requestLocation { location ->
            lastLocation = location
            if (location != null) {
                viewModel!!.getMarketplaceSetting(location)
            } else {
                activity?.showToastRes(R.string.err_location_not_access, true)
            }
        }
        scheduleRefresh()
    }

    /**
     * interval emits first after delay minutes and then every minute. The default 1 gives fetches
     * at minutes 1, 2, 3, and 0 from onResume gives 0, 1, 2. Ticks arrive on a background thread,
     * so fetchTrips is posted to the UI thread, and a tick does nothing while the fragment has no
     * activity.
     */
    private fun scheduleRefresh(delay: Long = 1L) {
        refreshSubscription = Observable.interval(delay, 1L, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    activity?.runOnUiThread { fetchTrips() }
                },
                IgnoreErrorConsumer
            )
    }

    /**
     * Reports whether the custom date option is selected.
     */
    fun isCustomDateChecked(): Boolean {
        return requireView().rdbCustom.isChecked
    }

    private fun setupViews() {
        // Clicking an item opens the detail screen for that item.
        adapter = MarketPlaceBookAdapter(viewModel!!, this,
            {
                startActivity(MarketPlaceDetailActivity.createIntent(requireContext(), it))
            }).apply {
            setHasStableIds(true)
        }
        requireView().lvMarket.adapter = adapter
        requireView().lvMarket.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireActivity(),
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            false
        )
        // The same decoration is given to StickyHeaderObserver, so its headers are rebuilt after
        // each full data change.
        val headersDecor = StickyHeaderDecoration(adapter)
        requireView().lvMarket.addItemDecoration(headersDecor)
        requireView().lvMarket.addItemDecoration(DividerItemDecoration(requireActivity()))
        requireView().lvMarket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nothing to track while the list is empty.
                if (adapter.itemCount == 0) {
                    return
                }
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount
                // The cast relies on the LinearLayoutManager set above.
                val firstVisibleItem =
                    (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                // Reset the new-trip counter once the end of the list is reached.
                if (totalItemCount == visibleItemCount?.plus(firstVisibleItem)) {
                    // Example: with 20 items, 5 visible and the first visible at 15, 5 + 15 equals
                    // 20, so the counter resets.
                    newTripCount = 0
                }
            }
        })
        adapter.registerAdapterDataObserver(StickyHeaderObserver(headersDecor))
        swipe_refresh_list.setOnRefreshListener(object :
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // The spinner colours are applied on each pull, before the fetch starts.
                swipe_refresh_list.setColorSchemeResources(
                    R.color.colorPrimaryDark, R.color.colorPrimaryDark,
                    R.color.colorPrimaryDark
                )
                fetchTrips()
            }
        })
        // A checked radio button fires no change event when clicked again, so the custom filter
        // is opened here, on the first click and on a click on the already checked button.
        requireView().rdbCustom.setOnClickListenerDebounced {
            suppressChecks = false
            val activity = requireActivity()
            startActivityForResult(
                MarketFilterActivity.createIntent(
                    activity,
                    FilterIntentModel(2, filter)
                ), 2
            )
        }
        // Today and Tomorrow clear the custom dates so that buildDateRange uses the radio choice,
        // then fetch while showing the spinner.
        requireView().rdgDate.setOnCheckedChangeListener { _, checkedId ->
            if (suppressChecks) {
                // Resume listen.
                suppressChecks = false
                return@setOnCheckedChangeListener
            }
            // Suppress listen to be OK if user click on selected.
            suppressChecks = true
            // checkedId is -1 when the group is cleared.
            when (checkedId) {
                -1 -> {
                    suppressChecks = false
                }
                // The click listener of rdbCustom opens the custom date picker (request code 2);
                // onActivityResult handles codes 1 and 2 the same way.
                R.id.rdbCustom -> {
                    suppressChecks = false
                    requireView().view1.makeVisible()
                    requireView().view2.makeGone()
                }
                R.id.rdbToday -> {
                    // Removes the dot that updateDateIndicator may have placed on this option.
                    requireView().rdbToday.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    requireView().swipe_refresh_list.isRefreshing = true
                    suppressChecks = false
                    filter.arrayDate.clear()
                    fetchTrips()
                    requireView().view1.makeGone()
                    requireView().view2.makeVisible()
                }
                R.id.rdbTomorrow -> {
                    requireView().rdbTomorrow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    requireView().swipe_refresh_list.isRefreshing = true
                    suppressChecks = false
                    filter.arrayDate.clear()
                    fetchTrips()
                    requireView().view1.makeGone()
                    requireView().view2.makeGone()
                }
            }
        }

        // Hides the banner and scrolls toward the end of the list.
        requireView().tvNewTrips.setOnClickListenerDebounced {
            requireView().tvNewTrips.makeGone()
            requireView().lvMarket.smoothScrollToPosition(adapter.itemCount)
        }
    }

    /**
     * Adds the list to the adapter, so callers clear it first. An empty list shows the empty-state
     * views but leaves the adapter's items in place.
     */
    private fun showTrips(list: List<*>) {
        if (list.isNotEmpty()) {
            requireView().lvMarket.makeVisible()
            requireView().tvNoItem.makeGone()
            requireView().imvNoItem.makeGone()
            adapter.apply {
                addAll(list)
            }
            adapter.notifyDataSetChanged()
        } else {
            requireView().lvMarket.makeGone()
            requireView().tvNoItem.makeVisible()
            requireView().imvNoItem.makeVisible()
        }
    }

    /**
     * Returns local-time bounds as "yyyy-MM-dd HH:mm:ss". Today gives D 00:00:00 to D 23:59:59.
     * With neither radio checked and no custom date, both strings are empty.
     */
    private fun buildDateRange(): Pair<String, String> {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var from: String? = null
        var to: String? = null
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        var type = "-1"
        if (requireView().rdbToday.isChecked) {
            type = "0"
        }
        if (requireView().rdbTomorrow.isChecked) {
            type = "1"
        }
        when (type) {
            "0" -> { // today
                calendar.set(year, month, dayOfMonth, 0, 0, 0)
                from = simpleDateFormat.format(calendar.time)
                calendar.set(year, month, dayOfMonth, 23, 59, 59)
                to = simpleDateFormat.format(calendar.time)
            }
            "1" -> { // tomorrow
                // Calendar is lenient by default, so dayOfMonth + 1 on the last day of a month
                // rolls over to the 1st of the next month.
                calendar.set(year, month, dayOfMonth + 1, 0, 0, 0)
                from = simpleDateFormat.format(calendar.time)
                calendar.set(year, month, dayOfMonth + 1, 23, 59, 59)
                to = simpleDateFormat.format(calendar.time)
            }
            else -> {
                // A single custom date keeps its own time as the start and ends at 23:59:59 of
                // that day.
                if (filter.arrayDate.size == 1) { // custom one day
                    from = simpleDateFormat.format(filter.arrayDate[0])
                    calendar.time = filter.arrayDate[0]
                    calendar.set(
                        calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], 23, 59, 59
                    )
                    to = simpleDateFormat.format(calendar.time)
                } else if (filter.arrayDate.size == 2) { // custom multi day
                    calendar.time = filter.arrayDate[0]
                    calendar.set(
                        calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], 0, 0, 0
                    )
                    from = simpleDateFormat.format(calendar.time)
                    calendar.time = filter.arrayDate[1]
                    calendar.set(
                        calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH], 23, 59, 59
                    )
                    to = simpleDateFormat.format(calendar.time)
                }
            }
        }
        val fromDate = from ?: ""
        val toDate = to ?: ""
        return Pair(fromDate, toDate)
    }

    private fun fetchTrips() {
        // Only zones marked as current are sent, and a null id becomes an empty string.
        val ids = filter.zones.filter { it.isCurrentZone == true }.map { it._id ?: "" }

        if (lastLocation == null) {
            // Fetches only if a location arrives while the fragment is still attached. The
            // location is cached for later calls.
            requestLocation { location ->
                if (location != null && isAdded) {
                    lastLocation = location
                    viewModel!!.getListMarketplace(location, buildDateRange(), ids)
                }
            }
        } else {
            viewModel!!.getListMarketplace(lastLocation!!, buildDateRange(), ids)
        }
    }

    /**
     * Any RESULT_OK replaces the whole filter with the returned one, whatever the request code.
     * Other result codes leave the filter as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val dataReturn = data?.getSerializableExtra("newFilterModel") as TripSearchState
                filter = dataReturn
                requireView().swipe_refresh_list.isRefreshing = true
                fetchTrips()
            }
        }
    }

    @Subscribe
    fun onNewTripEvent(event: NewTripEvent) {
        // Each pushed trip is marked new and highlighted before the zone check.
        val trip = event.book
        trip.isNewTips = true
        trip.isHighLight = true
        val ids = filter.zones.filter { it.isCurrentZone == true }.map { it._id }
        // Only trips whose pickup zone matches a current zone id are shown; others are dropped.
        if (ids.any { it == trip.pickup?.zoneId }) {
            if (firstTrip == null)
                firstTrip = trip
            // A trip already in the adapter is removed and added again without being counted.
            // Example: two unseen trips and then a repeat of the first show a count of 2.
            if (adapter.indexOfItem(trip) != -1) {
                adapter.removeItem(trip)
            } else {
                newTripCount++
            }
            adapter.addItem(trip)
            adapter.notifyDataSetChanged()
            requireView().tvNewTrips.text = getString(R.string.newTripSubmiited, newTripCount.toString())
            requireView().tvNewTrips.makeVisible()
            requireView().lvMarket.makeVisible()
            requireView().tvNoItem.makeGone()
            requireView().imvNoItem.makeGone()
            AlertHelper.playNewTripSound(requireContext())

            updateDateIndicator(trip)
        }
    }

    /**
     * Puts a yellow dot on Today or Tomorrow when the trip's pickup falls on that day. A missing
     * pickup time falls back to the current time as a string.
     */
    private fun updateDateIndicator(trip: Booking) {
        var pickUpTime = trip.pickUpTime
        if (pickUpTime == null) pickUpTime =  DateTime.now(DateTimeZone.UTC).toDate().toString()
        val tripDate = pickUpTime
        val calendar = Calendar.getInstance()
        val calendarPickupTime = Calendar.getInstance()
        calendarPickupTime.setTimeInMillis(DateUtils.INSTANCE.parseDate(tripDate).getTime())
        // Today matches on day of month, month and year.
        val ths = calendar.get(Calendar.DAY_OF_MONTH)
        val thisMonth = calendar.get(Calendar.MONTH)
        val thisYear = calendar.get(Calendar.YEAR)
        // Uses the lenient rollover: on the last day of a 30-day month, day 31 becomes the 1st of
        // the next month, so tomorrow is 1 and the month advances.
        calendar.set(Calendar.DAY_OF_MONTH, ths + 1)
        val tomorrow = calendar[Calendar.DAY_OF_MONTH]
        if (ths == calendarPickupTime.get(Calendar.DAY_OF_MONTH)
            && thisMonth == calendarPickupTime.get(Calendar.MONTH)
            && thisYear == calendarPickupTime.get(Calendar.YEAR)) {
            rdbToday.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_circle_yellow_14dp, 0)

        } else if (tomorrow == calendarPickupTime.get(Calendar.DAY_OF_MONTH)
            && calendar[Calendar.MONTH] == calendarPickupTime.get(Calendar.MONTH)) {
            rdbTomorrow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_circle_yellow_14dp, 0)

        }
    }

    @Subscribe
    fun onRefreshEvent(model: RefreshEvent) {
        // Fetches again with the current filter and the cached location.
        fetchTrips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
