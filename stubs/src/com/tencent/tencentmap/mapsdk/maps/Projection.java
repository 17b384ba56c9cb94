// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/** Screen pixels to coordinates around the camera target: 256 * 2^zoom pixels span 360 degrees. */
public class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.getCameraPosition().zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double d = degreesPerPixel();
        return new LatLng(camera.target.latitude - (point.y - map.height() / 2.0) * d,
                camera.target.longitude + (point.x - map.width() / 2.0) * d);
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double d = degreesPerPixel();
        return new Point((int) Math.round(map.width() / 2.0 + (latLng.longitude - camera.target.longitude) / d),
                (int) Math.round(map.height() / 2.0 - (latLng.latitude - camera.target.latitude) / d));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.width(), h = map.height();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
