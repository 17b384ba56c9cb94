/*
 * Shared RxJava error consumer that discards every Throwable; scheduleRefresh passes it as the
 * timer's error handler.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void accept(Throwable error) {
        // errors are ignored
    }
}
