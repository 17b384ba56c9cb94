package unnamed

import java.util.Calendar

/** Day-level helpers of the event calendar: a day is its Calendar at midnight. */
object CalendarDayUtils {

    @JvmStatic
    fun normalize(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    @JvmStatic
    fun today(): Calendar = normalize(Calendar.getInstance())
}
