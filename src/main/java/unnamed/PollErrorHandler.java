/*
 * Shared error callback for the camera poll stream; it prints the stack trace.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PollErrorHandler implements Consumer<Throwable> {
   public static final PollErrorHandler instance = new PollErrorHandler();

   @Override
   public final void accept(Throwable error) {
      error.printStackTrace();
   }
}
