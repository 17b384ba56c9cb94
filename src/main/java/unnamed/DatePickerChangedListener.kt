/*
 * Turns on the positive button of the dialog it was built with whenever the user changes the
 * picked date; the chosen values themselves are not read here.
 */
package unnamed

import android.content.DialogInterface
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

internal class DatePickerChangedListener(private val dialog: AlertDialog) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c.set(year, month, dayOfMonth)
        // the dialog's positive button
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.isEnabled = true
    }
}
