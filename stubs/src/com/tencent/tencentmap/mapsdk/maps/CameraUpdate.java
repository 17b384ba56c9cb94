// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

/** A camera change: a new target and zoom, a zoom step (around a screen point) or bounds to fit. */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final Point focus;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, Point focus, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.focus = focus;
        this.bounds = bounds;
    }

    CameraPosition apply(CameraPosition current) {
        if (bounds != null) {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double span = Math.max(Math.abs(bounds.northeast.latitude - bounds.southwest.latitude),
                    Math.abs(bounds.northeast.longitude - bounds.southwest.longitude));
            float fit = span <= 0 ? current.zoom : (float) Math.max(3, Math.min(20, Math.log(360 / span) / Math.log(2)));
            return new CameraPosition(center, fit);
        }
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        return new CameraPosition(target != null ? target : current.target, Math.max(3f, Math.min(20f, newZoom)));
    }
}
