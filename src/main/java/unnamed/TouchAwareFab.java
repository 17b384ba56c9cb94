/*
 * Floating action button that clears its pressed look whenever the base class leaves a touch event
 * unhandled.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.internal.Intrinsics;

public final class TouchAwareFab extends FloatingActionButton {

    public boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkParameterIsNotNull(ev, "ev");
        boolean handled = super.onTouchEvent(ev);
        if (!handled) {
            // Releasing cancels a pending long press.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                this.cancelLongPress();
            }


            // Runs for every unhandled event, not only on release, so the button does not stay
            // drawn as pressed.
            this.setPressed(false);
        }

        return handled;
    }

    public TouchAwareFab(final Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
