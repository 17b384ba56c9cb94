package unnamed;

/** kotlin.jvm.functions.Function0 under its short name. */
public interface cqy<R> extends kotlin.jvm.functions.Function0<R> {
}
