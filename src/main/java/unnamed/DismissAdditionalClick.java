/*
 * Click callback that dismisses the additional-services dialog it was built with. The generic
 * invoke casts its argument to View and returns Unit.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissAdditionalClick extends Lambda implements Function1 {
   final AlertDialog dialog;

   @Override
   public Object invoke(Object o) {
      invoke((View) o);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      this.dialog.dismiss();
   }

   /**
    * Created in showAdditionalServicesDialog after builder.create(), so the dialog passed here is
    * never null.
    */
   DismissAdditionalClick(AlertDialog dialog) {
      super(1);
      this.dialog = dialog;
   }
}
