/*
 * Makes this container take vertical scrolls and flings from a nested RecyclerView before the list
 * does. Downward movement goes to the container until it reaches its bottom. Upward movement goes
 * to it only once the list shows its first item flush at the top.
 */
package com.mivitra.lib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestedScrollView(context: Context, attrs: AttributeSet): androidx.core.widget.NestedScrollView(
    context, attrs) {

    // This view consumes the scroll while the nested list sits at its top (scrolling up)
    // or while this view can still scroll down.
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (!consumePreScroll(target, dy, consumed)) super.onNestedPreScroll(target, dx, dy, consumed)
    }

    // The typed form, which RecyclerView dispatches; the same rule.
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!consumePreScroll(target, dy, consumed)) super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    /**
     * Expects target to be a RecyclerView with a LinearLayoutManager. Returns true when this view
     * took the vertical delta, so the caller skips the default handling.
     */
    private fun consumePreScroll(target: View, dy: Int, consumed: IntArray): Boolean {
        val recyclerView = target as RecyclerView
        if ((dy < 0 && isScrolledToTop(recyclerView)) ||
            (dy > 0 && !isScrolledToBottom(this))
        ) {
            scrollBy(0, dy)
            // Claiming all of dy leaves nothing for the list. For example, dy = -30 with the list
            // at its top scrolls this view up 30 px, and the list stays put.
            consumed[1] = dy
            return true
        }
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val recyclerView = target as RecyclerView
        if ((velocityY < 0 && isScrolledToTop(recyclerView)) ||
            (velocityY > 0 && !isScrolledToBottom(this))
        ) {
            // Returning true keeps the list from flinging; the velocity is truncated to an Int.
            fling(velocityY.toInt())
            return true
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    private fun isScrolledToBottom(view: NestedScrollView): Boolean {
        return !view.canScrollVertically(1)
    }

    private fun isScrolledToTop(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            return false
        }
        val firstItemView =
            layoutManager.getChildAt(0)
        // A missing first child, or one offset such as top = -12, counts as not at top, so the
        // list keeps scrolling itself.
        return firstItemView?.top == 0
    }
}
