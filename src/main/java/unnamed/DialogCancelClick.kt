package unnamed

import android.view.View

/**
 * Click handler that calls cancel, not dismiss, on the held dialog; the view is unused.
 */
internal class DialogCancelClick(private val dialog: h) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.cancel()
    }
}
