/*
 * Shows the cash wallet screen. It sets the title, shows or hides the transfer entry based on the
 * view model's cash wallet settings, wires the transfer and history buttons, and draws the
 * available and pending balances from the injected PasswordReset. A LiveData observer on the view
 * model's balance result keeps the display current: each non-null result replaces walletResponse
 * and is redrawn. An event-bus handler asks the view model to reload the balance after a
 * successful transfer. View lookups go through a per-fragment cache that is emptied when the view
 * is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.driver.ui.wallets.cash_wallet.history.CashWalletHistoryActivity;
import com.ralvalix.driver.ui.withdraw.WithDrawActivity;
import com.mivitra.lib.ui.TextView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type argument ties getViewModel() to CashWalletViewModel, which supplies the settings and
 * balance results and performs reloads.
 */
public final class CashWalletFragment extends AppFragment<CashWalletViewModel> {

    /**
     * Read from the view model in onViewCreated and used only to decide whether the transfer entry
     * is shown. The local variable of the same name further down is a separate variable.
     */
    private WalletSetting cashWalletSettings;

    @Inject
    public CashWalletFragment() {
    }

    /**
     * Balance data read at creation and replaced by each non-null balance result. It is passed to
     * WithDrawActivity when the transfer entry is clicked. If it is null at onViewCreated, the
     * screen gets only its title.
     */
    @Inject
    public PasswordReset walletResponse;

    @Override
    public int getLayoutId() {
        return R.layout.screen_cash_wallet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests an options menu for this fragment before the title and views are set up.
        setHasOptionsMenu(true);
        String string = getString(R.string.cash_wallet);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.cash_wallet)");
        setTitle(string);
        if (walletResponse == null) {
            return;
        }
        // If the view model has no cash wallet settings, the method stops here, so no click
        // handlers, balance text or observer are set up.
        cashWalletSettings = getViewModel().getCashWallet();
        if (cashWalletSettings == null) return;
        // The transfer entry is visible when either the cash-to-credit or the cash-to-bank option
        // is enabled, and gone when both are disabled.
        if (cashWalletSettings.getCashToCredit().getEnable() || cashWalletSettings.getCashToBank().getEnable()) {
            TextView tvTransferToAccount = findViewById(R.id.tvTransferToAccount);
            Intrinsics.checkExpressionValueIsNotNull(tvTransferToAccount, "tvTransferToAccount");
            DialogUtilsKt.makeVisible(tvTransferToAccount);
        } else {
            TextView tvTransferToAccount = findViewById(R.id.tvTransferToAccount);
            Intrinsics.checkExpressionValueIsNotNull(tvTransferToAccount, "tvTransferToAccount");
            DialogUtilsKt.makeGone(tvTransferToAccount);
        }

