/*
 * Lets the user pick a date and hands it back to the hosting activity as a Date extra named
 * "selectedDate" with RESULT_OK, then finishes that activity. onViewCreated sets up the calendar
 * widget: today as the lower bound, an upper bound a number of days ahead taken from the view
 * model, the first selection from the injected selectedDate, and event icons for days in the
 * injected departure map. The page-change listeners keep the screen title in step with the page
 * being shown. The Today row, the Tomorrow row and the Done menu item each close the screen with a
 * date, while leaving through back sets RESULT_CANCELED.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.mivitra.lib.ui.calendar_event.CalendarView

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class DatePickerFragment @Inject constructor(): AppFragment<ScheduleViewModel>() {

    override fun getLayoutId(): Int = R.layout.schedule_fragment_date_picker

    /**
     * Injected first selection; when null the calendar opens on the current date and no title is
     * set at start.
     */
    @Inject
    @JvmField
    var selectedDate: Date? = null

    /**
     * Keys must be strings that DateUtils.parseDate accepts, and each value must be a HashMap
     * whose Double values are summed for that day.
     */
    @Inject
    @JvmField
    var departure: HashMap<*, *>? = null

    /**
     * Kept from onCreateOptionsMenu; only its icon is changed here.
     */
    private var doneMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        if (selectedDate != null) {
            setTitle(DateUtils.INSTANCE.formatDate(selectedDate!!))
        }

        requireView().findViewById<TextView>(R.id.tvToday).text = DateUtils.INSTANCE.formatMonthDayYear(DateTime.now(DateTimeZone.UTC).toDate().toString())

        requireView().findViewById<TextView>(R.id.tvTomorrow).text = DateUtils.INSTANCE.formatMonthDayYear(DateTime.now(DateTimeZone.UTC).plusDays(1).toDate().toString())

        // The same Calendar serves as both current date and minimum, so days before now cannot be
        // picked.
        val calendar = Calendar.getInstance()
        requireView().findViewById<CalendarView>(R.id.viewCalendar).setDate(calendar)
        requireView().findViewById<CalendarView>(R.id.viewCalendar).setMinimumDate(calendar)
        // serverTime is read as a count of days ahead, so a value of 30 sets the maximum to today
        // plus 30 days.
        val advance = viewModel!!.serverTime
        val max = Calendar.getInstance().apply {
            add(Calendar.DATE, advance.toInt())
        }
        requireView().findViewById<CalendarView>(R.id.viewCalendar).setMaximumDate(max)

        // This selection replaces the plain current date set just above, falling back to now when
        // selectedDate is null.
        val date = Calendar.getInstance()
        selectedDate?.let { date.time = it }
        requireView().findViewById<CalendarView>(R.id.viewCalendar).setDate(date)

        // Mark every day whose departure values add up to more than zero
        val events = mutableListOf<CalendarDay>()
        if (!departure.isNullOrEmpty()) {
            // For example, a key mapped to {a=1.5, b="x"} sums to 1.5 and is marked, while one
            // mapped to {a=0.0} is not. Values that are not Double are ignored.
            departure!!.keys.forEach { key ->
                var sum = 0.0
                (departure!![key]!! as HashMap<*, *>).values.forEach { value ->
                    if (value is Double) { sum += value }
                }

                if (sum > 0) {
                    val day = Calendar.getInstance()
                    day.time = DateUtils.INSTANCE.parseDate(key as String)
                    events.add(CalendarDay(day, R.drawable.ic_event_available_black))
                    // setEvents gets the whole list collected so far each time, so the last call
                    // carries every marked day.
                    requireView().findViewById<CalendarView>(R.id.viewCalendar).setEvents(events)
                }
            }
        }

        // currentPageDate is read inside the listener, after the page has changed, so the title
        // names the new page.
        requireView().findViewById<CalendarView>(R.id.viewCalendar).setOnForwardPageChangeListener {
            val date = requireView().findViewById<CalendarView>(R.id.viewCalendar)
                .currentPageDate.time
            setTitle(DateUtils.INSTANCE.formatDate(date))
        }

        requireView().findViewById<CalendarView>(R.id.viewCalendar).setOnPreviousPageChangeListener {
            val date = requireView().findViewById<CalendarView>(R.id.viewCalendar)
                .currentPageDate.time
            setTitle(DateUtils.INSTANCE.formatDate(date))
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewToday).setOnClickListenerDebounced {
            val data = Intent()
            // The date uses the current UTC instant, matching the label built earlier, so it
            // carries the current time of day rather than midnight.
            data.putExtra("selectedDate", DateTime.now(DateTimeZone.UTC).toDate())
            activity?.setResult(AppCompatActivity.RESULT_OK, data)
            activity?.finish()
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewTomorrow).setOnClickListenerDebounced {
            val data = Intent()
            data.putExtra("selectedDate", DateTime.now(DateTimeZone.UTC).plusDays(1).toDate())
            activity?.setResult(AppCompatActivity.RESULT_OK, data)
            activity?.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.lib_menu_done, menu)
        doneMenuItem = menu.findItem(R.id.actionDone)
        // Clears the icon of the Done item.
        doneMenuItem?.setIcon(0)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionDone) {
            val data = Intent()
            // Takes the first selected date, so at least one day must be selected in the calendar
            // when Done is tapped.
            val selectedDate = requireView().findViewById<CalendarView>(R.id.viewCalendar)
                .selectedDates[0] as Calendar
            data.putExtra("selectedDate", selectedDate.time)
            activity?.setResult(AppCompatActivity.RESULT_OK, data)
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isCustomBackEnabled(): Boolean {
        val data = Intent()
        // The cancel result is set before the parent's back handling runs, so the caller sees
        // RESULT_CANCELED; activity!! throws if the fragment is detached.
        activity!!.setResult(AppCompatActivity.RESULT_CANCELED, data)
        return super.isCustomBackEnabled()
    }
}
