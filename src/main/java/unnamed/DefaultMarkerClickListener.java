/*
 * Singleton Tencent marker-click handler that opens a marker's info window only when its title is
 * non-empty, and always reports the click as consumed.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import kotlin.jvm.internal.Intrinsics;

final class DefaultMarkerClickListener implements TencentMap.OnMarkerClickListener {
    public static final DefaultMarkerClickListener INSTANCE = new DefaultMarkerClickListener();

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Intrinsics.checkExpressionValueIsNotNull(marker, "marker");
        // A null or empty title leaves the info window closed.
        if (!TextUtils.isEmpty((CharSequence) marker.getTitle())) {
            marker.showInfoWindow();
        }

        return true;
    }
}
