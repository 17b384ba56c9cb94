/*
 * Click callback for the cancel button of the report dialog. The Object overload casts the clicked
 * view and calls invoke(View), which dismisses the captured dialog and returns Unit. A null
 * dialog, as when no activity was available, turns the click into a no-op.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

final class ReportDialogDismissListener extends Lambda implements Function1 {
    final AlertDialog dialog;

    @Override
    public Object invoke(Object value) {
        this.invoke((View)value);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AlertDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    ReportDialogDismissListener(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
