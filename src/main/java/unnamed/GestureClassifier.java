/*
 * Turns a stream of MotionEvents into an int gesture code that MapTouchLayout dispatches on. Each
 * event's time is stored under its action type in eventTimes. Second-pointer down and up events
 * also record ChinaBoundary.planarDistance between pointers 0 and 1. ACTION_UP reads these values
 * to pick the code, then reset clears them, keeping that up time as previousTapTime for the next
 * gesture.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.util.SparseArray;
import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class GestureClassifier {
    private final SparseArray<Long> eventTimes;
    private Long previousTapTime;
    private float pointerDownDistance;
    private float pointerUpDistance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final int classifyGesture(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        int eventType = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // Recorded before the switch, so reset on ACTION_UP can carry this event's own time
        // forward.
        this.eventTimes.put(eventType, System.currentTimeMillis());
        switch (eventType) {
            case MotionEvent.ACTION_UP:
                Long previousTapTime = this.previousTapTime;
                if (previousTapTime == null) {
                    previousTapTime = 0L;
                }

                long maxTapDuration = 150;
                int result;
                // If both second-pointer events were seen, a change under 10 between the down and
                // up values gives 3, otherwise 6. Without them, a down within 150 ms of the
                // previous up gives 2; for example, an up at 900 ms and a down at 1000 ms differ
                // by 100.
                if (this.eventTimes.get(MotionEvent.ACTION_POINTER_DOWN) != null && this.eventTimes.get(MotionEvent.ACTION_POINTER_UP) != null) {
                    result = (double) Math.abs(this.pointerUpDistance - this.pointerDownDistance) < 10.0D ? 3 : 6;
                } else if (this.eventTimes.get(MotionEvent.ACTION_DOWN).longValue() - previousTapTime <= maxTapDuration) {
                    result = 2;
                } else {
                    result = 0;
                }

                this.reset();
                return result;
            case MotionEvent.ACTION_MOVE:
                // Gives 5 only while more than one pointer is down.
                return pointerCount > 1 ? 5 : 0;
            case MotionEvent.ACTION_CANCEL:
                this.reset();
                return 0;
            case MotionEvent.ACTION_OUTSIDE:
            default:
                return 0;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.pointerDownDistance = ChinaBoundary.planarDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                return 4;
            case MotionEvent.ACTION_POINTER_UP:
                this.pointerUpDistance = ChinaBoundary.planarDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                return 0;
        }
    }

    private final void reset() {
        this.previousTapTime = this.eventTimes.get(MotionEvent.ACTION_UP);
        this.eventTimes.clear();
        this.pointerDownDistance = 0.0F;
        this.pointerUpDistance = 0.0F;
    }

    public GestureClassifier() {
        this.eventTimes = new SparseArray();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
