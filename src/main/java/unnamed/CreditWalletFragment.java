/*
 * Shows a credit wallet balance and wires the top-up and transaction history buttons. In
 * onViewCreated it draws the injected FareLimits if one is usable, otherwise it asks the view
 * model to load the balance. In both cases it then observes the view model's balance LiveData and
 * redraws on each non-null PasswordReset. An Otto subscriber shows a toast for update events and
 * can trigger a reload. View lookups go through a per-fragment cache that is emptied in
 * onDestroyView.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ralvalix.driver.ui.topup.TopupActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.history.TransactionHistoryActivity;
import com.mivitra.lib.ui.TextView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreditWalletFragment extends BaseFragment<CreditWalletViewModel> {

    /**
     * Filled by CreditWalletFragmentMembersInjector from the intent extra, so it may be null when
     * the screen was opened without one.
     */
    @Inject
    public FareLimits creditWallet;

    /**
     * Static path the observer uses to draw a wallet; it only forwards to showCreditWallet.
     */
    public static void updateWallet(CreditWalletFragment fragment, FareLimits wallet) {
        fragment.showCreditWallet(wallet);
    }

    @Inject
    public CreditWalletFragment() {
        //Required empty for dependency injection
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null wallet, or one whose hashCode is 0, counts as missing and starts a load;
        // otherwise the injected value is drawn at once and no load is made.
        if(creditWallet == null || creditWallet.hashCode() == 0) {
            getViewModel().loadWalletBalance();
        } else {
            showCreditWallet(creditWallet);
        }
        // Using the view lifecycle owner ends the subscription in onDestroyView, so a recreated
        // view registers one observer again instead of stacking them.
        getViewModel().getBalanceResult().observe(getViewLifecycleOwner(), new Observer<PasswordReset>() {
            @Override
            public void onChanged(PasswordReset walletBalanceResponse) {
                handleResponse(walletBalanceResponse);
            }

            void handleResponse(PasswordReset walletBalanceResponse) {
                // A null value is skipped and leaves the current display unchanged.
                if(walletBalanceResponse!=null) {
                    updateWallet(CreditWalletFragment.this, walletBalanceResponse.getResponse()
                            .getCreditWallet());
                }
            }
        });
    }

    /**
     * The wallet must not be null. If its MoneyAmount is null, nothing is drawn and the buttons
     * keep whatever state they had.
     */
    private void showCreditWallet(FareLimits wallet) {
        //Credit wallet
        MoneyAmount creditWallet = wallet.getCreditWallet();
        // Formats the amount with its currency ISO code through NumberFormatter and writes it into
        // the balance text.
        if(creditWallet!=null) {
            ((TextView) findViewById(R.id.tvBalanceAmount)).setText(NumberFormatter.instance.formatCurrency(creditWallet.getCurrencyISO(), creditWallet.getValue()));
            // Top-up is offered only when the view model reports an active wallet; otherwise
            // makeGone is called on the button.
            if(getViewModel().hasActiveWallet()){
                // TopUpClick captures this wallet, so the top-up intent carries the value that was
                // just drawn.
                DialogUtilsKt.setOnClickListenerDebounced((TextView) findViewById(R.id.tvTopUp), new TopUpClick(wallet));
            }else{
                DialogUtilsKt.makeGone((TextView) findViewById(R.id.tvTopUp));
            }

            DialogUtilsKt.setOnClickListenerDebounced((TextView) findViewById(R.id.tvTransactionHistory), new HistoryClick());
        }
    }

    // Opens the top-up screen for the given wallet
    private class TopUpClick extends Lambda<kotlin.Unit> implements Function1<View, kotlin.Unit> {
        /**
         * Wallet handed to the top-up intent, set once when the listener is built.
         */
        FareLimits model;

        TopUpClick(FareLimits model) {
            // Arity 1 matches Function1, which takes the clicked View.
            super(1);
            this.model = model;
        }

        @Override
        public kotlin.Unit invoke(final View v) {
            // Started for result with request code 102, which returns to this fragment's
            // onActivityResult.
            startActivityForResult(TopupActivity.intentFactory.createIntent(requireActivity(), model),
                    102);
            return kotlin.Unit.INSTANCE;
        }
    }

    // Opens the transaction history screen
    private class HistoryClick extends Lambda<kotlin.Unit> implements Function1<View, kotlin.Unit> {
        HistoryClick() {
            super(1);
        }

        @Override
        public kotlin.Unit invoke(final View v) {
            // getActivity is null once the fragment is detached; the click is then ignored instead
            // of crashing.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(getContext(), TransactionHistoryActivity.class));
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Toast choice by event source: "topup" shows the success string, "notify" shows nothing, and
     * any other value, null included, shows the processing text; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    @Subscribe
    public final void onTopUpEvent(@NonNull UpdateEvent event) {
        if ("topup".equals(event.getFrom())) {
            DialogUtilsKt.showPersistentToastRes(requireActivity(), R.string.topup_success, false);
        } else if (!"notify".equals(event.getFrom())) {
            DialogUtilsKt.showPersistentToastText(requireActivity(), getString(R.string.topup_processing), false);
        }
        //Background get wallet balance
        if(event.isUpdate()) {
            getViewModel().loadWalletBalance();
        }

    }

    // Caches view lookups by id
    private HashMap viewCache;

    /**
     * Looks each id up in the view hierarchy once and reuses the result until clearViewCache runs;
     * returns null, without caching, while the fragment has no view.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are stored as boxed Integer keys, and a stored null reads as a miss, so an id absent
        // from the layout is searched again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit_wallet;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is gone stops views from the old hierarchy being
        // returned once a new view is created.
        this.clearViewCache();
    }
}
