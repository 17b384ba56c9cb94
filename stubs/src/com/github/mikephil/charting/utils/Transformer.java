// Stand-in for MPAndroidChart (not served here): only the members the app and its bar renderer call.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to pixels of the content area: x from xMin over deltaX, y from yMin over deltaY (upwards). */
public class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin, deltaX = 1f, yMin, deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) { viewPort = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        this.deltaX = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        this.deltaY = deltaY == 0 ? 1f : deltaY;
    }

    public void pointValuesToPixel(float[] pts) {
        RectF c = viewPort.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = c.left + (pts[i] - xMin) / deltaX * c.width();
            pts[i + 1] = c.bottom - (pts[i + 1] - yMin) / deltaY * c.height();
        }
    }

    public void rectValueToPixel(RectF r) {
        float[] pts = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(pts);
        r.set(pts[0], pts[1], pts[2], pts[3]);
    }

    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }
}
