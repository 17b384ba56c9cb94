/*
 * Click callback for the send-receipt dialog's clear icon: it empties the email field and disables
 * the send button. The generic invoke casts its argument to View and returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClearEmailClick extends Lambda implements Function1 {
   final EditText edtEmail;
   final Button btnSend;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      this.edtEmail.getText().clear();
      this.btnSend.setEnabled(false);
   }

   ClearEmailClick(EditText edtEmail, Button btnSend) {
      // Arity 1 tells the Kotlin Lambda base class that this callback takes one argument.
      super(1);
      this.edtEmail = edtEmail;
      this.btnSend = btnSend;
   }
}
