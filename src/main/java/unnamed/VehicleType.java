/*
 * Serializable holder of a vehicle type name, fixed by the constructor.
 */
package unnamed;

import java.io.Serializable;

public final class VehicleType implements Serializable {
  private final String name;

  public final String getName() {
    return name;
  }

  public VehicleType(String name) {
    super();
    this.name = name;
  }
}
