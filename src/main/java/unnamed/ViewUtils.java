/*
 * Singleton helpers that tint images, switch views between VISIBLE and GONE, and slide views
 * vertically.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();

    public final void setTint(ImageView imageView, int color) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        imageView.setColorFilter(color);
    }

    public final void hide(View view) {
        // A null view is ignored and an INVISIBLE view is left as it is; show behaves the same
        // way.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }

    }

    public final void show(View view) {
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    public final void slideTo(View view, float top) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Animates translationY, an offset from the laid-out position, over 150 ms.
        view.animate().translationY(top).setDuration(150L).start();
    }

    private ViewUtils() {
    }
}
