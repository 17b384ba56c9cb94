/*
 * RecyclerView adapter that shows one button per currency, labelled with the value of getIso, and
 * reports taps to a callback the caller supplies. Each holder gets a debounced click listener when
 * it is created. That listener resolves the tapped row at click time and passes the matching
 * CurrencyInfo from the same list the adapter binds from. The list is stored by reference and read
 * by index, so the caller must keep it in step with any changes it notifies.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCurrencyViewHolder((CurrencyViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCurrencyViewHolder(viewGroup, i);
    }
    private final List<CurrencyInfo> currencies;
    private final Function1<CurrencyInfo, Unit> listener;

    /**
     * These static accessors let the anonymous click listener reach the adapter's private fields.
     */
    public static final Function1 getListener(CurrencyAdapter adapter) {
        return adapter.listener;
    }

    public static final List getCurrencies(CurrencyAdapter adapter) {
        return adapter.currencies;
    }
    public CurrencyAdapter(List<CurrencyInfo> currencies, Function1<? super CurrencyInfo, Unit> listener) {
        super();
        Intrinsics.checkParameterIsNotNull(currencies, "currencies");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.currencies = currencies;
        // The cast only narrows the wildcard; the adapter only ever passes CurrencyInfo values to the
        // listener.
        this.listener = (Function1<CurrencyInfo, Unit>) listener;
    }

    public CurrencyViewHolder createCurrencyViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The row is inflated against the parent to get layout params but is not attached, because
        // RecyclerView attaches holders itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493134, viewGroup,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
        final CurrencyViewHolder holder = new CurrencyViewHolder(view);
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        DialogUtilsKt.setOnClickListenerDebounced(view2, (Function1) new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // -1 is RecyclerView.NO_POSITION, which is returned while the holder is detached
                // or its row is being removed; a tap then does nothing. Reading the position at
                // click time, rather than capturing it at creation, keeps recycled holders
                // pointing at their current row.
                if (holder.getAdapterPosition() != -1) {
                    getListener(CurrencyAdapter.this)
                            .invoke(getCurrencies(CurrencyAdapter.this)
                                    .get(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    /**
     * Position i indexes the same list whose size getItemCount reports.
     */
    public void bindCurrencyViewHolder(CurrencyViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bindCurrency(currencies.get(i));
    }

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {

        public CurrencyViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        public final void bindCurrency(CurrencyInfo currency) {
            Intrinsics.checkParameterIsNotNull(currency, "currency");
            // The button is looked up on every bind rather than held in the holder.
            Button button = (Button) itemView.findViewById(R.id.rbCurrency);
            Intrinsics.checkExpressionValueIsNotNull(button, "rbCurrency");
            button.setText(currency.getIso());
        }
    }
}
