/*
 * Watches global layout passes on an activity's decor view and pads the given content view at the
 * bottom by the gap between the screen height and the bottom of the visible window frame, which
 * grows when the soft keyboard shows. When the gap drops back to zero, the padding is cleared and
 * the keyboard is marked hidden. The listener is registered in the constructor only on API 19 and
 * above.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/*====================================================================================================================================================================
                                                                    KEYBOARDINSETHANDLER
====================================================================================================================================================================*/

public final class KeyboardInsetHandler
{
    private View decorView;
    private View contentView;
    private boolean keyboardVisible;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardInsetHandler(Activity act, View contentView)
    {
        super();

        this.contentView = contentView;

        decorView = act.getWindow().getDecorView();

        layoutListener =  (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout()
            {
                Rect r = new Rect();

                getDecorView(KeyboardInsetHandler.this).getWindowVisibleDisplayFrame(r);

                Context context = getDecorView(KeyboardInsetHandler.this).getContext();

                // The gap is the display height minus the frame bottom, e.g. a 2200 px screen with
                // a frame bottom of 1400 gives 800 px of padding.
                int h = context.getResources().getDisplayMetrics().heightPixels - r.bottom;

                if (h != 0) {
                    // Changes padding only when it differs, so later layout passes with the same
                    // gap do nothing. Left, top and right padding are replaced with 0.
                    if (getContentView(KeyboardInsetHandler.this).getPaddingBottom() != h)
                    {
                        setKeyboardVisible(true);
                        getContentView(KeyboardInsetHandler.this).setPadding(0, 0, 0, h);

                    }
                    return;
                }

                // With no gap, the bottom padding is cleared and the flag reset, but only when
                // padding had been set.
                if (getContentView(KeyboardInsetHandler.this).getPaddingBottom() != 0) {
                    setKeyboardVisible(false);
                    getContentView(KeyboardInsetHandler.this).setPadding(0, 0, 0, 0);

                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
            decorView = act.getWindow().getDecorView();

    }


    /**
     * Static accessors through which the anonymous listener reads the handler's views.
     */
    public static final View getDecorView(KeyboardInsetHandler handler) {
        return handler.decorView;
    }


    public static final View getContentView(KeyboardInsetHandler handler) {
        return handler.contentView;
    }


    public final void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }
}
