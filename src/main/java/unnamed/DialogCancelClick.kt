/*
 * Click listener that cancels the dialog, so its cancel listener also fires.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogCancelClick(private val dialog: AlertDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.cancel()
    }
}
