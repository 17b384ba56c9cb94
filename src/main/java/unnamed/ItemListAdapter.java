/*
 * Base RecyclerView adapter that keeps an untyped item list and leaves view holders and binding to
 * subclasses. Only clearItems calls notifyDataSetChanged, so after any other edit the caller has
 * to notify the adapter itself.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemListAdapter <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<Object> items = new ArrayList<>();

    public final ArrayList<Object> getItems(){
        return items;
    }

    public final void addItem(Object book){
        items.add(book);
    }

    public final void removeItem(Object book){
        items.remove(book);
    }

    /**
     * Replaces the first element equal to book with book at the same position; for example [a, b,
     * c] with b2 equal to b gives [a, b2, c]. If no equal element exists, nothing changes.
     */
    public final void refreshItem(Object book){
        int index = items.indexOf(book);
        items.remove(book);
        if (index>-1){
            items.add(index, book);
        }
    }

    public final void addAll(Collection<? extends Object> books){
        if (books != null){
            items.addAll(books);
        }
    }

    public final int indexOfItem(Object book){
        return items.indexOf(book);
    }

    public final void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list is empty; on a non-empty list an out-of-range index still
     * throws.
     */
    public final Object getItem(int itemIndex){
        return items.size() > 0 ? items.get(itemIndex) : null;
    }

    @Override
    public long getItemId(int i) {
        Object item = getItem(i);
        // Equal items share an id because it comes from hashCode, and a null item gives 0.
        return item != null ? item.hashCode() : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final boolean hasItems(){
        return !items.isEmpty();
    }
}
