package unnamed;

import android.widget.Button;

/**
 * Enables send only while the current text passes EmailValidator, and disables it otherwise.
 */
final class EmailInputWatcher extends csg implements cqz {
   final Button btnSend;

   @Override
   public Object invoke(Object o) {
      invoke((String) o);
      return cob.a;
   }

   public final void invoke(String it) {
      this.btnSend.setEnabled(EmailValidator.instance.isValid(it));
   }

   EmailInputWatcher(Button btnSend) {
      super(1);
      this.btnSend = btnSend;
   }
}
