// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    private final Move move;

    CameraUpdate(Move move) { this.move = move; }

    CameraPosition apply(CameraPosition from, int width, int height) { return move.apply(from, width, height); }
}
