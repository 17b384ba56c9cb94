/*
 * Reserves space above the first row of each group in getItemOffsets and paints headers over the
 * rows in onDrawOver. Both go through getHeader, which builds, binds, measures and lays out a
 * header once per header id and keeps it in the headers map. A cached header stays bound to the
 * position it was first built for, so refreshHeaders must be called when the adapter's data
 * changes.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Draws the adapter's headers above the first row of each group; the header of the topmost group
 * sticks to the top of the list. Header views are cached per header id until [refreshHeaders].
 */
class StickyHeaderDecoration(private val adapter: StickyHeaderAdapter<RecyclerView.ViewHolder>) : RecyclerView.ItemDecoration() {

    /**
     * Keyed by header id rather than position, so every row of a group reuses one holder.
     */
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    /** Drops the cached headers, so they are built again from the current data. */
    fun refreshHeaders() {
        headers.clear()
    }

    /**
     * Position 0 always starts a group. Any other position starts one when its id differs from the
     * row before: ids 5, 5, 7 give headers at positions 0 and 2.
     */
    private fun hasHeader(position: Int): Boolean =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    private fun getHeader(parent: RecyclerView, position: Int): View {
        val holder = headers.getOrPut(adapter.getHeaderId(position)) {
            val created = adapter.onCreateHeaderViewHolder(parent)
            adapter.onBindHeaderViewHolder(created, position)
            val header = created.itemView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            header.measure(
                ViewGroupSpec.child(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams?.width),
                ViewGroupSpec.child(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams?.height)
            )
            // Without this layout, height stays 0 after measure alone, and getItemOffsets and
            // onDrawOver both read height. Left and top are 0 because onDrawOver moves the canvas
            // instead.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            created
        }
        return holder.itemView
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < adapter.getCount() && hasHeader(position)) {
            outRect.top = getHeader(parent, position).height
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.getCount()) continue
            // Index 0 always draws a header, even in mid-group, which is what keeps the top header
            // in place.
            if (i == 0 || hasHeader(position)) {
                val header = getHeader(parent, position)
                // The first visible group's header stays at the top until the next header pushes it.
                var top = max(0, child.top - header.height)
                // When the next row starts another group, the header rides up with the first
                // child's bottom. A bottom of 30 and a header height of 60 give top -30, so the
                // header is half hidden.
                if (i == 0 && position + 1 < adapter.getCount() && hasHeader(position + 1)) {
                    top = minOf(top, child.bottom - header.height)
                }
                // save and restore keep this translation from reaching the next header drawn.
                canvas.save()
                canvas.translate(child.left.toFloat(), top.toFloat())
                header.draw(canvas)
                canvas.restore()
            }
        }
    }

    private object ViewGroupSpec {
        /**
         * A header without layout params is measured as WRAP_CONTENT, and getChildMeasureSpec
         * takes the padding off the parent's exact width.
         */
        fun child(spec: Int, padding: Int, size: Int?): Int =
            android.view.ViewGroup.getChildMeasureSpec(spec, padding, size ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
