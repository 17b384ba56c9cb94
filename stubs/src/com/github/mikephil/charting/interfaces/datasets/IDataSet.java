// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry at x (the one nearest to it), or null when there is none. */
    T getEntryForXValue(float xValue, float closestToY);

    boolean contains(Entry e);

    boolean isVisible();

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    boolean isDrawIconsEnabled();

    MPPointF getIconsOffset();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    void setValueTextSize(float size);

    boolean isHighlightEnabled();

    void calcMinMax();
}
