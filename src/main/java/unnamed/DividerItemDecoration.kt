/*
 * Draws the theme's list divider after each visible RecyclerView child and reserves matching space
 * for it. In a vertical list, getItemOffsets adds the divider's height below each item; in a
 * horizontal list it adds the divider's width to the right. onDraw paints the drawable into that
 * gap, clamped to the parent's padded area. Both methods decide direction the same way, so the
 * reserved space and the drawn line stay in step.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    init {
        // The theme must define android:listDivider. If it does not, divider is null and every
        // later divider!! throws.
        val a = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        a.recycle()
    }

    /**
     * A layout manager that is not a LinearLayoutManager is reported as an IllegalStateException
     * with a clear message, rather than a bare cast failure.
     */
    private fun getOrientation(parent: RecyclerView): Int {
        val layoutManager = try {
            parent.getLayoutManager() as LinearLayoutManager
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "DividerDecoration can only be used with a LinearLayoutManager.", e
            )
        }
        return layoutManager.orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // A vertical list gets horizontal lines, which drawVertical draws.
        if (getOrientation(parent) == orientation) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left: Int = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        val top: Int = parent.getPaddingTop()
        val bottom: Int = parent.getHeight() - parent.getPaddingBottom()
        val childCount: Int = parent.getChildCount()
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val childLeft: Int = left
            // Example: a child bottom of 100, a bottomMargin of 8, a divider height of 2 and an
            // inner parent bottom of 500 give bounds from y 108 to 110 across the padded width.
            // max and min keep the line inside the padding.
            val childTop: Int = max(top, child.getBottom() + params.bottomMargin)
            val childRight: Int = right
            val childBottom: Int =
                min(bottom, childTop + divider!!.getIntrinsicHeight())
            divider!!.setBounds(childLeft, childTop, childRight, childBottom)
            divider!!.draw(c)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val top: Int = parent.getPaddingTop()
        val bottom: Int = parent.getHeight() - parent.getPaddingBottom()
        val left: Int = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        val childCount: Int = parent.getChildCount()
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val childTop: Int = top
            // This mirrors drawVertical turned sideways: the line starts just after the child's
            // right margin and spans the padded height.
            val childLeft: Int = max(left, child.getRight() + params.rightMargin)
            val childBottom: Int = bottom
            val childRight: Int = min(right, childLeft + divider!!.getIntrinsicWidth())
            divider!!.setBounds(childLeft, childTop, childRight, childBottom)
            divider!!.draw(c)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (getOrientation(parent) == orientation) {
            // This is the index operator set(left, top, right) with bottom as the assigned value,
            // so only the bottom offset is non-zero.
            outRect[0, 0, 0] = divider!!.getIntrinsicHeight()
        } else {
            outRect[0, 0, divider!!.getIntrinsicWidth()] = 0
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
        private val orientation: Int = LinearLayoutManager.VERTICAL
    }
}
