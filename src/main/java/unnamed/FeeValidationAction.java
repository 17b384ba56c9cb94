/*
 * Text-change action that enables the edit button only while the fee text is acceptable; the
 * generic invoke casts its argument to String and returns Unit.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeeValidationAction extends Lambda implements Function1 {
    final double $limitValue;
    final boolean $limitActive;
    final View $btnEdit;

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        View view = $btnEdit;
        Intrinsics.checkExpressionValueIsNotNull(view, "btnEdit");
        // Enabled when the text is non-empty, is not a lone ".", and, when the limit is active,
        // parses to at most the limit. With a limit of 50, "50" enables and "60" disables; "" and
        // "." always disable; with the limit off, "60" enables.
        view.setEnabled((it.length() > 0) && !Intrinsics.areEqual(it, ".")
                && (!$limitActive || Double.parseDouble(it) <= $limitValue));
    }

    FeeValidationAction(View btnEdit, boolean limitActive, double limitValue) {
        super(1);
        this.$btnEdit = btnEdit;
        this.$limitActive = limitActive;
        this.$limitValue = limitValue;
    }
}
