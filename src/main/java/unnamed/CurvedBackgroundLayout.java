/*
 * RelativeLayout that paints its own filled shape: onDraw fills a path built from the curve size
 * given to setCurve, using the color given to setColor. The shape rises from the left edge at
 * curveHeight to the top at the horizontal center and falls back to curveHeight at curveWidth.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ViewConstructor"})
public final class CurvedBackgroundLayout extends RelativeLayout {
    private final Context context;

    public final Context getMContext() {
        return this.context;
    }

    private final Paint paint;
    private final Path path;
    private int color;
    private boolean flat;
    private int curveWidth;
    private int curveHeight;

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A non-null background also clears a ViewGroup's will-not-draw state, so onDraw gets
        // called.
        this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.space_transparent));
    }

    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        this.paint.setColor(this.color);
        this.path.reset();
        this.path.moveTo(0.0F, (float)this.curveHeight);
        // Two cubic curves form a bump peaking at the horizontal center.
        if (!this.flat) {
            // Integer division places the control points; for curveWidth 100 and curveHeight 40
            // they sit at x 25 and 75 with the peak at (50, 0), and the fill closes back to the
            // start point.
            this.path.cubicTo((float)(this.curveWidth / 4), (float)this.curveHeight, (float)(this.curveWidth / 4), 0.0F, (float)(this.curveWidth / 2), 0.0F);
            this.path.cubicTo((float)(this.curveWidth / 4 * 3), 0.0F, (float)(this.curveWidth / 4 * 3), (float)this.curveHeight, (float)this.curveWidth, (float)this.curveHeight);
        }

        canvas.drawPath(this.path, this.paint);
    }

    // Does not invalidate, so the new values show only on the next redraw, for example after
    // setColor.
    public final void setCurve(int width, int height, boolean flat) {
        this.curveWidth = width;
        this.curveHeight = height;
        this.flat = flat;
    }

    public final void setColor(int color) {
        this.color = color;
        this.invalidate();
    }

    public CurvedBackgroundLayout(Context mContext, int color) {
        super(mContext);
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
        this.color = color;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.paint.setStrokeWidth(0.0F);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }
}
