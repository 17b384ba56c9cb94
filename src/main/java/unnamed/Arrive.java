package unnamed;

import java.io.Serializable;

/** The fleet's arrival setting (FleetInfo's A_value and A_isLimited columns). */
public final class Arrive implements Serializable {
    private int value;
    private boolean isLimited;

    public final int getValue() {
        return value;
    }

    public final boolean isLimited() {
        return isLimited;
    }
}
