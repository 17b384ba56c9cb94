/*
 * Animation-end listener used by BadgeAnimator.showBadge: it shows the view through ViewUtils once
 * the scale-up animation completes.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

class BadgeShowListener: ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        ViewUtils.INSTANCE.show(view)
    }
}
