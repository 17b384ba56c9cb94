package unnamed;

/** kotlin.jvm.functions.Function1 under its short name. */
public interface cqz<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
