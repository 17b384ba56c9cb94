// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private boolean tiltGestures = true;
    private boolean zoomControls = true;
    private boolean scaleView = true;

    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGestures; }

    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }

    public boolean isZoomGesturesEnabled() { return zoomGestures; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGestures; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setScaleViewEnabled(boolean enabled) { scaleView = enabled; }

    public boolean isScaleViewEnabled() { return scaleView; }
}
