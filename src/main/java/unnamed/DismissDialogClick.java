package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

/**
 * Closes the send-receipt dialog. A null dialog, when there was no activity, is ignored.
 */
final class DismissDialogClick extends csg implements cqz {
   final AlertDialog dialog;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return cob.a;
   }

   public final void invoke(View it) {
      AlertDialog current = this.dialog;
      if (current != null) {
         current.dismiss();
      }

   }

   DismissDialogClick(AlertDialog dialog) {
      super(1);
      this.dialog = dialog;
   }
}
