package unnamed;

/** kotlin.Unit under its short name: {@code cob.a} is Unit.INSTANCE. */
public final class cob {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private cob() {
    }
}
