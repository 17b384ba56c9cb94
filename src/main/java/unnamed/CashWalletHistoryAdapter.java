/*
 * Binds a list of cash wallet history entries into RecyclerView rows inflated from
 * item_transaction_history. Each holder reads the entry's type string three times: once to pick
 * the status label through resolveTypeLabel, once to build the reference text, and once to choose
 * the amount's sign and color. Dates are formatted with the adapter-wide showSign flag. Entries
 * with a null or unknown type get the not_available label, no reference, and an unsigned amount in
 * #59A902.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CashWalletHistoryAdapter extends RecyclerView.Adapter<CashWalletHistoryAdapter.HistoryViewHolder> {
    /**
     * The list is kept as given rather than copied, and its size and items are read at each
     * layout, so a caller that changes it must notify the adapter.
     */
    private final List<CashWalletInfo.Item> items;
    /**
     * Passed unchanged to DateUtils.formatDateOrTimeString for every row's date.
     */
    private final boolean showSign;

    public CashWalletHistoryAdapter(List<CashWalletInfo.Item> list, boolean showSign) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        items = list;
        this.showSign = showSign;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The view type
        // argument is not used, since there is a single row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_history, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(items.get(i));
    }

    /**
     * Maps a type string to a string resource id. creditWallet, bankAccount, tipAfterCompleted and
     * referralEarning get their own labels, while netEarning, the empty string and any other value
     * get not_available. The argument must be non-null, which is why bind turns a null type into
     * the empty string first.
     */
    private final int resolveTypeLabel(String pType) {
        byte typeIndex = -1;
        // Branches on the hash first; the equals check in each case keeps a different string with
        // a matching hash at -1.
        switch (pType.hashCode()) {
            case -1058206638:
                if (pType.equals("creditWallet")) {
                    typeIndex = 0;
                }
                break;
            case -856563631:
                if (pType.equals("bankAccount")) {
                    typeIndex = 1;
                }
                break;
            case -359610038:
                if (pType.equals("tipAfterCompleted")) {
                    typeIndex = 2;
                }
                break;
            case 923256493:
                if (pType.equals("referralEarning")) {
                    typeIndex = 3;
                }
                break;
            case 1990514861:
                if (pType.equals("netEarning")) {
                    typeIndex = 4;
                }
        }
        switch (typeIndex) {
            case 0:
                return R.string.creditWallet;
            case 1:
                return R.string.bankAccount;
            case 2:
                return R.string.tipAfterCompleted;
            case 3:
                return R.string.referralEarning;
            // netEarning shares the not_available label with the default branch.
            case 4:
                return R.string.not_available;
            default:
                return R.string.not_available;
        }
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        @SuppressLint("SetTextI18n")
        public final void bind(CashWalletInfo.Item item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            View view = this.itemView;
            // The date view is cleared when the item has no date.
            String date = item.getDate();
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            Intrinsics.checkExpressionValueIsNotNull(tvDate, "tvDate");
            if (date != null) {
                tvDate.setText(DateUtils.Companion.formatDateOrTimeString(date, showSign));
            } else {
                tvDate.setText("");
            }

            TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            Intrinsics.checkExpressionValueIsNotNull(tvStatus, "tvStatus");
            Context context = view.getContext();
            String type = item.getType();
            // A null type becomes the empty string so resolveTypeLabel can switch on it, and the
            // label then resolves to not_available.
            if (type == null) {
                type = "";
            }

            tvStatus.setText(context.getString(resolveTypeLabel(type)));
            TextView tvReason = (TextView) view.findViewById(R.id.tvReason);
            Intrinsics.checkExpressionValueIsNotNull(tvReason, "tvReason");
            String reasonType = item.getType();
            // Reference text: bankAccount shows an asterisk before the receiver account;
            // tipAfterCompleted, referralEarning and netEarning show a hash before the booking id;
            // creditWallet, null and other types show nothing.
            CharSequence reason = "";
            if (reasonType != null) {
                switch(reasonType.hashCode()) {
                    case -856563631:
                        if (reasonType.equals("bankAccount")) {
                            reason = "*" + item.getReceiverAccount();
                        }
                        break;
                    case -359610038:
                        if (reasonType.equals("tipAfterCompleted")) {
                            reason = "#" + item.getBookId();
                        }
                        break;
                    case 923256493:
                        if (reasonType.equals("referralEarning")) {
                            reason = "#" + item.getBookId();
                        }
                        break;
                    case 1990514861:
                        if (reasonType.equals("netEarning")) {
                            reason = "#" + item.getBookId();
                        }
                }
            }

            tvReason.setText(reason);
            TextView amount = (TextView) view.findViewById(R.id.tvAmount);

            // creditWallet and bankAccount always get a leading minus in #F9645B.
            // tipAfterCompleted and netEarning use #59A902 when the amount is above zero and
            // #F9645B otherwise, with no sign added. Example: a netEarning of 0 is shown as
            // formatted, in #F9645B.
            String amountType = item.getType();
            if (amountType != null) {
                switch(amountType.hashCode()) {
                    case -1058206638:
                        if (amountType.equals("creditWallet")) {
                            amount.setText("-" + NumberFormatter.instance.formatCurrency(item.getCurrencyISO(),
                                    item.getAmount()));
                            amount.setTextColor(Color.parseColor("#F9645B"));
                            // Returning here skips the default text and color at the end of bind.
                            return;
                        }
                        break;
                    case -856563631:
                        if (amountType.equals("bankAccount")) {
                            amount.setText("-" + NumberFormatter.instance.formatCurrency(item.getCurrencyISO(),
                                    item.getAmount()));
                            amount.setTextColor(Color.parseColor("#F9645B"));
                            return;
                        }
                        break;
                    case -359610038:
                        if (amountType.equals("tipAfterCompleted")) {
                            if (item.getAmount() > 0) {
                                amount.setText(NumberFormatter.instance.formatCurrency(item.getCurrencyISO(), item.getAmount()));
                                amount.setTextColor(Color.parseColor("#59A902"));
                                return;
                            }
                            amount.setText(NumberFormatter.instance.formatCurrency(item.getCurrencyISO(), item.getAmount()));
                            amount.setTextColor(Color.parseColor("#F9645B"));
                            return;
                        }
                        break;
                    case 1990514861:
                        if (amountType.equals("netEarning")) {
                            if (item.getAmount() > 0) {
                                amount.setText(NumberFormatter.instance.formatCurrency(item.getCurrencyISO(), item.getAmount()));
                                amount.setTextColor(Color.parseColor("#59A902"));
                                return;
                            }
                            amount.setText(NumberFormatter.instance.formatCurrency(item.getCurrencyISO(), item.getAmount()));
                            amount.setTextColor(Color.parseColor("#F9645B"));
                            return;
                        }
                }
            }

            // Reached for referralEarning, a null type and unknown types: the amount is shown with
            // no sign added, in #59A902.
            amount.setText(NumberFormatter.instance.formatCurrency(item.getCurrencyISO(), item.getAmount()));
            amount.setTextColor(Color.parseColor("#59A902"));
        }
    }
}
