/*
 * Draws the bars of an MPAndroidChart bar chart onto a Canvas, with optional full-height shadows,
 * value labels, icons and highlight rectangles. initBuffers creates one BarBuffer per data set.
 * drawDataSet feeds the buffer at the set's index and maps it to pixels in place. drawValues then
 * reads those same pixel rectangles without feeding them again, so its labels follow the positions
 * left by the last bar pass. Geometry starts in chart values, is scaled by the animator's x and y
 * phases, and is mapped through the transformer of the set's axis. setRadius switches bars from
 * plain rectangles to rounded-top shapes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Relies on the inherited mAnimator, mViewPortHandler, mRenderPaint, mHighlightPaint and
 * mValuePaint of the base renderer alongside its own paints and buffers.
 */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {

    /**
     * Source of the bar data, the per-axis transformers and the chart flags for shadows,
     * inversion, value placement and full-bar highlight.
     */
    private BarDataProvider chart;
    /**
     * the rect object that is used for drawing the highlight
     */
    private RectF highlightRect;
    /**
     * the rect object that is used for drawing the bar shadows
     */
    private final RectF mBarShadowRectBuffer = new RectF();
    /**
     * Fill paint whose color is reset from each set's shadow color before its shadows are drawn.
     */
    private Paint shadowPaint;
    /**
     * Stroke paint whose color and width are reset per data set at the start of drawDataSet.
     */
    private Paint borderPaint;
    /**
     * Zero until setRadius is called; any value above zero sends every bar through the rounded-top
     * path in drawDataSet.
     */
    private int roundRadius;

    /**
     * The highlight paint set here is only a default, because drawHighlighted overwrites its color
     * and alpha from each highlighted set.
     */
    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        this.highlightRect = new RectF();

        this.mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mHighlightPaint.setStyle(Paint.Style.FILL);
        this.mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        // set alpha after color
        this.mHighlightPaint.setAlpha(120);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {

        BarData barData = chart.getBarData();

        // One buffer per data set, at the same index as barData.getDataSetByIndex(i); drawing reads
        // mBarBuffers[index], so this must run before drawing and again whenever the set count
        // changes.
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);

            // Four floats per bar (left, top, right, bottom), times the stack size when the set is stacked;
            // e.g. 10 entries with a stack size of 3 give 120 floats, otherwise 40.
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    /**
     * Shared by drawDataSet and drawValues, which both index it by the data set's position in the
     * bar data.
     */
    private BarBuffer[] mBarBuffers;

    @Override
    public void drawData(Canvas c) {

        BarData barData = chart.getBarData();

        // The loop index is passed along so that drawDataSet picks the buffer belonging to this
        // set.
        for (int i = 0, n = barData.getDataSetCount(); i < n; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible())
                drawDataSet(c, set, i);
        }
    }

    /**
     * Draws the shadows first and the bars after them, so the bars are painted on top of their
     * shadows.
     */
    private void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        borderPaint.setColor(dataSet.getBarBorderColor());
        // The border width is given in dp and converted to pixels for the stroke.
        borderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // The border color and width are set even when no border is drawn; only a width above zero
        // turns border drawing on.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0f;

        // draw the bar shadow before the values
        if (chart.isDrawBarShadowEnabled()) {

            shadowPaint.setColor(dataSet.getBarShadowColor());

            // The bar width comes from the bar data, so shadows in every set have the same width.
            final float barWidth = chart.getBarData().getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // The shadow count is the entry count scaled by the x phase, rounded up and capped at the
            // entry count; e.g. 10 entries at 0.35 give ceil(3.5) = 4 shadows.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount())
                    * mAnimator.getPhaseX()), dataSet.getEntryCount()); i < count; i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                // Only the mapped left and right edges are used here; top and bottom are replaced
                // below by the content bounds.
                trans.rectValueToPixel(mBarShadowRectBuffer);

                // A shadow lying wholly left of the view is skipped, and the loop stops at the
                // first one starting past the right edge, on the assumption that later entries lie
                // further right.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left))
                    break;

                // Shadows span the full height from the content top to its bottom, whatever the bar's value.
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();

                c.drawRect(mBarShadowRectBuffer, shadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // All settings are applied before buffer.feed(dataSet); buffer.buffer is then mapped by the
        // transformer before its edges are compared with the view port's bounds.
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        // Converts the fed rectangles from chart values to pixels in place, so the edge checks
        // below compare pixels.
        trans.pointValuesToPixel(buffer.buffer);

        // With a single color the paint is set once before the loop instead of once for every
        // rectangle.
        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // Each rectangle takes four floats, so j advances by 4 and j / 4 counts rectangles;
        // buffer.size() is the number of floats fed, not the array length.
        for (int j = 0; j < buffer.size(); j += 4) {

            // A rectangle whose right edge is left of the view is skipped; the first one whose
            // left edge is past the right edge ends the loop.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                mRenderPaint.setColor(dataSet.getColor((j / 4)));
            }

            // bars get rounded top corners when a radius is set
            if (roundRadius > 0) {
                // Builds a RectF from the four pixel floats and passes it with roundRadius to
                // CanvasUtilsKt.drawTopRoundRect, with the fill paint and then, if a border is on,
                // with the border paint.
                RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                CanvasUtilsKt.drawTopRoundRect(c, rect, mRenderPaint, roundRadius);
                if (drawBorder) {
                    CanvasUtilsKt.drawTopRoundRect(c, rect, borderPaint, roundRadius);
                }
            } else {
                // The fill is drawn before the border stroke on the same coordinates, so the
                // border lies over the fill's edge.
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mRenderPaint);
                if (drawBorder) {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], borderPaint);
                }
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
                                     Transformer trans) {

        // The rect spans barWidthHalf on each side of x, from top to bottom in chart values, and
        // is then mapped with the y phase.
        highlightRect.set(x - barWidthHalf, top, x + barWidthHalf, bottom);

        // Passing the y phase makes the highlight shrink and grow along with the bars during the
        // animation.
        trans.rectToPixelPhase(highlightRect, mAnimator.getPhaseY());
    }

    /**
     * Draws labels and icons for every set that passes shouldDrawValues. Positions come from the
     * pixel rectangles already in mBarBuffers, pushed above or below the bar edge by offsets that
     * depend on the value's sign, the above-bar setting and axis inversion.
     */
    @Override
    public void drawValues(Canvas c) {

        if (isDrawingValuesAllowed((ChartInterface) chart)) {

            BarData barData = chart.getBarData();
            List<IBarDataSet> dataSets = barData.getDataSets();
            // The 4.5 dp gap between a label and the edge of its bar.
            final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            final boolean drawValueAboveBar = chart.isDrawValueAboveBarEnabled();

            for (int i = 0, n = barData.getDataSetCount(); i < n; i++) {

                IBarDataSet dataSet = dataSets.get(i);

                if (!shouldDrawValues((IDataSet<BarEntry>) dataSet))
                    continue;

                applyValueTextStyle((IDataSet<BarEntry>) dataSet);

                final boolean isInverted = chart.isInverted(dataSet.getAxisDependency());
                // The height of the text "8" in the set's value paint stands in for the label
                // height when placing labels.
                float sizeTextSize = Utils.calcTextHeight(this.mValuePaint, "8");
                // Screen y grows downward. With the labels above the bars, a text height of 10 px
                // and a gap of 4.5 px, posOffset is -4.5, lifting a positive label above the top
                // edge, and negOffset is 14.5, dropping a negative label below the bottom edge.
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : sizeTextSize + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? sizeTextSize + valueOffsetPlus : -valueOffsetPlus);

                if (isInverted) {
                    // On an inverted axis the bars run the other way, so each offset is flipped
                    // and moved by one text height; the example above gives -5.5 and -24.5.
                    posOffset = -posOffset - sizeTextSize;
                    negOffset = -negOffset - sizeTextSize;
                }

                // get the buffer
                BarBuffer buffer = mBarBuffers[i];

                final float phaseY = mAnimator.getPhaseY();

                // Taken from MPPointF.getInstance and released by recycleInstance at the end of each data
                // set; both parts go through convertDpToPixel before use.
                MPPointF readOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                readOffset.x = Utils.convertDpToPixel(readOffset.x);
                readOffset.y = Utils.convertDpToPixel(readOffset.y);

                // if only single values are drawn (sum)
                if (!dataSet.isStacked()) {
                    // The bound is scaled by the x phase; e.g. 40 floats at 0.5 cover only the first 5
                    // bars. x is the bar's center.
                    for (int j = 0; j < buffer.buffer.length * mAnimator.getPhaseX(); j += 4) {

                        // The label is centered horizontally between the rectangle's left and
                        // right edges.
                        float x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f;

                        // Labels past the right edge stop the loop; a top edge outside the
                        // vertical bounds or a center left of the view only skips this bar.
                        if (!mViewPortHandler.isInBoundsRight(x))
                            break;

                        if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1])
                                || !mViewPortHandler.isInBoundsLeft(x))
                            continue;

                        BarEntry e = dataSet.getEntryForIndex(j / 4);
                        float val = e.getY();

                        if (dataSet.isDrawValuesEnabled()) {

                            // Positive values are anchored at the rectangle's top float (j + 1)
                            // and negative values at its bottom float (j + 3), each moved by its
                            // matching offset.
                            drawValue(c,
                                    dataSet.getValueFormatter(),
                                    val,
                                    e,
                                    i,
                                    x,
                                    val >= 0 ?
                                            (buffer.buffer[j + 1] + posOffset) :
                                            (buffer.buffer[j + 3] + negOffset),
                                    dataSet.getValueTextColor(j / 4));
                        }

                        if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                            Drawable icon = e.getIcon();
                            float px = x;
                            // The icon uses the same anchor as the label, shifted by the set's
                            // icon offset converted to pixels.
                            float py = (val >= 0) ?
                                    (buffer.buffer[j + 1] + posOffset):
                                    buffer.buffer[j + 3] + negOffset;

                            px += readOffset.x;
                            py += readOffset.y;

                            Utils.drawImage(c, icon, (int) px, (int) py, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        }
                    }

                    // if we have stacks
                } else {

                    // The transformer is needed here because each segment's label height is
                    // computed in chart values and mapped separately.
                    Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                    // bufferIndex walks the floats of the rectangles, while index walks the
                    // entries; a stacked entry uses several rectangles, so the two advance at
                    // different rates.
                    int bufferIndex = 0;
                    int index = 0;

                    while (index < dataSet.getEntryCount() * mAnimator.getPhaseX()) {

                        BarEntry e = dataSet.getEntryForIndex(index);

                        float[] vals = e.getYVals();
                        // x is the center of the entry's first rectangle, and every segment label
                        // of the entry shares it.
                        float x = (buffer.buffer[bufferIndex] + buffer.buffer[bufferIndex + 2]) / 2f;

                        int color = dataSet.getValueTextColor(index);

                        // we still draw stacked bars, but there is one
                        // non-stacked
                        // in between
                        if (vals == null) {
                            if (!mViewPortHandler.isInBoundsRight(x))
                                break;

                            if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + 1])
                                    || !mViewPortHandler.isInBoundsLeft(x)) {
                                // Both counters are advanced before continue so that the loop
                                // moves on to the next entry and its rectangles.
                                bufferIndex += 4;
                                index++;
                                continue;
                            }

                            if (dataSet.isDrawValuesEnabled()) {
                                // Unlike the non-stacked path, the anchor here is always the
                                // rectangle's top float, with the offset chosen by the value's
                                // sign.
                                drawValue(c,
                                        dataSet.getValueFormatter(),
                                        e.getY(),
                                        e,
                                        i,
                                        x,
                                        buffer.buffer[bufferIndex + 1] +
                                                (e.getY() >= 0 ? posOffset : negOffset),
                                        color);
                            }

                            if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = e.getIcon();
                                float px = x;
                                float py = buffer.buffer[bufferIndex + 1] +
                                        (e.getY() >= 0 ? posOffset : negOffset);

                                px += readOffset.x;
                                py += readOffset.y;

                                Utils.drawImage(c, icon, (int) px, (int) py, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                            }
                        } else {

                            // Holds x,y pairs for the segments; only the y slots are filled, since
                            // x is taken from the buffer instead.
                            float[] transformed = new float[vals.length * 2];

                            float posY = 0f;
                            // posY adds up positive segments from zero, and negY starts at minus
                            // the negative sum. For example, with vals {3, -2, -1} and a negative
                            // sum of 3, the y values come out as 3, -3 and -1, and the loop ends
                            // with posY 3 and negY 0.
                            float negY = -e.getNegativeSum();

                            for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

                                float value = vals[idx];
                                float y;

                                // A zero segment while either running sum is still zero gets y = 0
                                // and leaves both sums unchanged.
                                if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                    y = value;
                                } else if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }
                                // Each height is scaled by the y phase before mapping, so labels
                                // follow the animated bars.
                                transformed[k + 1] = y * phaseY;
                            }

                            trans.pointValuesToPixel(transformed);

                            for (int k = 0; k < transformed.length; k += 2) {

                                final float val = vals[k / 2];

                                // && binds tighter than ||, so a segment counts as negative when
                                // its value is below zero, or when it is zero and the final sums
                                // show no negatives and some positives; for vals {3, 0} the zero
                                // label gets negOffset.
                                final boolean isNeg = val == 0.0f && negY == 0.0f && posY > 0.0f || val < 0.0f;
                                final float y = transformed[k + 1]
                                        + (isNeg ? negOffset : posOffset);

                                // This break leaves only the segment loop; the counters are still
                                // advanced below for the next entry.
                                if (!mViewPortHandler.isInBoundsRight(x))
                                    break;

                                if (!mViewPortHandler.isInBoundsY(y)
                                        || !mViewPortHandler.isInBoundsLeft(x))
                                    continue;

                                if (dataSet.isDrawValuesEnabled()) {
                                    drawValue(c,
                                            dataSet.getValueFormatter(),
                                            vals[k / 2],
                                            e,
                                            i,
                                            x,
                                            y,
                                            color);
                                }

                                if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                                    Drawable icon = e.getIcon();

                                    Utils.drawImage(c,
                                            icon,
                                            (int) (x + readOffset.x),
                                            (int) (y + readOffset.y),
                                            icon.getIntrinsicWidth(),
                                            icon.getIntrinsicHeight());
                                }
                            }
                        }

                        // Moves past all of this entry's rectangles: four floats for each stack
                        // value, or four for an entry without stack values.
                        bufferIndex = vals == null ? bufferIndex + 4 : bufferIndex + 4 * vals.length;
                        index++;
                    }
                }
                // The only continue in the set loop comes before getInstance, so each point taken
                // for a set is recycled here.
                MPPointF.recycleInstance(readOffset);
            }
        }
    }

    /**
     * For each highlight, looks up the set and the entry at the highlight's x and y, works out the
     * vertical span in chart values, maps it to a pixel rectangle, records its top center on the
     * highlight and fills it.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = chart.getBarData();

        for (Highlight high : indices) {

            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            // Highlights whose set is missing or not highlight-enabled are skipped.
            if (set == null || !set.isHighlightEnabled())
                continue;

            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = chart.getTransformer(set.getAxisDependency());

            // The alpha is applied after the color, since setColor replaces the paint's alpha as
            // well.
            this.mHighlightPaint.setColor(set.getHighLightColor());
            this.mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // A stacked highlight spans the whole stack, from positive sum to negative sum, when
            // the full-bar highlight is on; otherwise it spans segment getStackIndex() only.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();

            final float y1;
            final float y2;

            if (isStack) {

                if (chart.isHighlightFullBarEnabled()) {

                    // The full-bar span reaches from the positive sum down to minus the negative
                    // sum, covering every segment.
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();

                } else {

                    // Only the range of the selected segment, chosen by the highlight's stack
                    // index, is covered.
                    Range range = e.getRanges()[high.getStackIndex()];

                    y1 = range.from;
                    y2 = range.to;
                }
            } else {
                // A plain bar is highlighted from its value to the zero baseline.
                y1 = e.getY();
                y2 = 0.f;
            }

            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

            // Runs after prepareBarHighlight, so it records the pixel rectangle's top center, not
            // values in chart space.
            setHighlightPoint(high, highlightRect);

            c.drawRect(highlightRect, this.mHighlightPaint);
        }
    }

    /**
     * Stores the rectangle's horizontal center and top edge as the highlight's draw position.
     */
    private void setHighlightPoint(Highlight highlight, RectF rect) {
        highlight.setDraw(rect.centerX(), rect.top);
    }

    /**
     * Takes effect on the next drawDataSet call; zero or a negative value keeps plain rectangles.
     */
    public final void setRadius(int radius) {
        this.roundRadius = radius;
    }

    /**
     * Bar charts draw nothing extra here.
     */
    @Override
    public void drawExtras(Canvas c) {
    }

}
