/*
 * Global layout listener that calls dismissDialog on each layout pass it sees.
 */
package unnamed

import android.view.ViewTreeObserver

object LayoutReadyListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        dismissDialog()
    }
}
