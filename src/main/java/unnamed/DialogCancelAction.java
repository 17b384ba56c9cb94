/*
 * A one-argument Kotlin function object that cancels the dialog it was built with;
 * RefereeListFragment passes it as the debounced click handler of the info sheet's cancel button.
 */
package unnamed;

import android.view.View;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DialogCancelAction extends Lambda implements Function1 {
    final Dialog $dialog;

    @Override
    public Object invoke(Object view) {
        // The generic entry point casts its argument to View and returns Unit.
        this.invoke((View)view);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.$dialog.cancel();
    }

    DialogCancelAction(Dialog dialog) {
      // The 1 is the function's arity.
      super(1);
      this.$dialog = dialog;
    }
}
