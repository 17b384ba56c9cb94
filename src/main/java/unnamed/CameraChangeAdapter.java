/*
 * Adapts a Kotlin no-argument function into a Tencent camera-change listener. Intermediate camera
 * positions do nothing, and the function runs only when a camera change finishes.
 */
package unnamed;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import kotlin.jvm.functions.Function0;

public final class CameraChangeAdapter implements TencentMap.OnCameraChangeListener {
    final Function0 listener;

    CameraChangeAdapter(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        this.listener.invoke();
    }
}
