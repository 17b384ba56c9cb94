/*
 * Animation-end listener used by BadgeAnimator.hideBadge: it hides the view through ViewUtils once
 * the scale-down animation finishes.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

class BadgeHideListener: ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        ViewUtils.INSTANCE.hide(view)
    }
}
