// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area in pixels. */
public class ViewPortHandler {
    private final RectF content = new RectF();

    public void restrainViewPort(float left, float top, float right, float bottom) { content.set(left, top, right, bottom); }

    public RectF getContentRect() { return content; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }

    public float getScaleX() { return 1f; }

    public boolean isInBoundsY(float y) { return content.top <= y && y <= content.bottom + 1f; }

    public boolean isInBoundsLeft(float x) { return content.left <= x + 1f; }

    public boolean isInBoundsRight(float x) { return x <= content.right + 1f; }
}
