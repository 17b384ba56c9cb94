package unnamed

import android.view.View

class BadgeHideListener: ix() {
    override fun b(view: View?) {
        ViewUtils.hide(view)
    }
}
