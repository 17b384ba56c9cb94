// Stand-in for MPAndroidChart (not served here): only the members the app calls, no drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueTextSize = 17f;
    private int highLightAlpha = 120;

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

    public int getColor() { return colors.get(0); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    @Override public int getEntryCount() { return values.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return values.get(index); }

    @Override public boolean contains(Entry e) { return values.contains(e); }

    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    @Override public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    public int getHighLightAlpha() { return highLightAlpha; }

    @Override public void calcMinMax() {
    }
}
