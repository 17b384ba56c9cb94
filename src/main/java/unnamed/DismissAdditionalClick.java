package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

/**
 * Closes the additional services dialog. The dialog must be non-null.
 */
final class DismissAdditionalClick extends csg implements cqz {
   final AlertDialog dialog;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return cob.a;
   }

   public final void invoke(View it) {
      this.dialog.dismiss();
   }

   DismissAdditionalClick(AlertDialog dialog) {
      super(1);
      this.dialog = dialog;
   }
}
