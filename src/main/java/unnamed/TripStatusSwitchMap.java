package unnamed;

// Maps each Trip.TripStatus constant to the branch number of a switch over it.
public final class TripStatusSwitchMap {
    /**
     * Statuses that are not listed keep 0, which selects the switch's default branch.
     */
    public static final int[] STATUS_SWITCH_MAP = new int[Trip.TripStatus.values().length];

    static {
        STATUS_SWITCH_MAP[Trip.TripStatus.STARTED.ordinal()] = 1;
        STATUS_SWITCH_MAP[Trip.TripStatus.IN_TRANSIT.ordinal()] = 2;
    }
}
