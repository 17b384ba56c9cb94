package unnamed

import android.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Helpers for the intercity departure time slots ("H:mm" texts of a route schedule). */
object DateTimeUtils {

    /** Seat-count key of a departure time: the time text in Base64. */
    fun asBase64(text: String, noWrap: Boolean): String =
        Base64.encodeToString(text.toByteArray(), if (noWrap) Base64.NO_WRAP else Base64.DEFAULT)

    /** "7:5" -> "07:05" (24-hour) or "7:05 AM". */
    fun convertTime(time: String, is24Hour: Boolean): String {
        val parts = time.split(":")
        val hour = parts[0].trim().toInt()
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        return if (is24Hour) String.format(Locale.US, "%02d:%02d", hour, minute)
        else String.format(Locale.US, "%d:%02d %s", if (hour % 12 == 0) 12 else hour % 12, minute, if (hour < 12) "AM" else "PM")
    }

    /** Drops seconds and milliseconds. */
    fun normalize(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** Reads the device-zone wall time of [date] as the same wall time in [timeZone] (null or empty: no change). */
    fun adjust(date: Date, timeZone: String?): Date {
        if (timeZone.isNullOrEmpty()) return date
        val local = Calendar.getInstance().apply { time = date }
        return Calendar.getInstance(TimeZone.getTimeZone(timeZone)).apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
                local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND))
        }.time
    }

    /** The AM/PM marker of a formatted time ("7:05 AM" -> "AM"); empty for a 24-hour time. */
    fun toSuffix(time: String): String = time.trim().substringAfterLast(' ', "").takeIf { it.none(Char::isDigit) } ?: ""
}
