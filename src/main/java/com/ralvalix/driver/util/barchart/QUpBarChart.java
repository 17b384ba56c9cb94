package com.ralvalix.driver.util.barchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.Utils;

import unnamed.BarChartRenderer;

/**
 * The earnings bar chart of the reports screen (layout id chart): its bars are drawn by the app's
 * BarChartRenderer, with rounded tops.
 */
public class QUpBarChart extends BarChart {

    public QUpBarChart(Context context) {
        super(context);
        init();
    }

    public QUpBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QUpBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        BarChartRenderer renderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        renderer.setRadius((int) Utils.convertDpToPixel(4f));
        mRenderer = renderer;
    }
}
