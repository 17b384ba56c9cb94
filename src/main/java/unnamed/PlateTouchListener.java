/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks.
 * onInterceptTouchEvent finds the child under each event and feeds the event to a GestureDetector.
 * The detector reports a tap through onSingleTapUp, which leads to onItemClick, and a long press
 * through its onLongPress callback, which calls onItemLongClick. The listener never claims the
 * gesture, so the RecyclerView's own scrolling and the child views keep receiving touches.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class PlateTouchListener implements RecyclerView.OnItemTouchListener {
    private final Context context;
    /**
     * Set once in the constructor; events reach it only through onInterceptTouchEvent.
     */
    private GestureDetector gestureDetector;
    private final OnItemClickListener listener;
    private final RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public PlateTouchListener(Context context, OnItemClickListener mListener, RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mListener, "mListener");
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.context = context;
        this.listener = mListener;
        this.recyclerView = recyclerView;
        // A long press ends with no click, because the detector does not report a tap-up after a
        // long press.
        this.gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // Looks up the child again at the press point; a press over empty space calls
                // nothing.
                View childView = PlateTouchListener.this.getRecyclerView().findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) and is passed on
                    // unchanged.
                    PlateTouchListener.this.getListener().onItemLongClick(childView, PlateTouchListener.this.getRecyclerView().getChildAdapterPosition(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // Returning true makes the detector's onTouchEvent report true for the finger lift
                // that ends a tap, which is how onInterceptTouchEvent spots clicks.
                return true;
            }
        });
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Events over empty space are not fed to the detector at all, so it only sees touches that
        // land on items.
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            GestureDetector gestureDetector = this.gestureDetector;
            Boolean tapped = gestureDetector != null ? Boolean.valueOf(gestureDetector.onTouchEvent(e)) : null;
            if (tapped == null) {
                // throwNpe throws NullPointerException; the detector is assigned in the
                // constructor.
                Intrinsics.throwNpe();
            }
            if (tapped.booleanValue()) {
                this.listener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
        }
        // Always false, so the RecyclerView keeps the touch stream and does not route events to
        // onTouchEvent below.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(motionEvent, "motionEvent");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
