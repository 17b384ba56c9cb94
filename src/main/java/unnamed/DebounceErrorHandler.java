/*
 * Singleton RxJava error consumer that only prints each error's stack trace and swallows it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DebounceErrorHandler<T> implements Consumer<Throwable> {
    public static final DebounceErrorHandler INSTANCE = new DebounceErrorHandler();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
