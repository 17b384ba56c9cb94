/*
 * Singleton RxJava error consumer for the polling timer; it prints each error's stack trace and
 * swallows it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoggingErrorHandler<T> implements Consumer<Throwable> {
    public static final LoggingErrorHandler INSTANCE = new LoggingErrorHandler();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
