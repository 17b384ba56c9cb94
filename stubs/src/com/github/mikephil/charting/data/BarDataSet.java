// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueTextSize = 17f;
    private int highLightAlpha = 120;
    private final ValueFormatter valueFormatter = new ValueFormatter() { };

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<BarEntry> getValues() { return values; }

    public void setValues(List<BarEntry> values) { this.values = values; }

    public String getLabel() { return label; }

    @Override public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    @Override public int getColor() { return colors.get(0); }

    @Override public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    @Override public int getEntryCount() { return values.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return values.get(index); }

    @Override public BarEntry getEntryForXValue(float xValue, float closestToY) {
        BarEntry nearest = null;
        // Linear scan for the nearest x, first one kept on ties, closestToY ignored; the library
        // searches sorted entries and uses closestToY.
        for (BarEntry e : values) if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) nearest = e;
        return nearest;
    }

    @Override public boolean contains(Entry e) { return values.contains(e); }

    @Override public boolean isVisible() { return true; }

    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }

    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    @Override public boolean isDrawIconsEnabled() { return false; }

    @Override public MPPointF getIconsOffset() { return new MPPointF(); }

    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }

    @Override public int getValueTextColor(int index) { return Color.BLACK; }

    /**
     * Stored as given; the library converts the size from dp to pixels.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }

    @Override public float getValueTextSize() { return valueTextSize; }

    @Override public boolean isHighlightEnabled() { return true; }

    /**
     * Fixed black here; the library's default highlight colour is rgb(255, 187, 115) and can be
     * set.
     */
    @Override public int getHighLightColor() { return Color.BLACK; }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    @Override public int getHighLightAlpha() { return highLightAlpha; }

    @Override public boolean isStacked() { return false; }

    @Override public int getStackSize() { return 1; }

    @Override public int getBarShadowColor() { return Color.rgb(215, 215, 215); }

    @Override public float getBarBorderWidth() { return 0f; }

    @Override public int getBarBorderColor() { return Color.BLACK; }

    /**
     * Does nothing here; the library computes the set's x and y extremes.
     */
    @Override public void calcMinMax() {
    }
}
