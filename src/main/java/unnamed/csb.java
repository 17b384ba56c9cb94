package unnamed;

/**
 * The marker parameter of the synthetic default-argument constructors (Kotlin's
 * DefaultConstructorMarker) under its short name; only ever passed as null.
 */
public final class csb {

    private csb() {
    }
}
