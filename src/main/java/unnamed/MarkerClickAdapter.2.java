package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickAdapter implements GoogleMap.OnMarkerClickListener {
   final cqz listener;

   @Override
   public final boolean onMarkerClick(Marker marker) {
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
