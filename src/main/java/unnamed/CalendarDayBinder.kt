/*
 * Binds each calendar day cell. It writes the day-of-month and weekday labels, then shows or hides
 * a dot from the route's departure map, which is keyed by the string DateUtils.formatDate
 * produces. getDayOffset returns a layout resource id: one layout for the selected day and another
 * for all other days.
 */
package unnamed

import kotlinx.android.synthetic.main.calendar_day_rectangle_non_price.view.*
import android.view.View
import java.util.Date

class CalendarDayBinder(private val routeConfig: RouteConfig) : DayStateProvider {

    override fun bindDay(
        holder: CalendarViewHolder,
        date: Date,
        position: Int,
        isSelected: Boolean
    ) {
        holder.itemView.tv_date_calendar_item.text = DateFormatter.INSTANCE.formatDayOfMonth(date)
        holder.itemView.tv_day_calendar_item.text = DateFormatter.INSTANCE.formatWeekday(date)

        val displayDate = DateUtils.INSTANCE.formatDate(date)

        // When departure is null or empty, the dot is left as the recycled view had it. Only
        // Double values count: values 2.0, 1.5 and a string sum to 3.5.
        routeConfig.departure?.keys?.let {
            if (it.isNotEmpty()) {
                val times = routeConfig.departure!![displayDate]
                var total = 0.0
                if (times != null && times.isNotEmpty()) {
                    for (time in times.values) {
                        if (time is Double) {
                            total += time
                        }
                    }
                }
                // The dot is shown when the day's summed values are positive and is hidden
                // otherwise.
                if (total > 0) {
                    makeVisible(holder.itemView.dot)
                } else {
                    holder.itemView.dot.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getDayOffset(position: Int, date: Date, isSelected: Boolean): Int {
        return if (isSelected) {
            R.layout.calendar_day_rectangle_offer2
        } else {
            R.layout.calendar_day_rectangle_non_price
        }
    }
}
