/*
 * Click callback for the clear icon in the report dialog. invoke(Object) casts its argument to
 * View and calls invoke(View), which empties the email field and disables the send button. Send
 * then stays off until the validation callback accepts newly typed text.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

final class ReportEmailClearListener extends Lambda implements Function1 {
    final EditText edtEmail;
    final Button btnSend;

    @Override
    public Object invoke(Object value) {
        this.invoke((View)value);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        EditText emailField = this.edtEmail;
        Intrinsics.checkExpressionValueIsNotNull(emailField, "edtEmail");
        emailField.getText().clear();
        Button sendButton = this.btnSend;
        Intrinsics.checkExpressionValueIsNotNull(sendButton, "btnSend");
        sendButton.setEnabled(false);
    }

    ReportEmailClearListener(EditText edtEmail, Button btnSend) {
        super(1);
        this.edtEmail = edtEmail;
        this.btnSend = btnSend;
    }
}
