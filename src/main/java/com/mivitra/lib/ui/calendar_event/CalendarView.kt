/*
 * A month view: a header row with previous and next buttons around the month title, above a
 * seven-column grid that render rebuilds for the month in currentPageDate. Each setter stores its
 * value and re-renders. Paging moves currentPageDate by one month, re-renders, then calls the
 * forward or previous listener. Days are compared with Calendar equality, so stored bounds,
 * selection and page start pass through CalendarDayUtils.normalize, and event days are matched by
 * equality with CalendarDay.date.
 */
package com.mivitra.lib.ui.calendar_event

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.CalendarDay
import unnamed.CalendarDayUtils

/**
 * A month calendar: one page per month with previous/next buttons, days outside the minimum and
 * maximum dates disabled, an icon under each event day, and one selected day.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val grid = GridLayout(context).apply { columnCount = 7 }
    private var minimum: Calendar? = null
    private var maximum: Calendar? = null
    private var events: List<CalendarDay> = emptyList()
    /**
     * Taken as is from CalendarDayUtils.today(), while setDate and clicks store normalized days.
     */
    private var selected: Calendar = CalendarDayUtils.today()
    private var onForward: (() -> Unit)? = null
    private var onPrevious: (() -> Unit)? = null

    /** The first day of the month shown. */
    var currentPageDate: Calendar = firstOfMonth(Calendar.getInstance())
        private set

    /**
     * A clone, so callers cannot change the stored selection through the result.
     */
    val selectedDates: List<Calendar>
        get() = listOf(selected.clone() as Calendar)

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        header.addView(Button(context).apply { text = "<"; setOnClickListener { page(-1) } })
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(Button(context).apply { text = ">"; setOnClickListener { page(1) } })
        addView(header)
        addView(grid)
        // Runs after the header and grid are attached, so the first month shows at once.
        render()
    }

    fun setDate(date: Calendar) {
        selected = CalendarDayUtils.normalize(date.clone() as Calendar)
        // Uses the caller's date, so the page becomes the month of the new selection.
        currentPageDate = firstOfMonth(date)
        render()
    }

    fun setMinimumDate(date: Calendar) {
        minimum = CalendarDayUtils.normalize(date.clone() as Calendar)
        render()
    }

    fun setMaximumDate(date: Calendar) {
        maximum = CalendarDayUtils.normalize(date.clone() as Calendar)
        render()
    }

    fun setEvents(days: List<CalendarDay>) {
        // Copied, so later changes to the caller's list show only after another setEvents.
        events = ArrayList(days)
        render()
    }

    fun setOnForwardPageChangeListener(listener: () -> Unit) {
        onForward = listener
    }

    fun setOnPreviousPageChangeListener(listener: () -> Unit) {
        onPrevious = listener
    }

    private fun firstOfMonth(date: Calendar): Calendar =
        CalendarDayUtils.normalize(date.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }

    private fun page(step: Int) {
        // Because the page date is the first of a month, adding a month stays on day 1: December 1
        // becomes January 1 of the next year. Paging ignores the minimum and maximum.
        currentPageDate = (currentPageDate.clone() as Calendar).apply { add(Calendar.MONTH, step) }
        render()
        // Any step that is not positive calls the previous listener.
        if (step > 0) onForward?.invoke() else onPrevious?.invoke()
    }

    /**
     * Both bounds are inclusive: a day equal to minimum or maximum is enabled.
     */
    private fun isEnabled(day: Calendar) =
        (minimum == null || !day.before(minimum)) && (maximum == null || !day.after(maximum))

    private fun render() {
        title.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentPageDate.time)
        grid.removeAllViews()
        val day = currentPageDate.clone() as Calendar
        val month = day.get(Calendar.MONTH)
        // Leading blanks up to the month's first weekday (Sunday first).
        repeat(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { grid.addView(TextView(context)) }
        // For a month starting on Wednesday, 4 − 1 gives three blanks. The loop then adds one cell
        // per day until adding a day moves into the next month.
        while (day.get(Calendar.MONTH) == month) {
            val current = day.clone() as Calendar
            val cell = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
            val label = TextView(context).apply {
                text = current.get(Calendar.DAY_OF_MONTH).toString()
                gravity = Gravity.CENTER
                // A disabled day is grey even when it is the selected one.
                setTextColor(if (isEnabled(current)) (if (current == selected) Color.BLUE else Color.BLACK) else Color.LTGRAY)
            }
            cell.addView(label)
            // Only the first matching event is used, and its icon is set only when its tag is an
            // Int.
            events.firstOrNull { it.date == current }?.let { event ->
                cell.addView(ImageView(context).apply { (event.tag as? Int)?.let { setImageResource(it) } })
            }
            // A click stores that day and re-renders without notifying anyone; disabled days get
            // no click listener.
            if (isEnabled(current)) cell.setOnClickListener { selected = current; render() }
            // Weight 1 in both specs makes the rows and columns share the grid's space evenly.
            grid.addView(cell, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }
}
