/*
 * Text-change callback that enables the send button only while the field's current text passes
 * EmailValidator.isValid, and disables it otherwise.
 */
package unnamed;

import android.widget.Button;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmailInputWatcher extends Lambda implements Function1 {
   final Button btnSend;

   @Override
   public Object invoke(Object o) {
      // The text callback hands over the field's text as a String.
      invoke((String) o);
      return Unit.INSTANCE;
   }

   public final void invoke(String it) {
      this.btnSend.setEnabled(EmailValidator.instance.isValid(it));
   }

   EmailInputWatcher(Button btnSend) {
      super(1);
      this.btnSend = btnSend;
   }
}
