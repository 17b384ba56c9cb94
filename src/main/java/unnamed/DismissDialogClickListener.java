/*
 * Click callback that dismisses the AlertDialog it was built with; the services dialog uses it for
 * its OK button.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogClickListener extends Lambda implements Function1 {
   final AlertDialog dialog;

   @Override
   public Object invoke(Object value) {
      this.invoke((View)value);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      this.dialog.dismiss();
   }

   DismissDialogClickListener(AlertDialog dialog) {
      // The 1 given to Lambda is the function's arity, matching the single View argument.
      super(1);
      this.dialog = dialog;
   }
}
