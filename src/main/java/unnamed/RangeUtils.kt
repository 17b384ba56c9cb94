package unnamed

import java.util.Calendar

object RangeUtils {
    /** True when the day lies from the first to the last selected day, both included. */
    @JvmStatic
    fun isInRange(day: Calendar, settings: CalendarSettings): Boolean {
        val selected = settings.selectedDays
        if (selected.isEmpty()) return false
        return !day.before(selected.minOrNull()) && !day.after(selected.maxOrNull())
    }
}
