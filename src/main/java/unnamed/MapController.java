/*
 * Provider-neutral map contract whose callers pass Google Maps coordinate, bounds and polyline
 * types. Created map objects such as polylines, markers, heat overlays and the visible region come
 * back as Object, which keeps the concrete map SDK's types out of the signatures. MapFragment
 * implements it over a Tencent map.
 */
package unnamed;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mivitra.mapprovider.map.QUpMap;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface MapController {
    void setPadding(int left, int top, int right, int bottom);

    void setFocus(Point point);

    void moveCameraTo(LatLng latLng, boolean animated);

    void zoomToBounds(LatLngBounds latLngBounds);

    void setListener(QUpMap.MapEventListener eventListener);

    void setCameraChangeListener(Function0<kotlin.Unit> listener);

    /**
     * The handler receives the clicked marker typed as Object.
     */
    void setMarkerClickListener(Function1<Object, kotlin.Unit> clickHandler);

    void setGesturesEnabled(boolean enabled);

    void setMyLocationEnabled(boolean enabled);

    void setLocked(boolean locked);

    Float getZoom();

    LatLng getCenter();

    void resetMarkerClickListener();

    Object getVisibleRegion();

    Object addPolyline2(PolylineOptions polylineOptions);

    Object addMarker2(MapMarker<?> mapMarker);

    Object addHeatOverlay(List<LatLng> locations, int radius);
}
