package unnamed;

/**
 * A single shared stateless instance that discards every error passed in.
 */
final class NoOpErrorConsumer<T> implements ckc<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void a(Throwable error) {
        // errors are ignored
    }
}
