package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasUtilsKt {

    // Rounds only the top corners: the bottom half of the rounded rect is covered by a plain rect.
    public static final void drawTopRoundRect(Canvas $this$drawTopRoundRect, RectF rect, Paint paint, float radius) {
        Intrinsics.checkParameterIsNotNull($this$drawTopRoundRect, "$this$drawTopRoundRect");
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        $this$drawTopRoundRect.drawRoundRect(rect, radius, radius, paint);
        // For a rect 0..100 high with radius 10, the plain rect fills 10..100 and squares off both
        // bottom corners.
        $this$drawTopRoundRect.drawRect(rect.left, rect.top + (float)radius, rect.right, rect.bottom, paint);
    }
}
