/*
 * ItemKeyProvider for RecyclerView selection that uses the adapter's item IDs as keys and finds
 * positions by looking up the matching view holder.
 */
package unnamed;

import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewIdAdapter extends ItemKeyProvider {
    private final RecyclerView recyclerView;

    public Long getItemId(int position) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // Null when no adapter is attached yet.
        return adapter != null ? Long.valueOf(adapter.getItemId(position)) : null;
    }

    public int getPositionForId(long id) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForItemId(id);
        // Finds only items whose view holder the RecyclerView currently holds; any other ID gives
        // -1.
        return viewHolder != null ? viewHolder.getLayoutPosition() : -1;
    }

    public RecyclerViewIdAdapter(RecyclerView recyclerView) {
        super(0);

        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public Object getKey(int position) {
        return getItemId(position);
    }

    @Override
    public int getPosition(Object id) {
        return getPositionForId(((Number) id).longValue());
    }
}
