package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Click handler that fully expands the given bottom sheet; the clicked view is unused.
 */
internal class BottomSheetExpandClick(private val behavior: BottomSheetBehavior<*>) : (View) -> Unit {

    override fun invoke(view: View) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
