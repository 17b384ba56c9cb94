/*
 * Shared error callback for the camera debounce timer; it prints the stack trace.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DelayErrorHandler implements Consumer<Throwable> {
   public static final DelayErrorHandler instance = new DelayErrorHandler();

   @Override
   public final void accept(Throwable error) {
      error.printStackTrace();
   }
}
