package unnamed;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;

/**
 * Hands the clicked marker to the listener and returns true, marking the click as handled. Serves
 * both the Tencent map and Google Maps.
 */
final class MarkerClickAdapter implements TencentMap.OnMarkerClickListener, GoogleMap.OnMarkerClickListener {
    final cqz listener;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        cqz callback = listener;
        csf.a(marker, "marker");
        callback.invoke(marker);
        return true;
    }

   @Override
   public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
      cqz markerListener = this.listener;
      markerListener.invoke(marker);
      // Returning true consumes the click, so the map does not move the camera or open an info
      // window itself.
      return true;
   }

    MarkerClickAdapter(cqz listener) {
        this.listener = listener;
    }
}
