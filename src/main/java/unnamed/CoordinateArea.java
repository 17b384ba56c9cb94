/*
 * Response carrying a list of GeoPoint entries and an Integer radius.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class CoordinateArea extends BaseResponse {
  private ArrayList<GeoPoint> coordinates;

  /**
   * Every new instance starts with 40; the setter may replace it, including with null.
   */
  private Integer radius = 40;

  public final Integer getRadius() {
    return radius;
  }

  public final void setRadius(Integer radius) {
    this.radius = radius;
  }

  public final ArrayList<GeoPoint> getCoordinates() {
    return coordinates;
  }

  public final void setCoordinates(ArrayList<GeoPoint> coordinates) {
    this.coordinates = coordinates;
  }

  public final class GeoPoint implements Serializable {
    /**
     * Coordinate values are kept as a raw array whose length is not checked, and the setter stores
     * the caller's array itself.
     */
    private double[] geo;

    public final double[] getGeo() {
      return geo;
    }

    public final void setGeo(double[] geo) {
      this.geo = geo;
    }
  }
}
