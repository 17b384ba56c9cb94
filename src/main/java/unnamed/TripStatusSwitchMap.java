package unnamed;

// Maps each Trip.Status constant to the branch number of a switch over it.
public final class TripStatusSwitchMap {
    /**
     * Statuses that are not listed keep 0, which selects the switch's default branch.
     */
    public static final int[] STATUS_SWITCH_MAP = new int[Trip.Status.values().length];

    static {
        STATUS_SWITCH_MAP[Trip.Status.STARTED.ordinal()] = 1;
        STATUS_SWITCH_MAP[Trip.Status.IN_TRANSIT.ordinal()] = 2;
    }
}
