/*
 * Click action that empties a captured EditText. It is invoked with the clicked View, checks that
 * the view is non-null, and sets the field's text to null, which clears it. The generic invoke
 * returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearFeeAction extends Lambda implements Function1 {
    /**
     * Captured at construction; every click clears this same field.
     */
    final EditText $edtOtherFee;

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        EditText editText = $edtOtherFee;
        Intrinsics.checkExpressionValueIsNotNull(editText, "edtOtherFee");
        editText.setText((CharSequence) null);
    }

    ClearFeeAction(EditText editText) {
        super(1);
        this.$edtOtherFee = editText;
    }
}
