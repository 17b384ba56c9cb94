package unnamed;

/**
 * Error sink for the polling interval that only prints the stack trace; nothing is rethrown or
 * retried.
 */
final class PollErrorHandler implements ckc<Throwable> {
   public static final PollErrorHandler instance = new PollErrorHandler();

   @Override
   public final void a(Throwable error) {
      error.printStackTrace();
   }
}
