package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws bar data sets on a Canvas: optional bar shadows, bars with optional rounded tops, value
 * labels and icons, and highlight rectangles.
 */
public class BarChartRenderer extends alw {

    private alg chart;
    /**
     * the rect object that is used for drawing the highlight
     */
    private RectF highlightRect;
    /**
     * the rect object that is used for drawing the bar shadows
     */
    private final RectF mBarShadowRectBuffer = new RectF();
    private Paint shadowPaint;
    private Paint borderPaint;
    private int roundRadius;

    public BarChartRenderer(alg chart, ajv animator, amn viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        this.highlightRect = new RectF();

        this.i = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.i.setStyle(Paint.Style.FILL);
        // Color.rgb gives an opaque color and setColor replaces the alpha too, so the alpha of 120
        // out of 255 has to be set after it.
        this.i.setColor(Color.rgb(0, 0, 0));
        // set alpha after color
        this.i.setAlpha(120);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void a() {

        akn barData = chart.getBarData();

        // One buffer per data set, at the same index as barData.a(i); drawing reads
        // mBarBuffers[index], so this must run before drawing and again whenever the set count
        // changes.
        mBarBuffers = new ajx[barData.d()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            alj set = barData.a(i);

            // Four floats per bar (left, top, right, bottom), times set.a() when set.b() is true;
            // e.g. 10 entries with set.a() = 3 give 120 floats, otherwise 40.
            mBarBuffers[i] = new ajx(set.C() * 4 * (set.b() ? set.a() : 1),
                    barData.d(), set.b());
        }
    }

    private ajx[] mBarBuffers;

    @Override
    public void a(Canvas c) {

        akn barData = chart.getBarData();

        for (int i = 0, n = barData.d(); i < n; i++) {
            alj set = barData.a(i);
            if (set.z())
                drawDataSet(c, set, i);
        }
    }

    private void drawDataSet(Canvas c, alj dataSet, int index) {

        amk trans = chart.a(dataSet.A());

        borderPaint.setColor(dataSet.e());
        borderPaint.setStrokeWidth(amm.a(dataSet.d()));

        final boolean drawBorder = dataSet.d() > 0f;

        // draw the bar shadow before the values
        if (chart.d()) {

            shadowPaint.setColor(dataSet.c());

            final float barWidth = chart.getBarData().a();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // The shadow count is the entry count scaled by g.b(), rounded up and capped at the
            // entry count; e.g. 10 entries at 0.35 give ceil(3.5) = 4 shadows.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.C())
                    * g.b()), dataSet.C()); i < count; i++) {

                BarEntry e = dataSet.e(i);

                x = e.getX();

                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                trans.a(mBarShadowRectBuffer);

                // Bars entirely left of the area are skipped and the first bar past its right side
                // ends the loop, so entries must be ordered by x.
                if (!l.g(mBarShadowRectBuffer.right))
                    continue;

                if (!l.h(mBarShadowRectBuffer.left))
                    break;

                // Shadows span the full height from l.e() to l.h(), whatever the bar's value.
                mBarShadowRectBuffer.top = l.e();
                mBarShadowRectBuffer.bottom = l.h();

                c.drawRect(mBarShadowRectBuffer, shadowPaint);
            }
        }

        // initialize the buffer
        ajx buffer = mBarBuffers[index];
        // All settings are applied before buffer.a(dataSet); buffer.b is then mapped by trans.a
        // before its edges are compared with l's bounds.
        buffer.a(g.b(), g.a());
        buffer.a(index);
        buffer.a(chart.c(dataSet.A()));
        buffer.a(chart.getBarData().a());
        buffer.a(dataSet);

        trans.a(buffer.b);

        // With one color the paint is set once; otherwise bar j / 4 gets its own color, since each
        // bar takes four floats.
        final boolean isSingleColor = dataSet.j().size() == 1;

        if (isSingleColor) {
            h.setColor(dataSet.k());
        }

        // For each bar, j to j + 3 hold left, top, right and bottom.
        for (int j = 0; j < buffer.b(); j += 4) {

            if (!l.g(buffer.b[j + 2]))
                continue;

            if (!l.h(buffer.b[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                h.setColor(dataSet.b((j / 4)));
            }

            // bars get rounded top corners when a radius is set
            if (roundRadius > 0) {
                // A new RectF is allocated for every bar while rounding is on.
                RectF rect = new RectF(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3]);
                CanvasUtilsKt.drawTopRoundRect(c, rect, h, roundRadius);
            } else {
                c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                        buffer.b[j + 3], h);
            }
        }
    }

    /**
     * Sets the highlight rect around the given bar and transforms it to pixels.
     */
    private void prepareBarHighlight(float x,
                                     float top,
                                     float bottom,
                                     float barWidthHalf,
                                     amk trans) {

        // The rect spans barWidthHalf on each side of x, from top to bottom in chart values, and
        // is then mapped with g.a().
        highlightRect.set(x - barWidthHalf, top, x + barWidthHalf, bottom);

        trans.a(highlightRect, g.a());
    }

    @Override
    public void b(Canvas c) {

        if (a((ali) chart)) {

            akn barData = chart.getBarData();
            List<alj> dataSets = barData.i();
            final float valueOffsetPlus = amm.a(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            final boolean drawValueAboveBar = chart.c();

            for (int i = 0, n = barData.d(); i < n; i++) {

                alj dataSet = dataSets.get(i);

                if (!a((alm<BarEntry>) dataSet))
                    continue;

                b((alm<BarEntry>) dataSet);

                final boolean isInverted = chart.c(dataSet.A());
                // E.g. with sizeTextSize 20 and valueOffsetPlus 9, labels above bars give
                // posOffset -9 and negOffset 29; on an inverted axis they become -11 and -49.
                float sizeTextSize = amm.b(this.k, "8");
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : sizeTextSize + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? sizeTextSize + valueOffsetPlus : -valueOffsetPlus);

                if (isInverted) {
                    posOffset = -posOffset - sizeTextSize;
                    negOffset = -negOffset - sizeTextSize;
                }

                // get the buffer
                ajx buffer = mBarBuffers[i];

                final float phaseY = g.a();

                // Taken from ami.a and released by ami.b at the end of each data set; both parts
                // go through amm.a before use.
                ami readOffset = ami.a(dataSet.y());
                readOffset.a = amm.a(readOffset.a);
                readOffset.b = amm.a(readOffset.b);

                // if only single values are drawn (sum)
                if (!dataSet.b()) {
                    // The bound is scaled by g.b(); e.g. 40 floats at 0.5 cover only the first 5
                    // bars. x is the bar's center.
                    for (int j = 0; j < buffer.b.length * g.b(); j += 4) {

                        float x = (buffer.b[j] + buffer.b[j + 2]) / 2f;

                        if (!l.h(x))
                            break;

                        if (!l.f(buffer.b[j + 1])
                                || !l.g(x))
                            continue;

                        BarEntry e = dataSet.e(j / 4);
                        float val = e.getY();

                        // Positive values are placed from the bar's top edge with posOffset,
                        // negative ones from its bottom edge with negOffset.
                        if (dataSet.w()) {

                            a(c,
                                    dataSet.o(),
                                    val,
                                    e,
                                    i,
                                    x,
                                    val >= 0 ?
                                            (buffer.b[j + 1] + posOffset) :
                                            (buffer.b[j + 3] + negOffset),
                                    dataSet.d(j / 4));
                        }

                        if (e.getIcon() != null && dataSet.x()) {

                            Drawable icon = e.getIcon();
                            float px = x;
                            float py = (val >= 0) ?
                                    (buffer.b[j + 1] + posOffset):
                                    buffer.b[j + 3] + negOffset;

                            px += readOffset.a;
                            py += readOffset.b;

                            amm.a(c, icon, (int) px, (int) py, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        }
                    }

                    // if we have stacks
                } else {

                    // bufferIndex advances by 4 for a plain entry and by 4 per stack value for a
                    // stacked one, while index counts entries.
                    amk trans = chart.a(dataSet.A());

                    int bufferIndex = 0;
                    int index = 0;

                    while (index < dataSet.C() * g.b()) {

                        BarEntry e = dataSet.e(index);

                        float[] vals = e.getYVals();
                        float x = (buffer.b[bufferIndex] + buffer.b[bufferIndex + 2]) / 2f;

                        int color = dataSet.d(index);

                        // we still draw stacked bars, but there is one
                        // non-stacked
                        // in between
                        if (vals == null) {
                            if (!l.h(x))
                                break;

                            if (!l.f(buffer.b[bufferIndex + 1])
                                    || !l.g(x)) {
                                bufferIndex += 4;
                                index++;
                                continue;
                            }

                            if (dataSet.w()) {
                                a(c,
                                        dataSet.o(),
                                        e.getY(),
                                        e,
                                        i,
                                        x,
                                        buffer.b[bufferIndex + 1] +
                                                (e.getY() >= 0 ? posOffset : negOffset),
                                        color);
                            }

                            if (e.getIcon() != null && dataSet.x()) {
                                Drawable icon = e.getIcon();
                                float px = x;
                                float py = buffer.b[bufferIndex + 1] +
                                        (e.getY() >= 0 ? posOffset : negOffset);

                                px += readOffset.a;
                                py += readOffset.b;

                                amm.a(c, icon, (int) px, (int) py, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                            }
                        } else {

                            // Only the y slots are written; x stays 0 because labels use the bar
                            // center taken from the buffer.
                            float[] transformed = new float[vals.length * 2];

                            float posY = 0f;
                            float negY = -e.getNegativeSum();

                            // E.g. vals {3, -2, 4, -1} with a negative sum of 3 give y = 3, -3, 7,
                            // -1. A zero value stays at 0 while either running sum is still 0.
                            for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

                                float value = vals[idx];
                                float y;

                                if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                    y = value;
                                } else if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }
                                transformed[k + 1] = y * phaseY;
                            }

                            trans.a(transformed);

                            for (int k = 0; k < transformed.length; k += 2) {

                                final float val = vals[k / 2];

                                // posY and negY hold the final sums here, so a zero value counts
                                // as negative only when the whole stack has no negative part and
                                // some positive part.
                                final boolean isNeg = val == 0.0f && negY == 0.0f && posY > 0.0f || val < 0.0f;
                                final float y = transformed[k + 1]
                                        + (isNeg ? negOffset : posOffset);

                                if (!l.h(x))
                                    break;

                                if (!l.f(y)
                                        || !l.g(x))
                                    continue;

                                if (dataSet.w()) {
                                    a(c,
                                            dataSet.o(),
                                            vals[k / 2],
                                            e,
                                            i,
                                            x,
                                            y,
                                            color);
                                }

                                if (e.getIcon() != null && dataSet.x()) {

                                    Drawable icon = e.getIcon();

                                    amm.a(c,
                                            icon,
                                            (int) (x + readOffset.a),
                                            (int) (y + readOffset.b),
                                            icon.getIntrinsicWidth(),
                                            icon.getIntrinsicHeight());
                                }
                            }
                        }

                        // Must advance the same way the buffer was laid out, or later labels read
                        // another bar's floats.
                        bufferIndex = vals == null ? bufferIndex + 4 : bufferIndex + 4 * vals.length;
                        index++;
                    }
                }
                ami.b(readOffset);
            }
        }
    }

    @Override
    public void a(Canvas c, alc[] indices) {

        akn barData = chart.getBarData();

        for (alc high : indices) {

            alj set = barData.a(high.e());

            // Highlights whose set is missing or whose set.n() is false are skipped.
            if (set == null || !set.n())
                continue;

            BarEntry e = set.b(high.a(), high.b());

            if (!a(e, (alk) set))
                continue;

            amk trans = chart.a(set.A());

            this.i.setColor(set.h());
            this.i.setAlpha(set.f());

            // A stacked highlight spans the whole stack, from positive sum to negative sum, when
            // chart.e() is true; otherwise it spans segment high.f() only.
            boolean isStack = high.f() >= 0 && e.isStacked();

            final float y1;
            final float y2;

            if (isStack) {

                if (chart.e()) {

                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();

                } else {

                    alf range = e.getRanges()[high.f()];

                    y1 = range.a;
                    y2 = range.b;
                }
            } else {
                y1 = e.getY();
                y2 = 0.f;
            }

            prepareBarHighlight(e.getX(), y1, y2, barData.a() / 2f, trans);

            // The highlight's point is the top center of the mapped rect.
            setHighlightPoint(high, highlightRect);

            c.drawRect(highlightRect, this.i);
        }
    }

    private void setHighlightPoint(alc highlight, RectF rect) {
        highlight.a(rect.centerX(), rect.top);
    }

    /**
     * A radius above 0 rounds the top corners; 0 or less draws plain rects.
     */
    public final void setRadius(int radius) {
        this.roundRadius = radius;
    }

    @Override
    public void c(Canvas c) {
    }

}
