// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private float rotation;
    private BitmapDescriptor icon;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.getPosition();
        rotation = options.getRotation();
        icon = options.getIcon();
        title = options.getTitle();
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public String getTitle() { return title; }

    public void showInfoWindow() { infoWindowShown = true; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    /** Takes the marker off its map. */
    public void remove() { owner.remove(this); }
}
