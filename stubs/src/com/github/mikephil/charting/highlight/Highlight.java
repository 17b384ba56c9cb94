// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public int getDataSetIndex() { return dataSetIndex; }

    /** -1: not a value of a stack. */
    public int getStackIndex() { return -1; }

    private float drawX, drawY;

    /** Where the highlight was drawn, in pixels (the marker's place). */
    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }
}
