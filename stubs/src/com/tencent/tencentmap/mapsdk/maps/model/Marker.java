// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean infoWindowShown;
    private float rotation;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public String getTitle() { return title; }

    public void showInfoWindow() { infoWindowShown = true; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void remove() { owner.remove(this); }
}
