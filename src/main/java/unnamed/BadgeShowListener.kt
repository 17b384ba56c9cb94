package unnamed

import android.view.View

class BadgeShowListener: ix() {
    override fun b(view: View?) {
        ViewUtils.show(view)
    }
}
