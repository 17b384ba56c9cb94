/*
 * ReplacementSpan that widens its text by a number of space characters on each side, measuring and
 * drawing the padded string itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingSpan extends ReplacementSpan {

    private final int leftPadding;
    private final int rightPadding;

    public PaddingSpan(int leftPadding, int rightPadding) {
        super();

        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    public PaddingSpan(int padding) {
        this(padding, padding);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Intrinsics.checkParameterIsNotNull(text, "text");
        float spaceWidth = paint.measureText(" ", 0, 1);
        float textWidth = paint.measureText(text, start, end);

        // Padding is counted in widths of one space in this paint: text 40 px, space 5 px, left 2
        // and right 1 give 40 + 5 × 3 = 55.
        return (int) (textWidth + (spaceWidth * (leftPadding + rightPadding)));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        StringBuilder builder = new StringBuilder();

        for (int i = 0, count = leftPadding; i < count; ++i) {
            builder.append(' ');
        }

        builder.append(text.subSequence(start, end));

        for (int i = 0, count = rightPadding; i < count; ++i) {
            builder.append(' ');
        }

        // Draws the spaces and text as one string starting at x, with y used as the baseline
        // rather than the top.
        canvas.drawText(builder.toString(), x, (float) y, paint);
    }
}
