package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasUtilsKt {

    // Rounds only the top corners: the bottom half of the rounded rect is covered by a plain rect.
    public static final void drawTopRoundRect(Canvas canvas, RectF rect, Paint paint, float radius) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        canvas.drawRoundRect(rect, radius, radius, paint);
        // For a rect 0..100 high with radius 10, the plain rect fills 10..100 and squares off both
        // bottom corners.
        canvas.drawRect(rect.left, rect.top + (float)radius, rect.right, rect.bottom, paint);
    }
}
