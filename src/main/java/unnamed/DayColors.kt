package unnamed

import android.graphics.Typeface
import android.widget.TextView
import java.util.Calendar

/** Colours of a day label in the month grid. */
object DayColors {
    @JvmStatic
    fun setDayColors(label: TextView, textColor: Int, typeface: Int, background: Int) {
        label.setTypeface(null, typeface)
        label.setTextColor(textColor)
        label.setBackgroundResource(background)
    }

    @JvmStatic
    fun setSelectedDayColors(label: TextView, settings: CalendarSettings) {
        label.setTypeface(null, Typeface.BOLD)
        label.setTextColor(settings.selectionLabelColor)
        label.setBackgroundColor(settings.selectionColor)
    }

    /** Today in bold with its own colour, other days of the month plain. */
    @JvmStatic
    fun setCurrentMonthDayColors(day: Calendar, today: Calendar, label: TextView, settings: CalendarSettings) {
        if (day == today) setDayColors(label, settings.todayLabelColor, Typeface.BOLD, R.drawable.background_transparent)
        else setDayColors(label, settings.daysLabelsColor, Typeface.NORMAL, R.drawable.background_transparent)
    }
}
