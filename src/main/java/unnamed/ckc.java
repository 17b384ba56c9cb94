package unnamed;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under its short name, whose accept is written a(). */
public interface ckc<T> extends Consumer<T> {

    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
