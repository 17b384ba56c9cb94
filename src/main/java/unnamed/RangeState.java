package unnamed;

/** Describes the range state of a date cell. */
public enum RangeState {
    /** Default state. */
    NONE,
    /** First selected date in a range. */
    FIRST,
    /** Date is in the middle of a range. */
    MIDDLE,
    /** Last selected date in a range. */
    LAST
}
