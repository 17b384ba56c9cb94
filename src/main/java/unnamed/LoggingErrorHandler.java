package unnamed;

/**
 * Error handler for the periodic camera check. It only prints the stack trace.
 */
final class LoggingErrorHandler<T> implements ckc<Throwable> {
    public static final LoggingErrorHandler INSTANCE = new LoggingErrorHandler();

    @Override
    public final void a(Throwable it) {
        it.printStackTrace();
    }
}
