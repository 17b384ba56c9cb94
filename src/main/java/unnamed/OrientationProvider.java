package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An interface to help determine if recyclerview scrolls in a vertical or horizontal orientation.
 */
public interface OrientationProvider {
    /**
     * HeaderItemDecoration treats a return of 1 as the case that takes the header width off the
     * clip.
     */
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
