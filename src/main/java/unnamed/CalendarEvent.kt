package unnamed

import android.widget.TextView
import java.util.Calendar

/** A marked day, equal to any event on the same Calendar; keeps the day label that shows it. */
class CalendarEvent(val calendar: Calendar) {
    var view: TextView? = null

    override fun equals(other: Any?) = other is CalendarEvent && other.calendar == calendar

    override fun hashCode() = calendar.hashCode()
}
