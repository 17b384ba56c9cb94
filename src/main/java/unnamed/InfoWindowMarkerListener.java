/*
 * Marker click handler that shows the info window only when the title is non-empty and always
 * reports the click as handled.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class InfoWindowMarkerListener implements GoogleMap.OnMarkerClickListener {
   public static final InfoWindowMarkerListener instance = new InfoWindowMarkerListener();

   @Override
   public final boolean onMarkerClick(Marker marker) {
      if(!TextUtils.isEmpty(marker.getTitle())) {
         marker.showInfoWindow();
      }

      return true;
   }
}
