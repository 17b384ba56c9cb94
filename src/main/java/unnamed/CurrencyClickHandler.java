/*
 * Each view holder gets its own handler, and the handler reads both the holder's position and the
 * adapter's callback at click time, so it stays correct after the holder is recycled to another
 * row.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Passes a row click to the adapter's callback with the row position, ignoring rows without one.
 */
final class CurrencyClickHandler extends Lambda implements Function1 {
    final CurrencyCodeAdapter.CurrencyViewHolder holder;
    final CurrencyCodeAdapter adapter;

    CurrencyClickHandler(CurrencyCodeAdapter.CurrencyViewHolder holder, CurrencyCodeAdapter adapter) {
        // Arity 1 for the Kotlin Lambda base, matching the single View argument.
        super(1);
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The untyped Function1 entry point casts its argument to View and returns Unit, so a non-View
     * argument fails with ClassCastException.
     */
    @Override
    public Object invoke(Object view) {
        this.invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // -1 is RecyclerView.NO_POSITION, which a holder reports when, for example, its item was
        // just removed, so the click is dropped instead of being sent with an invalid index.
        if(holder.getAdapterPosition() != -1) {
            Function1 clickListener = CurrencyCodeAdapter.getOnItemClick(this.adapter);
            // The adapter constructor accepts a null callback, and in that case the click does
            // nothing.
            if (clickListener != null) {
                clickListener.invoke(holder.getAdapterPosition());
            }
        }
    }
}
