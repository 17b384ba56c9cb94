/*
 * Click listener that dismisses the dialog without cancelling it, whatever view was clicked.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogDismissClick(private val dialog: AlertDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
