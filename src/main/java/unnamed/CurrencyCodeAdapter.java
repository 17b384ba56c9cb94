/*
 * Shows one button per string in the given array, in array order. onCreateViewHolder attaches a
 * CurrencyClickHandler once per holder, and onBindViewHolder only sets the button text, so a
 * recycled row keeps its handler while its text changes. A click then reaches the optional
 * callback with the row's current position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A [RecyclerView] adapter that can bind to currency list item layouts.
 */
public final class CurrencyCodeAdapter extends RecyclerView.Adapter<CurrencyCodeAdapter.CurrencyViewHolder> {
    private final String[] currencies;
    private final Function1<Integer, Unit> onItemClick;

    /**
     * Static accessor that CurrencyClickHandler uses to read the private callback, which may be
     * null.
     */
    public static final Function1 getOnItemClick(CurrencyCodeAdapter adapter) {
        return adapter.onItemClick;
    }

    /**
     * The array reference is stored as given and not copied, and onItemClick may be null, in which
     * case clicks are ignored.
     */
    public CurrencyCodeAdapter(@NotNull String[] currencies, Function1<? super Integer, Unit> onItemClick) {
        super();
        Intrinsics.checkParameterIsNotNull(currencies, "currencies");
        this.currencies = currencies;
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }


    /**
     * Inflates a currency row and reports clicks on it to the item callback.
     */
    @Override
    @NotNull
    public CurrencyCodeAdapter.CurrencyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493134, parent, false
        );
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
        CurrencyViewHolder holder = new CurrencyViewHolder(view);
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        DialogUtilsKt.setOnClickListenerDebounced(itemView, (Function1) new CurrencyClickHandler(holder, this));
        return holder;
    }

    @Override
    public int getItemCount() {
        // The row count is the array length: for {"USD", "EUR"} it is 2, and an empty array gives
        // an empty list.
        return this.currencies.length;
    }

    @Override
    public void onBindViewHolder(@NotNull CurrencyViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView passes a position below getItemCount(), so in that example position 1 shows
        // "EUR".
        holder.bindCurrency(this.currencies[position]);
    }

    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public final void bindCurrency(@NotNull String currency) {
            Intrinsics.checkParameterIsNotNull(currency, "currency");
            // Looks up the rbCurrency button on every bind and throws if the inflated layout lacks
            // it.
            Button button = (Button) this.itemView.findViewById(R.id.rbCurrency);
            Intrinsics.checkExpressionValueIsNotNull(button, "rbCurrency");
            button.setText((CharSequence) currency);
        }

        public CurrencyViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }
}
