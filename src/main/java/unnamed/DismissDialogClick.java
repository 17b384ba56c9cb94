package unnamed;

import android.view.View;

/**
 * Closes the send-receipt dialog. A null dialog, when there was no activity, is ignored.
 */
final class DismissDialogClick extends csg implements cqz {
   final h dialog;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return cob.a;
   }

   public final void invoke(View it) {
      h current = this.dialog;
      if (current != null) {
         current.dismiss();
      }

   }

   DismissDialogClick(h dialog) {
      super(1);
      this.dialog = dialog;
   }
}
