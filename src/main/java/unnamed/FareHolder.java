/*
 * Serializable wrapper around a single EtaRate fare, with a getter and setter.
 */
package unnamed;

import java.io.Serializable;

public final class FareHolder implements Serializable {
  private EtaRate fare;

  public final EtaRate getFare() {
    return fare;
  }

  public final void setFare(EtaRate fare) {
    this.fare = fare;
  }
}
