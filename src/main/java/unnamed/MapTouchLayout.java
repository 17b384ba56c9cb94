/*
 * Base map container that can take over touch dispatch. Every event goes first to onMapTouch. When
 * shouldInterceptTouch returns true, a GestureClassifier also classifies the event, and the
 * resulting code routes it to one of the overridable gesture hooks. For codes 2, 4 and 5 the event
 * is shifted so its pointer centroid sits on the point given to setCenterCoordinates. If
 * onMapTouch or the hook reports handled, the event is consumed and child views never see it;
 * every hook here returns false, so subclasses opt in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class MapTouchLayout extends RelativeLayout {
    public static final MapTouchLayout.Companion Companion = new Companion((DefaultConstructorMarker) null);
    private GestureClassifier gestureClassifier;
    private Point centerCoordinates;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        boolean result = this.onMapTouch(event);
        if (this.shouldInterceptTouch()) {
            GestureClassifier gestureClassifier = this.gestureClassifier;
            if (gestureClassifier == null) {
                Intrinsics.throwNpe();
            }

            int gestureType = gestureClassifier.classifyGesture(event);
            // The shift changes the event in place, and child views receive the shifted event.
            if (Companion.isMultiTouchAction(gestureType)) {
                event = Companion.adjustEventToCenter(event, this.centerCoordinates);
            }

            // handleGesture sits first in the OR, so the hook runs even when onMapTouch already
            // returned true.
            result = this.handleGesture(gestureType) || result;
        }

        return result || super.dispatchTouchEvent(event);
    }

    public final void setCenterCoordinates(Point coordinates) {
        Intrinsics.checkParameterIsNotNull(coordinates, "coordinates");
        this.centerCoordinates = coordinates;
    }

    /**
     * Codes from GestureClassifier: 1 isTapGesture, 2 isPanGesture, 3 isPinchGesture, 4
     * isRotateGesture, 5 isLongPressGesture, 6 isTwoFingerTapGesture; anything else, including 0,
     * is unhandled. For example, a two-pointer move gives 5.
     */
    private final boolean handleGesture(int gestureType) {
        boolean handled;
        switch (gestureType) {
            case 1:
                handled = this.isTapGesture();
                break;
            case 2:
                handled = this.isPanGesture();
                break;
            case 3:
                handled = this.isPinchGesture();
                break;
            case 4:
                handled = this.isRotateGesture();
                break;
            case 5:
                handled = this.isLongPressGesture();
                break;
            case 6:
                handled = this.isTwoFingerTapGesture();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private final void initGestureClassifier() {
        this.gestureClassifier = new GestureClassifier();
    }

    public boolean shouldInterceptTouch() {
        return false;
    }

    public boolean onMapTouch(MotionEvent action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        return false;
    }

    public boolean isTapGesture() {
        return false;
    }

    public boolean isTwoFingerTapGesture() {
        return false;
    }

    public boolean isPinchGesture() {
        return false;
    }

    public boolean isRotateGesture() {
        return false;
    }

    public boolean isPanGesture() {
        return false;
    }

    /**
     * Private, so no subclass can override it, and code 5 always reports unhandled.
     */
    private final boolean isLongPressGesture() {
        return false;
    }

    public MapTouchLayout(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.initGestureClassifier();
    }

    public static final class Companion {
        /** Moves the event so that the centroid of its pointers lies on the given center. */
        public final MotionEvent adjustEventToCenter(MotionEvent motionEvent, Point centerCoordinates) {
            Intrinsics.checkParameterIsNotNull(motionEvent, "motionEvent");
            int pointerCount = motionEvent.getPointerCount();
            float centroidX = 0.0F;
            float centroidY = 0.0F;

            for (int i = 0; i < pointerCount; ++i) {
                centroidX += motionEvent.getX(i);
                centroidY += motionEvent.getY(i);
            }

            // Pointers at (100,200) and (300,400) give centroid (200,300); with a center of
            // (500,500) the event is offset by (300,200).
            centroidX /= (float) pointerCount;
            centroidY /= (float) pointerCount;
            // Without a center set, the event comes back unmoved.
            if (centerCoordinates != null) {
                int centerX = centerCoordinates.x;
                int centerY = centerCoordinates.y;
                float dx = (float) centerX - centroidX;
                float dy = (float) centerY - centroidY;
                motionEvent.offsetLocation(dx, dy);
            }

            return motionEvent;
        }

        public final boolean isMultiTouchAction(int gestureType) {
            return gestureType == 2 || gestureType == 4 || gestureType == 5;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
