package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Empties the email field and disables send at once, since an empty address cannot be valid.
 */
final class ClearEmailClick extends csg implements cqz {
   final EditText edtEmail;
   final Button btnSend;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return cob.a;
   }

   public final void invoke(View it) {
      this.edtEmail.getText().clear();
      this.btnSend.setEnabled(false);
   }

   ClearEmailClick(EditText edtEmail, Button btnSend) {
      super(1);
      this.edtEmail = edtEmail;
      this.btnSend = btnSend;
   }
}
