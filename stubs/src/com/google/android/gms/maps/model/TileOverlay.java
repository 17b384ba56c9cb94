// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider provider;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> owner) {
        this.owner = owner;
        provider = options.getTileProvider();
    }

    /** What draws the overlay's tiles (a heat map's tiles, for one). */
    public TileProvider getTileProvider() { return provider; }

    public void remove() { owner.remove(this); }
}
