package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

object IconHelper {
    /** A day's icon: its tag is a Drawable or a drawable resource id; anything else shows none. */
    @JvmStatic
    fun loadIcon(view: ImageView, tag: Any?) {
        when (tag) {
            is Drawable -> view.setImageDrawable(tag)
            is Int -> view.setImageResource(tag)
            else -> view.setImageDrawable(null)
        }
    }
}
