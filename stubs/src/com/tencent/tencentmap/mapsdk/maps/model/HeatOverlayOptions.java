// Stand-in for the Tencent map SDK (not served here): only the members the app calls; it keeps the
// camera, markers and lines in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class HeatOverlayOptions {
    public interface IColorMapper {
        int colorForValue(double value);
    }

    public interface HeatTileGenerator {
        float[] generateFadeOutMatrix(int radius);

        int[] generateHeatTile(List<HeatNode> nodes, float[] fadeOutMatrix, int radius, int tileSize, IColorMapper colorMapper);
    }

    List<HeatDataNode> nodes = new ArrayList<>();
    int radius = 18;
    IColorMapper colorMapper;
    HeatTileGenerator generator;

    public HeatOverlayOptions nodes(List<HeatDataNode> nodes) {
        this.nodes = nodes;
        return this;
    }

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public HeatOverlayOptions colorMapper(IColorMapper mapper) {
        colorMapper = mapper;
        return this;
    }

    public HeatOverlayOptions heatTileGenerator(HeatTileGenerator generator) {
        this.generator = generator;
        return this;
    }

    public List<HeatDataNode> getNodes() { return nodes; }

    public int getRadius() { return radius; }

    public IColorMapper getColorMapper() { return colorMapper; }

    public HeatTileGenerator getHeatTileGenerator() { return generator; }
}
