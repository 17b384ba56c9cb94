package unnamed;

// Maps Trip.TripStatus constants to the branch numbers of two switches over them.
public final class TripStatusSwitchMapHolder {
    /**
     * Both arrays are sized by values().length and indexed by ordinal, so adding a status resizes
     * them automatically.
     */
    public static final int[] STATUS_SWITCH_MAP = new int[Trip.TripStatus.values().length];
    public static final int[] STARTED_SWITCH_MAP;

    static {
        STATUS_SWITCH_MAP[Trip.TripStatus.STARTED.ordinal()] = 1;
        STATUS_SWITCH_MAP[Trip.TripStatus.IN_TRANSIT.ordinal()] = 2;
        // Only STARTED maps to 1; every other status keeps 0 and falls to the default branch.
        STARTED_SWITCH_MAP = new int[Trip.TripStatus.values().length];
        STARTED_SWITCH_MAP[Trip.TripStatus.STARTED.ordinal()] = 1;
    }
}
