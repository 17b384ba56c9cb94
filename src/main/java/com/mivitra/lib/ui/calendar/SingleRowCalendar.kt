/*
 * A horizontal RecyclerView with one cell per entry of dates, keeping at most one selected
 * position. initialize must run to attach the layout manager and DayAdapter; setDates replaces the
 * list and trims the selection. For each position the adapter asks viewManager for a layout
 * resource, uses it as view type, inflates it and lets viewManager bind it. A tap passes the
 * cell's position to selectPositions, which consults selectionManager, replaces the selection,
 * refreshes and tells changesObserver.
 */
package com.mivitra.lib.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.CalendarViewHolder
import unnamed.DateEnabledFilter
import unnamed.DateSelectionListener
import unnamed.DayStateProvider

/**
 * Horizontal strip of days with one selected day. The view manager picks each cell's layout and binds it,
 * the selection manager says which days can be picked, and the observer hears about picks.
 */
class SingleRowCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * 0 leaves each cell at its inflated width.
     */
    private var viewSize = 0
    private var viewManager: DayStateProvider? = null
    private var changesObserver: DateSelectionListener? = null
    private var selectionManager: DateEnabledFilter? = null
    private val dates = ArrayList<Date>()
    /**
     * Holds positions rather than dates, so after setDates a kept position refers to whatever date
     * now sits there.
     */
    private val selected = sortedSetOf<Int>()

    /** The days currently selected, in strip order. */
    val selectedDates: List<Date>
        get() = selected.filter { it in dates.indices }.map { dates[it] }

    fun setViewSize(width: Int) {
        viewSize = width
    }

    fun setCalendarViewManager(manager: DayStateProvider) {
        viewManager = manager
    }

    fun setCalendarChangesObserver(observer: DateSelectionListener) {
        changesObserver = observer
    }

    fun setCalendarSelectionManager(manager: DateEnabledFilter) {
        selectionManager = manager
    }

    fun setDates(list: List<Date>) {
        dates.clear()
        dates.addAll(list)
        // Drops a selected position past the end of the new list.
        selected.retainAll { it in dates.indices }
        adapter?.notifyDataSetChanged()
    }

    fun initialize() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = DayAdapter()
    }

    /** Selects each enabled position (a single-choice strip keeps only the last) and, with [notify], tells the observer. */
    fun selectPositions(positions: List<Int>, notify: Boolean) {
        for (position in positions) {
            if (position !in dates.indices) continue
            val date = dates[position]
            // Only an explicit false skips a position; with no selection manager every in-range
            // position is accepted.
            if (selectionManager?.isDateEnabled(position, date) == false) continue
            // Clearing before each add keeps at most one position, and with notify on, each
            // accepted position is reported in turn.
            selected.clear()
            selected.add(position)
            adapter?.notifyDataSetChanged()
            if (notify) notifySelection(position, date)
        }
    }

    fun clearSelection() {
        selected.clear()
        adapter?.notifyDataSetChanged()
    }

    private fun notifySelection(position: Int, date: Date) {
        val observer = changesObserver ?: return
        // The fields below are read in the default time zone and locale.
        val calendar = Calendar.getInstance().apply { time = date }
        observer.onDateChanged(true, position, date)
        // MONTH is zero-based, so March is sent as "3"; a missing month name is sent as an empty
        // string.
        observer.onDateSelected(
            calendar.get(Calendar.WEEK_OF_YEAR).toString(),
            (calendar.get(Calendar.MONTH) + 1).toString(),
            calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: "",
            calendar.get(Calendar.YEAR).toString(),
            date
        )
    }

    private inner class DayAdapter : Adapter<CalendarViewHolder>() {

        override fun getItemCount() = dates.size

        /**
         * The returned value is inflated as a layout resource in onCreateViewHolder, so it has to
         * be a layout id.
         */
        override fun getItemViewType(position: Int): Int =
            viewManager?.getDayOffset(position, dates[position], position in selected) ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // Seven days fill the strip's width when it is known.
            if (viewSize > 0) view.layoutParams = view.layoutParams.apply { width = viewSize / 7 }
            return CalendarViewHolder(view)
        }

        override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
            viewManager?.bindDay(holder, dates[position], position, position in selected)
            holder.itemView.setOnClickListener {
                // The position is read at click time; NO_POSITION, reported while the adapter has
                // pending updates, is ignored.
                val index = holder.adapterPosition
                if (index != RecyclerView.NO_POSITION) selectPositions(listOf(index), true)
            }
        }
    }
}
