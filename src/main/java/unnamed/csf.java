package unnamed;

/** Kotlin's Intrinsics under its short name; see {@link Intrinsics}. */
public final class csf extends Intrinsics {

    private csf() {
    }
}
