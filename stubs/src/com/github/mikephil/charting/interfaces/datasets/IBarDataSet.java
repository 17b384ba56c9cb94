// Stand-in for MPAndroidChart (not served here): only the members the app calls, no drawing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IBarDataSet {
    List<Integer> getColors();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    boolean contains(Entry e);

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    void calcMinMax();
}
