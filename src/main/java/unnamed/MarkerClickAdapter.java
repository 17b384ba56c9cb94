package unnamed;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Hands the clicked marker to the listener and returns true, marking the click as handled.
 */
final class MarkerClickAdapter implements TencentMap.OnMarkerClickListener {
    final cqz listener;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        cqz callback = listener;
        csf.a(marker, "marker");
        callback.invoke(marker);
        return true;
    }

    MarkerClickAdapter(cqz listener) {
        this.listener = listener;
    }
}
