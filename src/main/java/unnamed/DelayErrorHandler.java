package unnamed;

/**
 * Error sink for the 600 ms debounce that only prints the stack trace; nothing is rethrown or
 * retried.
 */
final class DelayErrorHandler implements ckc<Throwable> {
   public static final DelayErrorHandler instance = new DelayErrorHandler();

   @Override
   public final void a(Throwable error) {
      error.printStackTrace();
   }
}
