package unnamed;

import com.google.android.gms.maps.GoogleMap;

/**
 * Passes the map's camera-idle callback on to the listener, with no arguments, each time the
 * camera comes to rest.
 */
final class CameraIdleAdapter implements GoogleMap.OnCameraIdleListener {
   final cqy listener;

   @Override
   public final void onCameraIdle() {
      this.listener.invoke();
   }

   CameraIdleAdapter(cqy listener) {
      this.listener = listener;
   }
}
