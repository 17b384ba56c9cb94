/*
 * Renders heat-map tiles for a Tencent map heat overlay in two stages. generateFadeOutMatrix
 * builds a square falloff kernel. generateHeatTile stamps that kernel, scaled by each node's
 * value, around every node, then turns the summed intensities into colours through the given
 * mapper. Both methods index the kernel as row times 2·radius plus column, so a kernel passed to
 * generateHeatTile must come from the same radius.
 */
package unnamed;

import com.tencent.tencentmap.mapsdk.maps.model.HeatNode;
import com.tencent.tencentmap.mapsdk.maps.model.HeatOverlayOptions;

import java.util.List;

public class HeatTileBuilder implements HeatOverlayOptions.HeatTileGenerator {
    @Override
    public float[] generateFadeOutMatrix(int radius) {
        int diameter = radius * 2;
        // The side is 2·radius, so diameter·2·radius is the side squared.
        float[] matrix = new float[diameter * 2 * radius];
        for (int col = 0; col < diameter; col++) {
            for (int row = 0; row < diameter; row++) {
                int dx = col - radius;
                int dy = row - radius;
                float sqrt = (float) Math.sqrt((double) (dx * dx + dy * dy));
                float weight = 0.0f;
                if (!(1.0f - (sqrt / ((float) radius)) < 0.0f)) {
                    // The weight is exp(-d/10) minus exp(-radius/10), which falls to 0 at the
                    // radius edge; dividing by exp(0) divides by 1. With radius 10 the centre cell
                    // gets 1 − e^-1, about 0.63.
                    weight = (float) ((Math.exp((double) (-sqrt) / 10.0d) - Math.exp((double) (-radius) / 10.0d)) / Math.exp(0.0d));
                }
                matrix[(row * 2 * radius) + col] = weight;
            }
        }
        return matrix;
    }

    @Override
    public int[] generateHeatTile(List<HeatNode> list, float[] fadeOutMatrix, int radius, int tileSize, HeatOverlayOptions.IColorMapper colorMapper) {
        float[] intensities = new float[(tileSize * tileSize)];
        int[] colors = new int[(tileSize * tileSize)];
        if (list == null || list.isEmpty()) {
            return colors;
        }
        for (HeatNode node : list) {
            double value = node.getValue();
            double x = node.getX();
            double y = node.getY();
            if (value > 0.0d) {
                for (int offsetX = 0; offsetX < radius * 2; offsetX++) {
                    for (int offsetY = 0; offsetY < radius * 2; offsetY++) {
                        // Kernel cells that land outside the tile are skipped, so a node near an
                        // edge adds only the part of its kernel that falls inside.
                        int px = (int) ((x - ((double) radius)) + ((double) offsetX));
                        int py = (int) ((y - ((double) radius)) + ((double) offsetY));
                        if (py >= 0 && px >= 0 && py < tileSize && px < tileSize) {
                            int index = (py * tileSize) + px;
                            intensities[index] = (float) (((double) intensities[index]) + (((double) fadeOutMatrix[(offsetY * 2 * radius) + offsetX]) * value));
                        }
                    }
                }
            }
        }
        for (int i = 0; i < tileSize * tileSize; i++) {
            // Pixels with no positive intensity keep colour 0, which is fully transparent.
            if (intensities[i] > 0.0f) {
                colors[i] = colorMapper.colorForValue((double) intensities[i]);
            }
        }
        return colors;
    }
}
