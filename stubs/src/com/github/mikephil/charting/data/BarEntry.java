// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** Never stacked here: no values of a stack, and its sums are those of its one value. */
    public float[] getYVals() { return null; }

    public boolean isStacked() { return false; }

    public float getPositiveSum() { return Math.max(getY(), 0); }

    public float getNegativeSum() { return -Math.min(getY(), 0); }

    public com.github.mikephil.charting.highlight.Range[] getRanges() { return new com.github.mikephil.charting.highlight.Range[0]; }
}
