/*
 * Immutable pair of a result code and a Vehicle. Both are set once in the constructor and either
 * may be null.
 */
package unnamed;

import java.io.Serializable;

public final class SetVehicleResult implements Serializable {
    private final Integer code;
    private final Vehicle vehicle;

    public SetVehicleResult(Integer code, Vehicle vehicle) {
        this.code = code;
        this.vehicle = vehicle;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final Vehicle getVehicle() {
        return this.vehicle;
    }
}
