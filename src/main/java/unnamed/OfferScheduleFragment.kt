/*
 * Screen for offering a trip on one injected route. On creation it shows progress and asks the
 * view model for the route configuration; when that arrives, bindRoute fills the labels and
 * summary and builds a date strip. Choosing a day, in the strip or in the full calendar opened
 * from the month and year labels, finds that weekday's schedule and rebuilds the time grid.
 * Tapping a time enables the offer button. submitOffer sends the chosen day and time, and the view
 * model's result or error code becomes toasts, dialogs, bus events or closing the activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity
import kotlinx.android.synthetic.main.fragment_offer_schedule_new.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import androidx.recyclerview.widget.DividerItemDecoration as DividerItemDecoration2
import unnamed.ScheduleDay.TimeSlot
import javax.inject.Inject

@Suppress("DEPRECATION")
class OfferScheduleFragment @Inject constructor() : AppFragment<ScheduleViewModel>() {
    /**
     * When null, onViewCreated registers no observers and starts no load, so only the progress
     * display happens.
     */
    @Inject
    @JvmField
    var route: RouteDetail? = null

    private var selectedMonth = 0
    private var selectedDay = 0
    private var selectedDate: Date? = null
    private var selectedWeekDay = 0
    /**
     * Cleared on every date change and set by the time adapter's callback; submitOffer reads it,
     * so it must be assigned before the button is pressed.
     */
    private lateinit var selectedTime: String
    private var hoursAdapter: ScheduleTimeAdapter? = null
    /**
     * Slot list currently shown; showTimes stores it before the grid is rebuilt.
     */
    private var times: List<TimeSlot>? = null
    /**
     * Timezone of the origin location chosen in bindRoute, passed to each new time adapter.
     */
    private var timezone: String? = null

    /**
     * Shared cursor: fillDates moves it forward one day per added entry and leaves it on the last
     * date, so setupCalendar resets it to now before building.
     */
    private val calendar = Calendar.getInstance()

    override fun getLayoutId() = R.layout.fragment_offer_schedule_new

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is shown only while the fragment is attached; a null route result and the hours
        // list's layout listener are the shown paths that call dismissDialog.
        val activity = activity
        if (activity != null) {
            showProgress(activity)
        }
        setHasOptionsMenu(true)
        route?.let {
            viewModel!!.apply {
                // A failed load (null) only closes the progress dialog.
                routeDetailResult.observe(this@OfferScheduleFragment, Observer { route ->
                    route?.let { bindRoute(it) } ?: dismissDialog()
                })
                offerResult.observe(this@OfferScheduleFragment, Observer { bindOfferResult(it) })
                offerError.observe(this@OfferScheduleFragment, Observer { bindOfferError(it) })
            }
            // The result comes back through routeDetailResult, so the observers are registered
            // before the load starts.
            viewModel!!.loadRouteDetail(route!!)
            btnOffer.setOnClickListenerDebounced { submitOffer() }
        }
    }

    private fun bindOfferResult(receiptDetails: ReceiptDetails) {
        // Only these two codes end the screen. For NotEnoughBalanceForAll, the success toast and
        // finish wait for the message's listener. Any other code shows nothing here.
        when (receiptDetails.code) {
            "Success" -> {
                showPersistentToastText(activity!!, getString(R.string.offer_success), false)
                activity!!.finish()
            }
            "NotEnoughBalanceForAll" -> {
                activity!!.showMessageWithListener(getString(R.string.not_enough_balance_for_all)) {
                    showPersistentToastText(
                        activity!!,
                        getString(R.string.offer_success),
                        false
                    )
                    activity!!.finish()
                }
            }
        }
        // Runs for every code, even after finish() was requested, because finish does not stop
        // this method: a trip in the receipt is posted to the bus, followed by a RefreshEvent.
        if (receiptDetails.trip != null) {
            bus.post(receiptDetails.trip!!)
            bus.post(RefreshEvent())
        }
    }

    private fun bindOfferError(errorCode: String?) {
        // Codes not listed below show nothing, and the invalid departure date and invalid
        // departure time codes share one message.
        if (errorCode.isNullOrEmpty()) return

        when (errorCode) {
            "RouteNotFound" -> showToastText(activity!!, getString(R.string.route_not_found), false)
            "CarTypeInvalid" -> showToastText(activity!!, getString(R.string.car_type_invalid), false)
            "DepartureTimeInvalid" -> showToastText(activity!!, getString(R.string.departure_date_time_invalid), false)
            "DepartureDateInvalid" -> showToastText(activity!!, getString(R.string.departure_date_time_invalid), false)
            "NotEnoughBalanceForRequiredSeats" -> showToastText(
                activity!!,
                getString(R.string.not_enough_balance_for_required_seats),
                false
            )
            "LimitPerDay" -> showToastText(activity!!, getString(R.string.limit_per_day), false)
            "LimitWholeTime" -> showToastText(activity!!, getString(R.string.limit_whole_time), false)
            "OverLapTrip" -> showToastText(activity!!, getString(R.string.over_lap_trip), false)
        }
    }

    private fun bindRoute(route: RouteConfig) {
        // routeNumber 1 runs from firstLocation to secondLocation; any other value, including
        // null, reverses them. The same rule picks the route setting used for the summary and for
        // the schedules.
        val fromRoute = if (route.routeNumber != 1) route.secondLocation else route.firstLocation
        val backRoute = if (route.routeNumber != 1) route.firstLocation else route.secondLocation
        timezone = fromRoute?.timezone
        tvMonth.setOnClickListenerDebounced {
            // Both labels open the full calendar with request code 1, handled in onActivityResult;
            // selectedDate must already be set by a date change, or the non-null assertion throws.
            val scheduleCalendarIntent = CalendarActivity.buildIntent(activity!!, route.departure, selectedDate!!)
            startActivityForResult(scheduleCalendarIntent, 1)
        }
        tvYear.setOnClickListenerDebounced {
            val scheduleCalendarIntent = CalendarActivity.buildIntent(
                activity!!,
                route.departure,
                selectedDate!!
            )
            startActivityForResult(scheduleCalendarIntent, 1)
        }
        tvZoneName1.text = fromRoute?.name
        tvZoneName2.text = backRoute?.name
        bindSummary(if (route.routeNumber != 1) route.routeTwoSetting else route.routeOneSetting)
        setupCalendar(route)
    }

    private fun bindSummary(routeSetting: RouteSetting?) {
        routeSetting?.let {
            // equals with ignoreCase false, so the mile label is used only when the value from
            // getAccessToken is exactly mi; any other value gives kilometres.
            if ("mi".equals(viewModel!!.getAccessToken(), false)) {
                tvDistance.text =
                    String.format("%s %s", NumberFormatter.formatDecimal(it.distance!!), getString(R.string.mi))
            } else {
                tvDistance.text =
                    String.format("%s %s", NumberFormatter.formatDecimal(it.distance!!), getString(R.string.km))
            }

            // Only the first pricePerSeat entry is shown, formatted with its own currency code;
            // distance and pricePerSeat must be non-null here.
            tvPrice.text = NumberFormatter.formatCurrency(it.pricePerSeat!![0].currencyISO, it.pricePerSeat!![0].value)
        }
    }

    private fun setupCalendar(route: RouteConfig) {
        // Reset to now because the shared cursor may still sit on the last date of an earlier
        // build.
        calendar.time = Date()
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedDay = calendar.get(Calendar.DATE)
        selectedWeekDay = calendar.get(Calendar.DAY_OF_WEEK)
        val calendarViewManager = CalendarDayBinder(route)
        val calendarChangesObserver = object : DateSelectionListener {
            override fun onDateSelected(
                weekNumber: String,
                monthNumber: String,
                monthName: String,
                year: String,
                date: Date
            ) {
                super.onDateSelected(weekNumber, monthNumber, monthName, year, date)
                tvMonth.text = DateFormatter.INSTANCE.formatMonthShortName(date)
                tvYear.text = DateFormatter.INSTANCE.formatYear(date)
            }

            override fun onDateChanged(
                isClick: Boolean,
                dateClicked: Int,
                date: Date
            ) {
                // Changing the day drops any chosen time and disables the offer button until the
                // new grid's callback reports a tap.
                selectedTime = ""
                selectedDate = date
                btnOffer.isEnabled = false
                tvMonth.text = DateFormatter.INSTANCE.formatMonthShortName(date)
                tvYear.text = DateFormatter.INSTANCE.formatYear(date)
                // show list trip
                val displayDate = DateUtils.INSTANCE.formatDate(date)
                val times = route.departure?.get(displayDate)
                // A local Calendar keeps the shared cursor, which holds the strip's build
                // position, from moving.
                val calendar = Calendar.getInstance()
                calendar.time = date
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; showTimesForRoute compares
                // this value minus one with each schedule's dayOfWeek.
                selectedWeekDay = calendar.get(Calendar.DAY_OF_WEEK)
                showTimesForRoute(route, times)
                super.onDateChanged(isClick, dateClicked, date)
            }
        }
        val calendarSelectionManager = AllDatesSelectable()
        calendar_date.setViewSize(calendar_date.width)
        calendar_date.setCalendarViewManager(calendarViewManager)
        calendar_date.setCalendarChangesObserver(calendarChangesObserver)
        calendar_date.setCalendarSelectionManager(calendarSelectionManager)
        // Dates are set before initialize, and position 0, the first built date (today), is
        // selected afterwards so the strip starts on the current day.
        calendar_date.setDates(buildDates())
        calendar_date.initialize()
        calendar_date.selectPositions(listOf(0), true)
    }

    private fun buildDates(): List<Date> {
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedDay = calendar.get(Calendar.DATE)
        return fillDates(ArrayList())
    }


    /**
     * Appends the cursor's date, then one more date per step of viewModel.serverTime, advancing
     * the cursor a day each time. A serverTime of 2 gives today, tomorrow and the day after; 0 or
     * less gives only today.
     */
    private fun fillDates(dates: MutableList<Date>): List<Date> {
        dates.add(calendar.time)
        for (i in 0 until viewModel!!.serverTime) {
            calendar.add(Calendar.DATE, 1)
            dates.add(calendar.time)
        }
        return dates
    }

    private fun showTimesForRoute(route: RouteConfig, times: HashMap<Any, Any>?) {
        val routeSetting = if (route.routeNumber != 1) route.routeTwoSetting else route.routeOneSetting
        if (routeSetting != null) {
            val schedules = routeSetting.schedules
            if (schedules != null) {
                for (schedule in schedules) {
                    val dayOfWeek = schedule.dayOfWeek
                    // A schedule matches when its dayOfWeek equals DAY_OF_WEEK minus one, so
                    // Sunday is 0 and Monday (2) matches 1. Each non-matching schedule before a
                    // match rebuilds an empty grid. The first match shows its slots and stops the
                    // loop, and with no match the grid ends empty. A null setting or schedule list
                    // leaves the previous grid in place.
                    if (dayOfWeek == null || selectedWeekDay - 1 != dayOfWeek) {
                        showTimes(emptyList<TimeSlot>(), times)
                    } else {
                        showTimes(schedule.times, times)
                        break
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTimes(
        times: List<TimeSlot>?,
        mTimes: HashMap<Any, Any>?
    ) {
        this.times = times
        // The old adapter is notified before a new one is built from the same list; times must be
        // non-null, or the assertion throws.
        hoursAdapter?.notifyDataSetChanged()
        setupHoursList(this.times!!, mTimes)
    }

    private fun setupHoursList(
        times: List<TimeSlot>,
        mTimes: HashMap<Any, Any>?
    ) {
        // Three slots per row; a new layout manager and a new adapter are created on every call.
        val manager: RecyclerView.LayoutManager = GridLayoutManager(context, 3)
        // Orientation 0 is horizontal for DividerItemDecoration.
        val dividerItemDecoration = DividerItemDecoration2(
            activity!!,
            0
        )
        dividerItemDecoration.setDrawable(getDrawable(activity!!, R.drawable.divider)!!)
        // mTimes is the selected day's departure map; a tap on a slot stores its text and enables
        // the offer button.
        hoursAdapter =
            ScheduleTimeAdapter(
                viewModel!!.vehiclePrice,
                mTimes as HashMap<Any, Any?>?,
                times,
                viewModel!!.hasSession(),
                timezone,
                selectedDate
            ) { selectedTime ->
                this.selectedTime = selectedTime
                btnOffer.isEnabled = true
            }
        rvHours.adapter = hoursAdapter
        rvHours.layoutManager = manager
        // The check stops repeated date changes from adding one more divider on each rebuild.
        if (rvHours.itemDecorationCount == 0) rvHours.addItemDecoration(dividerItemDecoration)
        // One registration of the listener stays, so dismissDialog runs on every layout pass of rvHours.
        rvHours.viewTreeObserver.removeOnGlobalLayoutListener(LayoutReadyListener)
        rvHours.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener)
        // tvNoTrip is shown only when the day has no slots.
        if (times.isEmpty()) {
            makeVisible(tvNoTrip)
        } else {
            makeGone(tvNoTrip)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 that carries data moves the strip; the extra
        // must hold a Date, or the cast throws.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    val result = data.getSerializableExtra("selectedDate") as Date
                    val cal = Calendar.getInstance()
                    cal.time = result
                    val userSelectedDayOfYear = cal[Calendar.DAY_OF_YEAR]
                    val today = Calendar.getInstance()
                    val currentDayOfYear = today[Calendar.DAY_OF_YEAR]
                    // Position is the day-of-year difference from today, matching one strip entry
                    // per day. Today day 100 and a pick on day 103 give position 3; a pick in the
                    // next year counts on from the last day of this one.
                    var dayIndex = userSelectedDayOfYear - currentDayOfYear
                    if (cal[Calendar.YEAR] > today[Calendar.YEAR]) dayIndex += today.getActualMaximum(Calendar.DAY_OF_YEAR)
                    // Clearing first leaves a single selected date, and scrolling brings the
                    // picked day into view.
                    calendar_date.clearSelection()
                    calendar_date.selectPositions(listOf(dayIndex), true)
                    calendar_date.scrollToPosition(dayIndex)
                }
            }
        }
    }

    private fun submitOffer() {
        // A missing routeId or routeNumber falls back to an empty string or 0.
        val routeId = route!!.routeId ?: ""
        val routeNumber = route!!.routeNumber ?: 0
        // The date comes from the strip's first selected entry, formatted the same way as the
        // departure map keys; the time is trimmed and passed to convertTime with true.
        val departureDate = DateUtils.INSTANCE.formatDate(calendar_date.selectedDates[0])
        val departureTime = DateTimeUtils.convertTime(selectedTime.trim(), true)
        viewModel!!.offer(routeId, routeNumber, departureDate, departureTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
