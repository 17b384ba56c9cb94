/*
 * Text-change callback for the email field of the report dialog. invoke(Object) casts the new text
 * to String and calls invoke(String), which on every change enables the send button exactly when
 * EmailValidator.INSTANCE accepts the text and disables it otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.widget.Button;
import kotlin.jvm.internal.Intrinsics;

final class ReportEmailValidationListener extends Lambda implements Function1 {
    final Button btnSend;

    @Override
    public Object invoke(Object value) {
        this.invoke((String)value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Button sendButton = this.btnSend;
        Intrinsics.checkExpressionValueIsNotNull(sendButton, "btnSend");
        sendButton.setEnabled(EmailValidator.INSTANCE.isValid(it));
    }

    ReportEmailValidationListener(Button btnSend) {
        super(1);
        this.btnSend = btnSend;
    }
}
