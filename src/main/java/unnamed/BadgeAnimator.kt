package unnamed

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

object BadgeAnimator {
    /**
     * Show a badge with an animation
     * @param view is the badge view to show
     * @param badgeItem is the BadgeItem, containing all informations about
     * the badge
     */
    fun showBadge(view: RelativeLayout, badgeItem: BadgeItem, shortText: Boolean) {
        ViewUtils.show(view)
        val badge = view.findViewById<TextView>(R.id.badge_text_view)
        if (shortText)
            badge.text = badgeItem.badgeText
        else
            badge.text = badgeItem.fullBadgeText
        view.scaleX = 0f
        view.scaleY = 0f
        ir_2.n(view)
                .a(200)
                .c(1f)
                .d(1f)
                .a(BadgeShowListener())
                .c()
    }

    /**
     * Hide a badge with an animation
     * @param view is the badge view to hide
     */
    fun hideBadge(view: View) {
        ir_2.n(view)
                .a(200)
                .c(0f)
                .d(0f)
                .a(BadgeHideListener())
                .c()
    }

    /**
     * Shows the badge, sets a new badge background and the badge text
     * without animation
     * @param view is the badge view to update
     * @param badgeItem is the BadgeItem, containing all informations about
     * the badge
     */
    fun updateBadge(view: RelativeLayout, badgeItem: BadgeItem, shortText: Boolean) {
        ViewUtils.show(view)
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
