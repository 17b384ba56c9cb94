/*
 * Fragment that shows one earnings summary as currency amounts and hides the sections that the
 * settings turn off. Dagger fills reportResponse and bundle before the view exists. onViewCreated
 * then reads the currency code and title from the bundle, and populateReport writes each amount
 * through NumberFormatter. populateReport also asks the view model which optional rows to keep:
 * cash, transaction fee, deductions and referral. The options menu either opens an info dialog or
 * closes the host activity. All view lookups go through a per-fragment id cache that onDestroyView
 * empties.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.mivitra.lib.ui.TextView;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.core.text.HtmlCompat;
import kotlin.jvm.internal.Intrinsics;

public final class EarningDetailFragment extends BaseFragment<EarningsViewModel> {

    /**
     * Injected summary whose amounts arrive as strings; populateReport parses each one.
     */
    @Inject
    public EarningSummary reportResponse;

    /**
     * Injected arguments; the keys read are iso and title.
     */
    @Inject
    public Bundle bundle;
    /**
     * Id-to-view cache behind findViewById; it is valid only for the current view hierarchy.
     */
    private HashMap viewCache;
    /**
     * Currency code used for every amount; it stays empty until onViewCreated reads the bundle.
     */
    private String currencyIso = "";

    @Inject
    public EarningDetailFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Lets onCreateOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);
        // These null checks throw UninitializedPropertyAccessException naming the field if
        // injection never happened, rather than failing with a bare NullPointerException.
        if (bundle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bundle");
        }
        // A missing iso key gives an empty code, which is still passed to the formatter for every
        // amount.
        String iso = bundle.getString("iso");
        if (iso == null) {
            iso = "";
        }
        currencyIso = iso;
        if (bundle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bundle");
        }
        // A missing title key gives an empty title.
        String title = bundle.getString("title");
        if (title == null) {
            title = "";
        }
        setTitle(title);
        // Must come after the iso read, and needs the view to exist because it looks views up by
        // id.
        populateReport();
    }

    private void populateReport() {
        // The summary is copied to a local once; the null check throws if it was never injected.
        EarningSummary report = this.reportResponse;
        if (report == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reportResponse");
        }

        TextView tvRides = (TextView) findViewById(R.id.tvRides);
        Intrinsics.checkExpressionValueIsNotNull(tvRides, "tvRides");
        // The ride count is set as returned, with no currency formatting.
        tvRides.setText(report.getTotalRides());
        TextView tvRidePayment = (TextView) findViewById(R.id.tvRidePayment);
        Intrinsics.checkExpressionValueIsNotNull(tvRidePayment, "tvRidePayment");
        NumberFormatter formatter = NumberFormatter.instance;
        String iso = currencyIso;

        String ridePayments = report.getRidePayments();
        // The same pattern repeats for every amount. A null string shows as zero in the chosen
        // currency: for example, a null ridePayments with code USD formats 0.0. Any other string
        // must parse as a double, or parseDouble throws NumberFormatException.
        tvRidePayment.setText(formatter.formatCurrency(iso, ridePayments != null ? Double.parseDouble(ridePayments) : 0.0));
        TextView tvTips = (TextView) findViewById(R.id.tvTips);
        Intrinsics.checkExpressionValueIsNotNull(tvTips, "tvTips");
        NumberFormatter formatter2 = NumberFormatter.instance;
        String iso2 = currencyIso;
        String tip = report.getTip();
        tvTips.setText(formatter2.formatCurrency(iso2, tip != null ? Double.parseDouble(tip) : 0.0));
        TextView tvGross = (TextView) findViewById(R.id.tvGross);
        Intrinsics.checkExpressionValueIsNotNull(tvGross, "tvGross");
        NumberFormatter formatter3 = NumberFormatter.instance;
        String iso3 = currencyIso;
        String grossEarning = report.getGrossEarning();
        tvGross.setText(formatter3.formatCurrency(iso3, grossEarning != null ? Double.parseDouble(grossEarning) : 0.0));
        TextView tvTipAfterRide = (TextView) findViewById(R.id.tvTipAfterRide);
        Intrinsics.checkExpressionValueIsNotNull(tvTipAfterRide, "tvTipAfterRide");
        NumberFormatter formatter4 = NumberFormatter.instance;
        String iso4 = currencyIso;
        String tipAfterCompleted = report.getTipAfterCompleted();
        tvTipAfterRide.setText(formatter4.formatCurrency(iso4, tipAfterCompleted != null ? Double.parseDouble(tipAfterCompleted) : 0.0));
        TextView tvNetEarning = (TextView) findViewById(R.id.tvNetEarning);
        Intrinsics.checkExpressionValueIsNotNull(tvNetEarning, "tvNetEarning");
        NumberFormatter formatter5 = NumberFormatter.instance;
        String iso5 = currencyIso;
        String netEarning = report.getNetEarning();
        tvNetEarning.setText(formatter5.formatCurrency(iso5, netEarning != null ? Double.parseDouble(netEarning) : 0.0));
        TextView tvTotalEarning = (TextView) findViewById(R.id.tvTotalEarning);
        Intrinsics.checkExpressionValueIsNotNull(tvTotalEarning, "tvTotalEarning");
        NumberFormatter formatter6 = NumberFormatter.instance;
        String iso6 = currencyIso;
        String totalEarning = report.getTotalEarning();
        tvTotalEarning.setText(formatter6.formatCurrency(iso6, totalEarning != null ? Double.parseDouble(totalEarning) : 0.0));
        // If getViewModel returns null, the flag stays null and throwNpe throws a
        // NullPointerException, leaving every row below untouched.
        EarningsViewModel viewModel = getViewModel();
        Boolean cashEnabled = viewModel != null ? viewModel.isCashEnabled() : null;
        if (cashEnabled == null) {
            Intrinsics.throwNpe();
        }
        // With cash enabled the total cash is shown; otherwise the value, its title and the view
        // with id viewGross are hidden.
        if (cashEnabled) {
            TextView tvCash = (TextView) findViewById(R.id.tvCash);
            Intrinsics.checkExpressionValueIsNotNull(tvCash, "tvCash");
            NumberFormatter formatter7 = NumberFormatter.instance;
            String iso7 = currencyIso;
            String totalCash = report.getTotalCash();
            tvCash.setText(formatter7.formatCurrency(iso7, totalCash != null ? Double.parseDouble(totalCash) : 0.0));
        } else {
            TextView tvCash = (TextView) findViewById(R.id.tvCash);
            Intrinsics.checkExpressionValueIsNotNull(tvCash, "tvCash");
            DialogUtilsKt.makeGone(tvCash);
            TextView tvTitleCash = (TextView) findViewById(R.id.tvTitleCash);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleCash, "tvTitleCash");
            DialogUtilsKt.makeGone(tvTitleCash);
            View viewGross = findViewById(R.id.viewGross);
            Intrinsics.checkExpressionValueIsNotNull(viewGross, "viewGross");
            DialogUtilsKt.makeGone(viewGross);
        }
        EarningsViewModel viewModel2 = getViewModel();
        Boolean transactionFeeEnabled = viewModel2 != null ? viewModel2.isTransactionFeeEnabled() : null;
        if (transactionFeeEnabled == null) {
            Intrinsics.throwNpe();
        }
        // With the fee disabled, its title, its value and the view with id viewCash are hidden.
        if (transactionFeeEnabled) {
            TextView tvTransactionFee = (TextView) findViewById(R.id.tvTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(tvTransactionFee, "tvTransactionFee");
            NumberFormatter formatter8 = NumberFormatter.instance;
            String iso8 = currencyIso;
            String transactionFee = report.getTransactionFee();
            tvTransactionFee.setText(formatter8.formatCurrency(iso8, transactionFee != null ? Double.parseDouble(transactionFee) : 0.0));
        } else {
            TextView tvTitleTransactionFee = (TextView) findViewById(R.id.tvTitleTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleTransactionFee, "tvTitleTransactionFee");
            DialogUtilsKt.makeGone(tvTitleTransactionFee);
            TextView tvTransactionFee2 = (TextView) findViewById(R.id.tvTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(tvTransactionFee2, "tvTransactionFee");
            DialogUtilsKt.makeGone(tvTransactionFee2);
            View viewCash = findViewById(R.id.viewCash);
            Intrinsics.checkExpressionValueIsNotNull(viewCash, "viewCash");
            DialogUtilsKt.makeGone(viewCash);
        }
        EarningsViewModel earningsViewModel = getViewModel();
        Boolean deductionEnabled = earningsViewModel != null ? earningsViewModel.isDeductionEnabled() : null;
        if (deductionEnabled == null) {
            Intrinsics.throwNpe();
        }
        // With deductions disabled, the view with id viewTransaction, the value and its title are
        // hidden.
        if (deductionEnabled) {
            TextView tvDeductions = (TextView) findViewById(R.id.tvDeductions);
            Intrinsics.checkExpressionValueIsNotNull(tvDeductions, "tvDeductions");
            NumberFormatter formatter9 = NumberFormatter.instance;
            String iso9 = currencyIso;
            String driverDeduction = report.getDriverDeduction();
            tvDeductions.setText(formatter9.formatCurrency(iso9, driverDeduction != null ? Double.parseDouble(driverDeduction) : 0.0));
        } else {
            View viewTransaction = findViewById(R.id.viewTransaction);
            Intrinsics.checkExpressionValueIsNotNull(viewTransaction, "viewTransaction");
            DialogUtilsKt.makeGone(viewTransaction);
            TextView tvDeductions2 = (TextView) findViewById(R.id.tvDeductions);
            Intrinsics.checkExpressionValueIsNotNull(tvDeductions2, "tvDeductions");
            DialogUtilsKt.makeGone(tvDeductions2);
            TextView tvTitleDeduc = (TextView) findViewById(R.id.tvTitleDeduc);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleDeduc, "tvTitleDeduc");
            DialogUtilsKt.makeGone(tvTitleDeduc);
        }
        // Unlike the flag reads above, the view model itself is null-checked before getReferral is
        // called.
        EarningsViewModel viewModel3 = getViewModel();
        if (viewModel3 == null) {
            Intrinsics.throwNpe();
        }
        ReferralResponse referral = viewModel3.getReferral();
        // The referral amount is shown only when referral info exists and isActive equals TRUE.
        // areEqual treats a null isActive as unequal, so null, false and missing info all hide the
        // title, the value and the view with id viewReferral.
        if (referral != null) {
            if (Intrinsics.areEqual(referral.isActive(), Boolean.valueOf(true))) {
                TextView tvReferral = (TextView) findViewById(R.id.tvReferral);
                Intrinsics.checkExpressionValueIsNotNull(tvReferral, "tvReferral");
                NumberFormatter formatter10 = NumberFormatter.instance;
                String iso10 = currencyIso;
                String referralEarning = report.getReferralEarning();
                tvReferral.setText(formatter10.formatCurrency(iso10, referralEarning != null ? Double.parseDouble(referralEarning) : 0.0));
            } else {
                TextView tvTitleReferral = (TextView) findViewById(R.id.tvTitleReferral);
                Intrinsics.checkExpressionValueIsNotNull(tvTitleReferral, "tvTitleReferral");
                DialogUtilsKt.makeGone(tvTitleReferral);
                TextView tvReferral2 = (TextView) findViewById(R.id.tvReferral);
                Intrinsics.checkExpressionValueIsNotNull(tvReferral2, "tvReferral");
                DialogUtilsKt.makeGone(tvReferral2);
                View viewReferral = findViewById(R.id.viewReferral);
                Intrinsics.checkExpressionValueIsNotNull(viewReferral, "viewReferral");
                DialogUtilsKt.makeGone(viewReferral);
            }
        } else {
            TextView tvTitleReferral2 = (TextView) findViewById(R.id.tvTitleReferral);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleReferral2, "tvTitleReferral");
            DialogUtilsKt.makeGone(tvTitleReferral2);
            TextView tvReferral3 = (TextView) findViewById(R.id.tvReferral);
            Intrinsics.checkExpressionValueIsNotNull(tvReferral3, "tvReferral");
            DialogUtilsKt.makeGone(tvReferral3);
            View viewReferral2 = findViewById(R.id.viewReferral);
            Intrinsics.checkExpressionValueIsNotNull(viewReferral2, "viewReferral");
            DialogUtilsKt.makeGone(viewReferral2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(2131558405, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only the info action opens the dialog. Every other item, whatever its id, finishes the
        // host activity, and every item is reported as handled by returning true.
        if (item.getItemId() == R.id.action_info) {
            showInfoDialog();
        } else {
            FragmentActivity activity = getActivity();
            // getActivity is null once the fragment is detached, and the tap is then ignored.
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    @SuppressLint({"InflateParams"})
    private void showInfoDialog() {
        // Inflated with no parent because the layout becomes the dialog's content, which is why
        // InflateParams is suppressed.
        View view = getLayoutInflater().inflate(2131492979, null);
        FragmentActivity activity = getActivity();
        // A detached fragment throws a NullPointerException here instead of building a dialog.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // The view is set on the builder here and again with setContentView just before show.
        final AlertDialog.Builder dialogBuilder = DialogUtilsKt.createBuilder(activity);
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialogBuilder.create()");
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        android.widget.TextView tvTitleDescriptionReferral =
                (android.widget.TextView) view.findViewById(R.id.tvTitleDescriptionReferral);
        android.widget.TextView tvTitleDescriptionNet =
                (android.widget.TextView) view.findViewById(R.id.tvTitleDescriptionNet);
        android.widget.TextView tvTitleDescriptionGross =
                (android.widget.TextView) view.findViewById(R.id.tvTitleDescriptionGross);
        Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
        // The cancel button only closes the dialog via dialog.cancel().
        DialogUtilsKt.setOnClickListenerDebounced(btnCancel, (Function1) new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                dialog.cancel();
            }
        });
        EarningsViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        ReferralResponse referral = viewModel.getReferral();
        // The referral description is made visible only for active referral info, with the same
        // null and false handling as populateReport; otherwise it keeps the layout's own
        // visibility.
        if (referral != null) {
            if (Intrinsics.areEqual(referral.isActive(), Boolean.valueOf(true))) {
                Intrinsics.checkExpressionValueIsNotNull(tvTitleDescriptionReferral, "tvTitleDescriptionReferral");
                DialogUtilsKt.makeVisible(tvTitleDescriptionReferral);

                // Builds a label with a trailing colon, so a string X becomes X:. The template
                // string then receives that label and a second string, and the result is parsed as
                // compact HTML.
                Object[] objArr = {getString(2131690321)};
                String format = String.format("%s:", Arrays.copyOf(objArr, objArr.length));

                Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
                tvTitleDescriptionReferral.setText(HtmlCompat.fromHtml(
                        getString(2131690096,
                                format,
                                getString(2131690322)),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
            }
        }
        // The net and gross descriptions are always filled, using the same label, colon and
        // template steps.
        Object[] objArr2 = {getString(2131690211)};
        String format2 = String.format("%s:", Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format2, "java.lang.String.format(format, *args)");
        Object[] objArr3 = {getString(2131690122)};
        String format3 = String.format("%s:", Arrays.copyOf(objArr3, objArr3.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format3, "java.lang.String.format(format, *args)");
        Intrinsics.checkExpressionValueIsNotNull(tvTitleDescriptionNet, "tvTitleDescriptionNet");
        tvTitleDescriptionNet.setText(HtmlCompat.fromHtml(
                getString(2131690096,
                        format2,
                        getString(2131690212)),
                HtmlCompat.FROM_HTML_MODE_COMPACT));
        Intrinsics.checkExpressionValueIsNotNull(tvTitleDescriptionGross, "tvTitleDescriptionGross");
        tvTitleDescriptionGross.setText(HtmlCompat.fromHtml(
                getString(2131690096,
                        format3,
                        getString(2131690123)),
                HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Sets the inflated view as content once more, then shows the dialog.
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public <T extends View> T findViewById(int i) {
        // A cache hit returns at once. A miss searches the root view for the id and stores the
        // result, so repeated lookups of one id search only once.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = getView();
            // Before the view is created, or after it is destroyed, there is no root, so null is
            // returned and nothing is cached.
            if (view == null) {
                return null;
            } else {
                view = view.findViewById(i);
                // A stored null reads back as a miss, so an id absent from the layout is searched
                // again on every call.
                viewCache.put(i, view);
            }
        }
        // The cast is unchecked: the caller's expected type is not verified here, so a wrong type
        // fails with ClassCastException at the call site.
        return (T) view;
    }

    @Override
    public int getLayoutId() {
        return 2131493138;
    }

    @Override
    public void clearViewCache() {
        // Does nothing when the cache was never created.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the view is destroyed, so a recreated view is never served
        // views from the old hierarchy.
        clearViewCache();
    }
}
