package unnamed;

import android.view.View;

/**
 * Cancel handler for the send dialog. It closes the dialog, and does nothing when no dialog could
 * be built.
 */
final class ReportDialogDismissListener extends Lambda implements Function1 {
    final AppDialog dialog;

    @Override
    public Object invoke(Object value) {
        this.invoke((View)value);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    ReportDialogDismissListener(AppDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