        // transfer to account
        TextView tvTransferToAccount = findViewById(R.id.tvTransferToAccount);
        Intrinsics.checkExpressionValueIsNotNull(tvTransferToAccount, "tvTransferToAccount");
        // walletResponse is read from the field at click time, so a click after a refresh passes
        // the latest balance data.
        DialogUtilsKt.setOnClickListenerDebounced(tvTransferToAccount, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkParameterIsNotNull(it, "it");
                Context context = CashWalletFragment.this.getContext();
                CashWalletFragment.this.startActivity(WithDrawActivity.Companion.newIntent(context, walletResponse));
                return Unit.INSTANCE;
            }
        });
        // transaction history
        TextView tvTransactionHistory = findViewById(R.id.tvTransactionHistory);
        Intrinsics.checkExpressionValueIsNotNull(tvTransactionHistory, "tvTransactionHistory");
        DialogUtilsKt.setOnClickListenerDebounced(tvTransactionHistory, new Function1() {
            @Override
            public Object invoke(Object o) {
                View it = (View) o;
                Intrinsics.checkParameterIsNotNull(it, "it");
                CashWalletFragment.this.startActivity(new Intent(CashWalletFragment.this.getContext(), CashWalletHistoryActivity.class));
                return Unit.INSTANCE;
            }
        });
        // update ui
        PasswordReset.WalletBalanceData data = walletResponse.getResponse();
        // First draw from the injected data. A missing cash wallet section passes null, which
        // leaves the balance views as they are.
        WithdrawalSettings withdrawalSettings = data.getCashWallet();
        WithdrawalSettings.CashWalletSettings cashWalletSettings = null;
        if (withdrawalSettings != null) {
            cashWalletSettings = withdrawalSettings.getCashWallet();
        }
        updateBalance(cashWalletSettings);
        // observe change
        getViewModel().getBalanceResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onWalletChanged((PasswordReset) o);
            }

            private final void onWalletChanged(PasswordReset walletResponse) {
                if (walletResponse != null) {
                        CashWalletFragment.this.walletResponse = walletResponse;
                        PasswordReset.WalletBalanceData data = walletResponse.getResponse();
                        WithdrawalSettings withdrawalSettings = data.getCashWallet();
                        WithdrawalSettings.CashWalletSettings cashWalletSettings = null;
                        if (withdrawalSettings != null) {
                            cashWalletSettings = withdrawalSettings.getCashWallet();
                        }
                        updateBalance(cashWalletSettings);
                }
            }
        });
    }

    /**
     * Writes the formatted available balance, then shows the pending label and amount only when
     * the pending balance is above zero. A null argument returns without touching any view.
     */
    private final void updateBalance(WithdrawalSettings.CashWalletSettings cashWallet) {
        if (cashWallet == null) return;
        // update balance
        TextView tvBalance = findViewById(R.id.tvBalanceAmount);
        Intrinsics.checkExpressionValueIsNotNull(tvBalance, "tvBalanceAmount");
        tvBalance.setText(NumberFormatter.instance.formatCurrency(cashWallet.getCurrencyISO(),
                cashWallet.getAvailableBalance()));
        // update pending
        if (cashWallet.getPendingBalance() == null || !(cashWallet.getPendingBalance() > 0)) {
            TextView tvBalancePending = findViewById(R.id.tvBalancePending);
            Intrinsics.checkExpressionValueIsNotNull(tvBalancePending, "tvBalancePending");
            DialogUtilsKt.makeGone(tvBalancePending);
            TextView tvTextBalancePending = findViewById(R.id.tvTextBalancePending);
            Intrinsics.checkExpressionValueIsNotNull(tvTextBalancePending, "tvTextBalancePending");
            DialogUtilsKt.makeGone(tvTextBalancePending);
        } else {
            TextView pending = findViewById(R.id.tvBalancePending);
            Intrinsics.checkExpressionValueIsNotNull(pending, "tvBalancePending");
            DialogUtilsKt.makeVisible(pending);
            TextView txtPending = findViewById(R.id.tvTextBalancePending);
            Intrinsics.checkExpressionValueIsNotNull(txtPending, "tvTextBalancePending");
            DialogUtilsKt.makeVisible(txtPending);
            TextView tvBalancePending = findViewById(R.id.tvBalancePending);
            Intrinsics.checkExpressionValueIsNotNull(tvBalancePending, "tvBalancePending");
            tvBalancePending.setText(NumberFormatter.instance.formatCurrency(cashWallet.getCurrencyISO(),
                    cashWallet.getPendingBalance()));
        }
    }


    /**
     * Event-bus handler that does nothing when isUpdate is false. Otherwise, a from of
     * creditWallet or bankAccount shows the matching success toast, any other from shows none, and
     * the wallet balance is always reloaded.
     */
    @Subscribe
    public final void onUpdateEvent(UpdateEvent pEvent) {
        Intrinsics.checkParameterIsNotNull(pEvent, "event");
        if (pEvent.isUpdate()) {
            String fro = pEvent.getFrom();
            if (fro != null) {
                // Branches on the string's hash and then confirms with equals, so a different
                // string with the same hash shows no toast.
                switch(fro.hashCode()) {
                    case -1058206638:
                        if (fro.equals("creditWallet")) {
                            DialogUtilsKt.showPersistentToastRes(getActivity(), R.string.withdraw_success_toCredit, false);
                        }
                        break;
                    case -856563631:
                        if (fro.equals("bankAccount")) {
                            DialogUtilsKt.showPersistentToastRes(getActivity(), R.string.withdraw_success_toBank, false);
                        }
                }
            }
            getViewModel().loadWalletBalance();
        }
    }

    /**
     * Maps view ids to views found under getView(). Entries stay until clearViewCache runs.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the cached view for the id, or finds it in the root view and caches it. Before the
     * root view exists it returns null without caching, so a later call tries again.
     */
    @Override
    public <T extends View> T findViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return (T) view;
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Clearing the cache after the view is destroyed stops later lookups from returning views from
     * the discarded hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
