package unnamed

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

object BadgeAnimator {
    /**
     * Show a badge with an animation
     * @param view is the badge view to show
     * @param badgeItem is the BadgeItem, containing all informations about
     * the badge
     */
    fun showBadge(view: RelativeLayout, badgeItem: BadgeItem, shortText: Boolean) {
        ViewUtils.INSTANCE.show(view)
        val badge = view.findViewById<TextView>(R.id.badge_text_view)
        if (shortText)
            badge.text = badgeItem.badgeText
        else
            badge.text = badgeItem.fullBadgeText
        view.scaleX = 0f
        view.scaleY = 0f
        ViewCompat.animate(view)
                .setDuration(200)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(BadgeShowListener())
                .start()
    }

    /**
     * Hide a badge with an animation
     * @param view is the badge view to hide
     */
    fun hideBadge(view: View) {
        ViewCompat.animate(view)
                .setDuration(200)
                .scaleX(0f)
                .scaleY(0f)
                .setListener(BadgeHideListener())
                .start()
    }

    /**
     * Shows the badge, sets a new badge background and the badge text
     * without animation
     * @param view is the badge view to update
     * @param badgeItem is the BadgeItem, containing all informations about
     * the badge
     */
    fun updateBadge(view: RelativeLayout, badgeItem: BadgeItem, shortText: Boolean) {
        ViewUtils.INSTANCE.show(view)
        view.background = createBadgeBackground(badgeItem.badgeColor)
        val badge = view.findViewById<TextView>(R.id.badge_text_view)
        if (shortText)
            badge.text = badgeItem.badgeText
        else
            badge.text = badgeItem.fullBadgeText
    }

    /**
     * Create a round shape and colorize it
     * @param badgeColor is the color to apply
     * @return the colored and round Drawable
     */
    fun createBadgeBackground(badgeColor: Int): ShapeDrawable {
        val backgroundDrawable = ShapeDrawable(OvalShape())
        backgroundDrawable.intrinsicHeight = 10
        backgroundDrawable.intrinsicWidth = 10
        val paint = backgroundDrawable.paint
        paint.color = badgeColor
        return backgroundDrawable
    }
}
