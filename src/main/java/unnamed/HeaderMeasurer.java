package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Puts a header view's measured size into a rect: right = width, bottom = height. */
public final class HeaderMeasurer {
    public void measure(Rect bounds, View header) {
        bounds.set(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
