/*
 * Shows the credit and cash wallet balances and opens the matching wallet screen when either card
 * is tapped. onViewCreated first renders the injected PasswordReset. It then observes the view
 * model's wallet balance LiveData, storing each non-null value in model and rendering it through
 * applyModel and updateWallets. An UpdateEvent with isUpdate true asks the view model to reload
 * the balance. Views are looked up through a per-fragment id cache that is emptied in
 * onDestroyView, so a recreated view never gets views from the old hierarchy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;
import com.mivitra.lib.ui.TextView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class WalletsFragment extends AppFragment<ListWalletsViewModel> {
    /**
     * Set by WalletsFragmentMembersInjector or WalletsFragmentFactory, then replaced by each
     * non-null value the LiveData emits.
     */
    @Inject
    public PasswordReset model;
    /**
     * Maps view ids to found views; it is created on the first lookup and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Static entry point that forwards to the private updateWallets; the observer in onViewCreated
     * uses it to re-render.
     */
    public static final void applyModel(WalletsFragment fragment, final PasswordReset model) {
        fragment.updateWallets(model);
    }

    @Inject
    public WalletsFragment() {
    }

    @Override
    public int getLayoutId() {
        return 2131493021;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Renders an injected value right away, without waiting for the LiveData; a null model
        // draws nothing yet.
        PasswordReset currentModel = this.model;
        if (currentModel != null) {
            this.updateWallets(currentModel);
        }

        ListWalletsViewModel walletsViewModel = this.getViewModel();
        // Throws NullPointerException if no view model is set by this point.
        if (walletsViewModel == null) {
            Intrinsics.throwNpe();
        }

        // Using the view lifecycle owner ties the observer to this view, so it is removed when the
        // view is destroyed and a new one is added for the next view.
        walletsViewModel.getWalletBalance().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onModelChanged((PasswordReset) o);
            }

            public final void onModelChanged(PasswordReset model) {
                // Null emissions are ignored, so the last rendered model stays on screen.
                if (model != null) {
                    WalletsFragment fragment = WalletsFragment.this;

                    fragment.model = model;
                    WalletsFragment.applyModel(fragment, model);
                }

            }
        });
    }

    private final void updateWallets(PasswordReset model) {
        // A null model leaves every view as it is.
        if (model == null) {
            return;
        }

        PasswordReset.WalletBalanceData response = model.getResponse();
        // A model whose getResponse() is null throws NullPointerException.
        if (response == null) {
            Intrinsics.throwNpe();
        }

        FareLimits creditWallet = response.getCreditWallet();
        // All further rendering is nested in these checks. When the credit wallet or its amount is
        // null, neither the cash amount nor either click handler is set, even if cash data exists.
        if (creditWallet != null) {
            MoneyAmount limiter = creditWallet.getCreditWallet();
            if (limiter != null) {
                TextView creditAmountView = (TextView)this.findViewById(R.id.tvCreditAmount);
                Intrinsics.checkExpressionValueIsNotNull(creditAmountView, "tvCreditAmount");
                creditAmountView.setText(NumberFormatter.instance.formatCurrency(limiter.getCurrencyISO(), limiter.getValue()));
                // getResponse() is read again instead of reusing response, and a null here throws
                // as well.
                PasswordReset.WalletBalanceData data = model.getResponse();
                if (data == null) {
                    Intrinsics.throwNpe();
                }

                WithdrawalSettings cashWallet = data.getCashWallet();
                if (cashWallet != null) {
                    WithdrawalSettings.CashWalletSettings cash = cashWallet.getCashWallet();
                    if (cash != null) {
                        TextView cashAmountView = (TextView)this.findViewById(R.id.tvCashAmount);
                        Intrinsics.checkExpressionValueIsNotNull(cashAmountView, "tvCashAmount");
                        NumberFormatter formatter = NumberFormatter.instance;
                        String currencyISO = cash.getCurrencyISO();
                        Double availableBalance = cash.getAvailableBalance();
                        // A cash wallet with no available balance throws NullPointerException
                        // before the cash text or any click handler is set.
                        if (availableBalance == null) {
                            Intrinsics.throwNpe();
                        }

                        cashAmountView.setText(formatter.formatCurrency(currencyISO, availableBalance.doubleValue()));
                        ConstraintLayout creditLayout = (ConstraintLayout)this.findViewById(R.id.ctlCreditWallet);
                        Intrinsics.checkExpressionValueIsNotNull(creditLayout, "ctlCreditWallet");

                        // Opens the credit wallet screen for the clicked wallet model.
                        final class CreditWalletClickListener extends Lambda implements Function1 {
                            /**
                             * Holds the model from this rendering pass, not the fragment field, so
                             * a tap uses the data this listener was bound with.
                             */
                            final PasswordReset model;

                            CreditWalletClickListener(PasswordReset model) {
                                // Arity 1 matches the single View argument of Function1.
                                super(1);
                                this.model = model;
                            }

                            @Override
                            public Object invoke(Object view) {
                                // Bridge for the untyped Function1.invoke: it casts to View and
                                // returns Unit.INSTANCE, the value a Kotlin Unit function yields.
                                this.invoke((View)view);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(View it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                WalletsFragment fragment = WalletsFragment.this;
                                CreditWalletActivity.Companion companion = CreditWalletActivity.Companion;
                                Context context = WalletsFragment.this.getContext();
                                // getContext() is null once the fragment is detached; a tap then
                                // throws NullPointerException instead of starting the activity.
                                if (context == null) {
                                    Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                                PasswordReset.WalletBalanceData walletData = this.model.getResponse();
                                if (walletData == null) {
                                    Intrinsics.throwNpe();
                                }

                                // Only the credit wallet part of the response goes into the credit
                                // wallet screen's intent.
                                fragment.startActivity(companion.newIntent(context, walletData.getCreditWallet()));
                            }
                        }
                        DialogUtilsKt.setOnClickListenerDebounced(creditLayout, new CreditWalletClickListener(model));
                        ConstraintLayout cashLayout = (ConstraintLayout)this.findViewById(R.id.ctlCashWallet);
                        Intrinsics.checkExpressionValueIsNotNull(cashLayout, "ctlCashWallet");

                        // Opens the cash wallet screen for the clicked wallet model.
                        final class CashWalletClickListener extends Lambda implements Function1 {
                            /**
                             * Same capture as the credit listener: the model from this rendering
                             * pass.
                             */
                            final PasswordReset model;

                            CashWalletClickListener(PasswordReset model) {
                                super(1);
                                this.model = model;
                            }

                            @Override
                            public Object invoke(Object view) {
                                this.invoke((View)view);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(View it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                WalletsFragment fragment = WalletsFragment.this;
                                CashWalletActivity.IntentFactory intentFactory = CashWalletActivity.intentFactory;
                                Context context = WalletsFragment.this.getContext();
                                if (context == null) {
                                    Intrinsics.throwNpe();
                                }

                                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                                // Unlike the credit listener, this one passes the whole model to
                                // the cash wallet intent, not just its cash part.
                                fragment.startActivity(intentFactory.createIntent(context, this.model));
                            }
                        }
                        DialogUtilsKt.setOnClickListenerDebounced(cashLayout, new CashWalletClickListener(model));
                    }
                }
            }
        }
    }

    @Subscribe
    public final void onUpdateEvent(UpdateEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (event.isUpdate()) {
            ListWalletsViewModel walletsViewModel = this.getViewModel();
            if (walletsViewModel == null) {
                Intrinsics.throwNpe();
            }

            // Only asks the view model to reload; this method touches no views itself.
            walletsViewModel.loadWalletBalance();
        }

    }

    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // With no root view, which is the case before onCreateView or after onDestroyView,
                // this returns null and caches nothing.
                return null;
            }

            view = rootView.findViewById(id);
            // A null result is stored too, but get() then returns null again, so a missing id is
            // looked up anew on every call.
            this.viewCache.put(id, view);
        }

        return view;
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
        // Emptying the cache after the view is destroyed keeps views of the old hierarchy from
        // being returned once a new view exists.
        this.clearViewCache();
    }
}
