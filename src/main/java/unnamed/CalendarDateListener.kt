/*
 * Date-change listener shared through one INSTANCE; on each change it sets a new Calendar to the
 * picked year, zero-based month and day.
 */
package unnamed

import android.widget.DatePicker
import java.util.Calendar

internal class CalendarDateListener : DatePicker.OnDateChangedListener {
	override fun onDateChanged(picker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
		val calendar = Calendar.getInstance()
		calendar[year, monthOfYear] = dayOfMonth
	}

	companion object {
		val INSTANCE = CalendarDateListener()
	}
}
