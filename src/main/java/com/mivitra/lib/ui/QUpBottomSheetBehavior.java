package com.mivitra.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class QUpBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Time of the last down event in milliseconds, reset to 0 after an up or cancel.
     */
    private long lastTouchTime;
    private boolean touchEnabled = true;
    private boolean nestedFlingEnabled = true;

    public QUpBottomSheetBehavior() {}

    public QUpBottomSheetBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        boolean clickable;
        // an up or cancel within 300 ms of the down event is passed on to the sheet but not reported as handled
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
            clickable = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // For example, a down at 1000 and an up at 1250 give 250, which is not above 300, so
            // the up is blocked. Exactly 300 ms is still blocked. An up with no prior down
            // measures from 0 and passes.
            clickable = System.currentTimeMillis() - lastTouchTime > 300;
            lastTouchTime = 0;
        } else {
            clickable = true;
        }
        // Because of short-circuiting, the superclass never receives an event while touch is
        // disabled; a blocked event still reaches it but is reported as not handled.
        return touchEnabled && super.onTouchEvent(parent, child, event) && clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return touchEnabled && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        return nestedFlingEnabled && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return nestedFlingEnabled && super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
