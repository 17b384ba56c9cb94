/*
 * Adapts a Kotlin no-argument function to the map's camera-idle callback, invoking it each time
 * the camera stops.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.functions.Function0;

final class CameraIdleAdapter implements GoogleMap.OnCameraIdleListener {
   final Function0 listener;

   @Override
   public final void onCameraIdle() {
      this.listener.invoke();
   }

   CameraIdleAdapter(Function0 listener) {
      this.listener = listener;
   }
}
