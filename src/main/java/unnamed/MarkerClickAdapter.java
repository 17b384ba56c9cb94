package unnamed;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the clicked marker to the listener and returns true, marking the click as handled. Serves
 * both the Tencent map and Google Maps.
 */
final class MarkerClickAdapter implements TencentMap.OnMarkerClickListener, GoogleMap.OnMarkerClickListener {
    final Function1 listener;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Function1 callback = listener;
        Intrinsics.checkExpressionValueIsNotNull(marker, "marker");
        callback.invoke(marker);
        return true;
    }

   @Override
   public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
      Function1 markerListener = this.listener;
      markerListener.invoke(marker);
      // Returning true consumes the click, so the map does not move the camera or open an info
      // window itself.
      return true;
   }

    MarkerClickAdapter(Function1 listener) {
        this.listener = listener;
    }
}
