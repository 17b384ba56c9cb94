/*
 * Rebuilds the decoration's sticky headers whenever the adapter reports a full data change.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class StickyHeaderObserver(private val decoration: StickyHeaderDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.refreshHeaders()
    }
}
