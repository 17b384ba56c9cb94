package unnamed;

/**
 * Error handler for the delayed camera-move report. It only prints the stack trace.
 */
final class DebounceErrorHandler<T> implements ckc<Throwable> {
    public static final DebounceErrorHandler INSTANCE = new DebounceErrorHandler();

    @Override
    public final void a(Throwable it) {
        it.printStackTrace();
    }
}
