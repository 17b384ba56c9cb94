// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four floats per bar (left, top, right, bottom) in chart values, filled from a data set by feed. */
public class BarBuffer {
    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f, phaseY = 1f, mBarWidth = 1f;
    protected int mDataSetIndex, mDataSetCount;
    protected boolean mContainsStacks, mInverted;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public int size() { return buffer.length; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }

    public void setDataSet(int index) { mDataSetIndex = index; }

    public void setInverted(boolean inverted) { mInverted = inverted; }

    /** Bars of this stand-in's entries are never stacked: each spans from 0 to its y, scaled by phaseY. */
    public void feed(IBarDataSet data) {
        float half = mBarWidth / 2f;
        for (int i = 0; i < data.getEntryCount() * phaseX && index + 3 < buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY(), top = (mInverted ? Math.min(y, 0) : Math.max(y, 0)) * phaseY, bottom = (mInverted ? Math.max(y, 0) : Math.min(y, 0)) * phaseY;
            buffer[index++] = e.getX() - half;
            buffer[index++] = top;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom;
        }
        index = 0;
    }
}
