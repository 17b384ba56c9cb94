// Stand-in for play-services-maps' renderer (it draws through Google Play services, which this host and Robolectric
// lack, so the real map never becomes ready): only the members the app calls; it keeps the camera, markers, lines and
// overlays in memory and draws nothing. The library's model classes (LatLng, MarkerOptions, ...) are the real ones.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId, null); }

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(0, image); }
}
