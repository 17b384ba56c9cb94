// Stand-in for MPAndroidChart (not served here): only the members the app calls, no drawing.
// The chart keeps its data, axes and selection; refreshing the marker on a highlight stands in for
// drawing it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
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
        if (data != null) data.notifyDataChanged();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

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
        if (listener != null) {
            if (entry == null) listener.onNothingSelected(); else listener.onValueSelected(entry, h);
        }
        if (entry != null && marker != null) marker.refreshContent(entry, h);
        invalidate();
    }
}
