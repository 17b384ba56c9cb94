/*
 * MapTouchLayout subclass that turns on gesture interception and forwards raw touches and
 * classified gestures to two listeners set from outside. Raw events go to MapTouchEventListener
 * through onMapTouch, and the gesture hooks call GestureListener. Tap, two-finger tap and pinch
 * also post a delayed onLongPressStart through a Handler. Both listeners must be set before the
 * first touch, because each path that uses one throws NullPointerException while it is null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListeningMapTouchLayout extends MapTouchLayout {
    private ListeningMapTouchLayout.GestureListener gestureListener;
    private MapTouchEventListener touchEventListener;
    private final Handler handler;
    public static final ListeningMapTouchLayout.Companion Companion3 = new ListeningMapTouchLayout.Companion((DefaultConstructorMarker) null);

    /**
     * Runs onLongPressStart 100 ms later on the Handler's thread; each call posts its own
     * callback, and the listener is read when it runs, not when it is posted.
     */
    private final void scheduleLongPress() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                GestureListener listener = ListeningMapTouchLayout.this.gestureListener;
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onLongPressStart();
            }
        }, 100L);
    }

    public final void setTouchEventListener(MapTouchEventListener paramMapTouchEventListener) {
        Intrinsics.checkParameterIsNotNull(paramMapTouchEventListener, "paramMapTouchEventListener");
        this.touchEventListener = paramMapTouchEventListener;
    }

    public final void setGestureListener(ListeningMapTouchLayout.GestureListener paramListener) {
        Intrinsics.checkParameterIsNotNull(paramListener, "paramListener");
        this.gestureListener = paramListener;
    }

    /**
     * True makes the base dispatchTouchEvent run the GestureClassifier and the gesture hooks
     * below.
     */
    @Override
    public boolean shouldInterceptTouch() {
        return true;
    }

    /**
     * Reached for gesture code 4, which the classifier returns when a second pointer goes down;
     * notifies onRotateEnd and leaves the event unhandled.
     */
    @Override
    public boolean isRotateGesture() {
        GestureListener listener = this.gestureListener;
        if (listener == null) {
            Intrinsics.throwNpe();
        }

        listener.onRotateEnd();
        return false;
    }

    @Override
    public boolean isTapGesture() {
        this.scheduleLongPress();
        return false;
    }

    @Override
    public boolean isTwoFingerTapGesture() {
        this.scheduleLongPress();
        return false;
    }

    /**
     * The listener decides here; true marks the event handled, so the base class does not pass it
     * on to child views.
     */
    @Override
    public boolean isPanGesture() {
        GestureListener listener = this.gestureListener;
        if (listener == null) {
            Intrinsics.throwNpe();
        }

        return listener.isPanEnabled();
    }

    @Override
    public boolean isPinchGesture() {
        GestureListener listener = this.gestureListener;
        if (listener == null) {
            Intrinsics.throwNpe();
        }

        listener.onPinchStart();
        this.scheduleLongPress();
        return true;
    }

    @Override
    public boolean onMapTouch(MotionEvent action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        boolean handled = false;
        MapTouchEventListener listener;
        switch (action.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                listener = this.touchEventListener;
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onTouchMove(action);
                break;
            case MotionEvent.ACTION_UP:
                listener = this.touchEventListener;
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onTouchEnd();
                break;
            case MotionEvent.ACTION_DOWN:
                listener = this.touchEventListener;
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onTouchStart();
                break;
            default:
                listener = this.touchEventListener;
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onTouchStart();
        }

        return handled;
    }

    public ListeningMapTouchLayout(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A Handler built without a Looper binds to the constructing thread's Looper, so the view
        // must be created on a thread that has one.
        this.handler = new Handler();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface GestureListener {

        boolean isPanEnabled();

        void onLongPressStart();

        void onPinchStart();

        void onRotateEnd();
    }
}
