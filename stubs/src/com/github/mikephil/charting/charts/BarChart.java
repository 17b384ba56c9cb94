// Stand-in for MPAndroidChart (not served here): only the members the app calls. The chart keeps its
// data, axes and selection; its renderer (mRenderer, set by a subclass) draws the bars and the
// highlight; refreshing the marker on a highlight stands in for drawing it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected BarLineScatterCandleBubbleRenderer mRenderer;
    private final Transformer transformer = new Transformer(mViewPortHandler);
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private boolean pinchZoom, drawBarShadow, drawValueAboveBar = true, drawGridBackground, scaleEnabled = true;
    private boolean autoScaleMinMax, fitBars;
    private int maxVisibleValueCount = 100;
    private float extraTopOffset;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getData() { return data; }

    public BarData getBarData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data == null) return;
        data.notifyDataChanged();
        if (mRenderer != null) mRenderer.initBuffers();
    }

    /**
     * Draws the data with the renderer: the content area is the view less its padding and the extra top offset, x spans
     * the bars (each barWidth wide around its x), y spans 0 and every value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns with nothing drawn when data or renderer is absent or data is empty; the library
        // draws the no-data text when data is null, and also draws axes, legend, description and
        // grid background, which this stub never draws.
        if (data == null || mRenderer == null || data.getEntryCount() == 0) return;
        mViewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + extraTopOffset, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // y starts at 0 and only widens to the values, so values 3 and 8 map y 0..8 onto the
        // content height; the library adds top space and honours the axis minimum, which this stub
        // ignores.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float half = data.getBarWidth() / 2f;
        transformer.prepareMatrixValuePx(xMin - half, xMax - xMin + 2 * half, yMax - yMin, yMin);
        mRenderer.drawData(canvas);
        if (highlighted != null) mRenderer.drawHighlighted(canvas, new Highlight[]{highlighted});
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }

    /**
     * Both axes share this one transformer; the library keeps one per axis.
     */
    @Override public Transformer getTransformer(YAxis.AxisDependency axis) { return transformer; }

    @Override public boolean isInverted(YAxis.AxisDependency axis) { return false; }

    @Override public boolean isDrawBarShadowEnabled() { return drawBarShadow; }

    @Override public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }

    @Override public boolean isHighlightFullBarEnabled() { return false; }

    @Override public int getMaxVisibleCount() { return maxVisibleValueCount; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public void setNoDataText(String text) { noDataText = text; }

    public String getNoDataText() { return noDataText; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    /**
     * Stored only: this stub has no touch handling, so zoom and scale settings change nothing.
     */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }

    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }

    public Highlight getHighlighted() { return highlighted; }

    /** Finds the entry whose x is nearest to x (values, not pixels, in this stand-in). */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // y is ignored and any distance is accepted; the library also uses y and a maximum
                // selection distance.
                float distance = Math.abs(e.getX() - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    /** Selects the entry at h (null clears the selection) and tells the listener. */
    public void highlightValue(Highlight h) {
        Entry entry = null;
        if (h != null && data != null) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            for (int j = 0; set != null && j < set.getEntryCount(); j++) {
                if (set.getEntryForIndex(j).getX() == h.getX()) entry = set.getEntryForIndex(j);
            }
        }
        highlighted = entry == null ? null : h;
        // Unlike the library, whose one-argument highlightValue does not call the listener, this
        // stub always calls it.
        if (listener != null) {
            if (entry == null) listener.onNothingSelected(); else listener.onValueSelected(entry, h);
        }
        if (entry != null && marker != null) marker.refreshContent(entry, h);
        invalidate();
    }
}
