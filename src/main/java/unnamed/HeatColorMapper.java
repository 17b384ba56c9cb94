/*
 * Maps a heat intensity to a colour with red fixed at 255, an opacity that rises with the
 * intensity, and a darker orange once the square root passes 0.7.
 */
package unnamed;

import android.graphics.Color;

import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;

public class HeatColorMapper implements HeatOverlayOptions.IColorMapper {
    @Override
    public int colorForValue(double d) {
        double sqrt = Math.sqrt(d > 1.0d ? 1.0d : d);
        int green = 119;
        int blue = 3;
        if (sqrt > 0.7d) {
            green = 78;
            blue = 1;
        }
        // Alpha comes from the square root of the clamped value. For example, 0.25 gives root 0.5
        // and alpha 200, while 1.0 gives root 1.0, then 780, capped to 255.
        if (sqrt > 0.6d) {
            sqrt = Math.pow(sqrt - 0.7d, 3.0d) * 20000.0d + 240.0d;
        } else if (sqrt > 0.4d) {
            sqrt = Math.pow(sqrt - 0.5d, 3.0d) * 20000.0d + 200.0d;
        } else if (sqrt > 0.2d) {
            sqrt = Math.pow(sqrt - 0.3d, 3.0d) * 20000.0d + 160.0d;
        } else {
            sqrt *= 700.0d;
        }
        int alpha = (int) sqrt;
        if (alpha > 255) {
            alpha = 255;
        }
        return Color.argb(alpha, 255, green, blue);
    }
}
