package unnamed

import android.graphics.Color
import java.util.Calendar

/**
 * What a month grid shows: its cell layout, type (0 shows no events), bounds, disabled and icon
 * days, the selected days and the label colours.
 */
class CalendarSettings(var itemLayoutResource: Int) {
    var calendarType = 0
    var calendarDays: List<CalendarDay>? = null
    var isIconsEnabled = true
    var minimumDate: Calendar? = null
    var maximumDate: Calendar? = null
    var disabledDays: List<Calendar> = emptyList()
    var selectedDays: List<Calendar> = emptyList()
    var daysLabelsColor = Color.BLACK
    var todayLabelColor = Color.BLUE
    var selectionLabelColor = Color.WHITE
    var selectionColor = Color.BLUE
    var outOfRangeLabelsColor = Color.LTGRAY
    var disabledLabelsColor = Color.LTGRAY
}
