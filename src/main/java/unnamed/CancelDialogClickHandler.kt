/*
 * Click handler that cancels its dialog and ignores the clicked view.
 */
package unnamed

import android.view.View

internal class CancelDialogClickHandler(private val dialog: h) : Function1<View, Unit> {
	override fun invoke(view: View) {
		dialog.cancel()
	}
}
