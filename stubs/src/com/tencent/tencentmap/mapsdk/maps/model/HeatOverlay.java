// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class HeatOverlay {
    private final List<HeatOverlay> owner;
    private final HeatOverlayOptions options;

    public HeatOverlay(HeatOverlayOptions options, List<HeatOverlay> owner) {
        this.options = options;
        this.owner = owner;
    }

    public HeatOverlayOptions getOptions() { return options; }

    public void remove() { owner.remove(this); }
}
