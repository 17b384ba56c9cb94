/*
 * Wraps an AlertDialog in a one-argument Kotlin function so that a debounced click listener can
 * dismiss that dialog. The clicked view must be non-null, but its value is not otherwise used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AlertDialog;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

final class DismissDialogAction extends Lambda implements Function1 {
   final AlertDialog alertDialog;

   @Override
   public Object invoke(Object clicked) {
      this.invoke((View) clicked);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      this.alertDialog.dismiss();
   }

   DismissDialogAction(AlertDialog alertDialog) {
      super(1);
      this.alertDialog = alertDialog;
   }
}
