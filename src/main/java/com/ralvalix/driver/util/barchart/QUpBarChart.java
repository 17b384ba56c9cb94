package com.ralvalix.driver.util.barchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The earnings bar chart of the reports screen (layout id chart).
 */
public class QUpBarChart extends BarChart {

    public QUpBarChart(Context context) {
        super(context);
    }

    public QUpBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QUpBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
