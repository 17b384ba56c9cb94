/*
 * Receives raw touch start, move and end notifications from ListeningMapTouchLayout.
 */
package unnamed;

import android.view.MotionEvent;

public interface MapTouchEventListener {
    void onTouchMove(MotionEvent paramMotionEvent);

    void onTouchEnd();

    void onTouchStart();
}
