package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws header views on the canvas of a [RecyclerView].
 *
 * [orientationProvider] is needed to tell if the created header is applied in
 * a horizontal list or in a vertical list.
 */
public final class HeaderItemDecoration {

    private final OrientationProvider orientationProvider;

    private final HeaderMeasurer headerMeasurer;

    /**
     * Reused on every draw, so no Rect is allocated per frame. It only holds the bounds from the
     * latest call.
     */
    private final Rect clipBounds;

    private HeaderItemDecoration(OrientationProvider orientationProvider,
                                        HeaderMeasurer headerMeasurer) {
        this.orientationProvider = orientationProvider;
        this.headerMeasurer = headerMeasurer;
        this.clipBounds = new Rect();
    }


    public HeaderItemDecoration(OrientationProvider orientationProvider) {
        // Each instance gets its own HeaderMeasurer.
        this(orientationProvider, new HeaderMeasurer());
    }


    /**
     * Draw one provided header on canvas
     */
    public final void drawHeader(RecyclerView recyclerView, Canvas canvas, View header, Rect offset) {
        // The restore after drawing undoes the clip and translation below, so they never affect
        // later drawing on this canvas.
        canvas.save();
        if (recyclerView.getLayoutManager() == null) {
            throw new NullPointerException();
        }

        if (recyclerView.getLayoutManager().getClipToPadding()) {
            this.computeHeaderBounds(this.clipBounds, recyclerView, header);
            // The clip is set before translating, so clipBounds are in the list's coordinates, not
            // the header's.
            canvas.clipRect(this.clipBounds);
        }

        // Moves the canvas origin to the header's position, because header.draw paints at its own
        // origin.
        canvas.translate((float)offset.left, (float)offset.top);
        header.draw(canvas);
        canvas.restore();
    }

    // Measures the header into bounds, then sets bounds to the list's padded area
    // reduced by the measured header width (orientation 1) or height (otherwise).
    private final void computeHeaderBounds(Rect bounds, RecyclerView recyclerView, View header) {
        this.headerMeasurer.measure(bounds, header);
        if (this.orientationProvider.getOrientation(recyclerView) == 1) {
            bounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight() - bounds.right,
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            bounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight(),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom() - bounds.bottom);
        }

    }
}
