package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for list item holders. Subclasses pass their inflated item view.
 */
public abstract class BaseViewHolder extends RecyclerView.w {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
