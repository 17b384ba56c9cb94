package unnamed;

/** kotlin.jvm.internal.Lambda (base of compiled lambdas, by arity) under its short name. */
public abstract class csg<R> extends kotlin.jvm.internal.Lambda<R> {

    protected csg(int arity) {
        super(arity);
    }
}
