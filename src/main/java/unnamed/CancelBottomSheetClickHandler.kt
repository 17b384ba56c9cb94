/*
 * Click handler, callable as a Kotlin function of View, that cancels the bottom sheet dialog it
 * holds.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CancelBottomSheetClickHandler(private val dialog: BottomSheetDialog) :
	Function1<View, Unit> {
	override fun invoke(view: View) {
		dialog!!.cancel()
	}
}
