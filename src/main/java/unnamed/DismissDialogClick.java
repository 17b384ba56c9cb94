/*
 * Click callback for the send-receipt dialog's cancel button that dismisses the dialog it holds,
 * if there is one.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogClick extends Lambda implements Function1 {
   final AlertDialog dialog;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      AlertDialog current = this.dialog;
      // showSendReceiptDialog passes a null dialog when the fragment has no activity, and this
      // check turns the click into a no-op.
      if (current != null) {
         current.dismiss();
      }

   }

   DismissDialogClick(AlertDialog dialog) {
      super(1);
      this.dialog = dialog;
   }
}
