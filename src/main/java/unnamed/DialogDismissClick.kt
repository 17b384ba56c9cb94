package unnamed

import android.view.View

/**
 * Click handler that calls dismiss on the held dialog; the clicked view is unused.
 */
internal class DialogDismissClick(private val dialog: h) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
