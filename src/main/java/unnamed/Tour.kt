/*
 * Builder collects the settings and build wraps it. show reads them from the builder at call time,
 * so changes made to the builder after build still take effect. show inflates the content, puts
 * the text into its first TextView and wraps it in a PopupWindow. The window goes below the
 * anchor, or above it for Gravity.TOP, and is kept in popup so that dismiss can close it.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A one-time hint shown in a popup next to a view of the screen: the layout's first TextView gets
 * the text. A touch closes it when dismissOnTouch is set (the default).
 */
class Tour private constructor(private val b: Builder) {

    /**
     * Holds only the window of the latest show; dismiss before any show does nothing.
     */
    private var popup: PopupWindow? = null

    fun show() {
        val anchor = b.anchor ?: return
        // A detached anchor can't host the popup, so show is tried again through the anchor's post
        // queue.
        if (anchor.windowToken == null && !anchor.isAttachedToWindow) {
            anchor.post { show() }
            return
        }
        // A layoutRes of 0 means no layout was given, and a bare TextView becomes the content.
        val content = if (b.layoutRes != 0) LayoutInflater.from(b.context).inflate(b.layoutRes, null, false) else TextView(b.context)
        // When the layout holds no TextView, the text is not shown at all.
        firstTextView(content)?.text = b.text
        // Without a color, the layout keeps its own background.
        b.color?.let { content.background = ColorDrawable(it) }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable)
        window.isOutsideTouchable = b.dismissOnTouch
        window.isTouchable = true
        if (b.dismissOnTouch) content.setOnClickListener { window.dismiss() }
        // Style 0 turns off the window's enter and exit animation.
        if (!b.animated) window.animationStyle = 0
        // The offset is truncated, so 12.7 gives 12 pixels.
        val offset = b.offset.toInt()
        if (b.gravity == Gravity.TOP) {
            // The content is measured first because its height is needed before the window is
            // shown.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // showAsDropDown puts the popup's top at the anchor's bottom. Anchor 100, content 50
            // and offset 10 give y -160, so the popup ends 10 pixels above the anchor's top.
            window.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight + offset))
        } else {
            // Every gravity other than TOP places the popup below the anchor.
            window.showAsDropDown(anchor, 0, offset)
        }
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
    }

    /**
     * Searches depth-first in child order, checking the view itself first.
     */
    private fun firstTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstTextView(view.getChildAt(i))?.let { return it }
        return null
    }

    class Builder(val context: Context) {
        var anchor: View? = null
        var text: CharSequence? = null
        var layoutRes = 0
        var color: Int? = null
        var radius = 0
        var dismissOnTouch = true
        var offset = 0f
        var focusable = false
        var gravity = Gravity.BOTTOM
        var animated = true
        var transparentOverlay = true

        /**
         * Each pair of setters here writes the same field, so whichever is called later wins.
         */
        fun target(view: View) = apply { anchor = view }
        fun anchorView(view: View) = apply { anchor = view }
        fun title(text: CharSequence) = apply { this.text = text }
        fun text(text: CharSequence) = apply { this.text = text }
        fun layout(layoutRes: Int) = apply { this.layoutRes = layoutRes }
        fun contentView(layoutRes: Int) = apply { this.layoutRes = layoutRes }
        fun color(color: Int) = apply { this.color = color }
        fun backgroundColor(color: Int) = apply { this.color = color }
        fun radius(radius: Int) = apply { this.radius = radius }
        fun dismissOnTouch(dismiss: Boolean) = apply { dismissOnTouch = dismiss }
        fun offset(offset: Float) = apply { this.offset = offset }
        fun margin(margin: Float) = apply { offset = margin }
        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun transparentOverlay(transparent: Boolean) = apply { transparentOverlay = transparent }
        fun build() = Tour(this)
    }
}
