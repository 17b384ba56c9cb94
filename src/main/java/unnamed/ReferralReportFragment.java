/*
 * Shows a paged referral earnings report in a list and lets the user mail it. onViewCreated
 * restores or takes the injected ReservationSearchRequest, passes it to the view model and
 * observes five LiveEvents, each routed to renderReport, showEmptyState, showLoadFailure,
 * showSendSuccess or showSendFailure. Paging state is shared by offset, pageSize and
 * isLoadingMore: pull-to-refresh resets it, onScroll advances it when the last row is visible, and
 * requestNextPage writes it into the request before asking the view model to fetch. The send menu
 * item opens showSendDialog, whose listeners trim the address and pass it with the report to
 * sendReportMail.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import androidx.fragment.app.FragmentActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitra.lib.ui.TextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers itself as the list's scroll listener so that onScroll drives both paging and whether
 * pull-to-refresh is enabled.
 */
public final class ReferralReportFragment extends AppFragment<ReferralReportDetailViewModel> implements AbsListView.OnScrollListener {

    /**
     * Filter of the report being shown. It is injected, replaced from saved state when one exists,
     * and changed in place by requestNextPage, which sets start and number for each page.
     */
    @Inject
    public ReservationSearchRequest report;
    /**
     * Created only in onViewCreated once a report is present and null before that, which is why
     * the refresh and scroll callbacks check it.
     */
    private ReferralReportAdapter adapter;
    /**
     * Rows requested per page. It is also the step by which offset grows and the size a page must
     * reach before onScroll loads more.
     */
    private int pageSize = 20;
    /**
     * Index of the first row of the page last requested: 0 after a refresh, then 20, 40 and so on
     * as pages load.
     */
    private int offset;
    /**
     * True from the moment onScroll requests a follow-up page until renderReport appends its rows.
     * While it is set, renderReport appends without touching the totals or rebinding the list, and
     * onScroll does not request again.
     */
    private boolean isLoadingMore;
    /**
     * Set in onCreateOptionsMenu and possibly still null when results arrive, so every use checks
     * it first.
     */
    private MenuItem sendMenuItem;

    @Inject
    public ReferralReportFragment() {}

    public final ReferralReportAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // A saved report takes precedence over the injected one, so the filter and its last start
        // and number survive recreation; a value that is not a ReservationSearchRequest becomes
        // null.
        if (savedInstanceState != null) {
            Object serialReport = savedInstanceState.getSerializable("intentReferralReport");
            report = (ReservationSearchRequest)(serialReport instanceof ReservationSearchRequest ? serialReport : null);
        }

        // Without a report there is nothing to load, so the host activity is closed and no
        // observers or listeners are set up.
        if (report == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

        } else {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
            Context context = hostActivity;
            // From here on the view model is required; a missing one throws instead of leaving the
            // screen half set up.
            AppViewModel baseViewModel = this.getViewModel();
            if (baseViewModel == null) {
                Intrinsics.throwNpe();
            }

            ReferralReportDetailViewModel viewModel = (ReferralReportDetailViewModel)baseViewModel;
            // The adapter takes the view model as well as the context, so it can only be built
            // once the view model exists.
            this.adapter = new ReferralReportAdapter(context, viewModel);
            baseViewModel = this.getViewModel();
            if (baseViewModel == null) {
                Intrinsics.throwNpe();
            }

            viewModel = (ReferralReportDetailViewModel)baseViewModel;
            ReservationSearchRequest pendingReport = this.report;
            if (pendingReport == null) {
                Intrinsics.throwNpe();
            }

            // The view model receives the report before any observer is attached and before any
            // page is requested.
            viewModel.setPendingReport(pendingReport);
            viewModel = this.getViewModel();
            if (viewModel != null) {
                LiveEvent<EarningsResponse> reportResult = viewModel.getReportResult();
                if (reportResult != null) {
                    // Observers use the fragment itself as the lifecycle owner. Results of
                    // fetchReferralReport arrive here and are passed to renderReport.
                    reportResult.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object t) {
                            this.onResult((EarningsResponse)t);
                        }

                        public final void onResult(EarningsResponse it) {
                            ReferralReportFragment.this.renderReport(it);
                        }
                    });
                }
            }

            viewModel = this.getViewModel();
            if (viewModel != null) {
                LiveEvent<Object> notFoundResult = viewModel.getNotFoundResult();
                if (notFoundResult != null) {
                    // A not-found event shows the empty state even when rows are already listed.
                    notFoundResult.observe(this, new Observer()
                    {
                        @Override
                        public final void onChanged(Object it) {
                            ReferralReportFragment.this.showEmptyState();
                        }
                    });
                }
            }

            viewModel = this.getViewModel();
            if (viewModel != null) {
                // A fetch error hides the send item and shows a toast, and leaves rows already in
                // the list in place.
                LiveEvent<Object> errorResult = viewModel.getErrorResult();
                if (errorResult != null) {
                    errorResult.observe(this, new Observer() {
                        @Override
                        public final void onChanged(Object it) {
                            ReferralReportFragment.this.showLoadFailure();
                        }
                    });
                }
            }

            viewModel = this.getViewModel();
            if (viewModel != null) {
                // Carries the address the report was mailed to, which is shown in a persistent
                // toast.
                LiveEvent<String> mailResult = viewModel.getMailResult();
                if (mailResult != null) {
                    mailResult.observe(this, new Observer() {
                        @Override
                        public final void onChanged(Object it) {
                            ReferralReportFragment.this.showSendSuccess((String)it);
                        }
                    });
                }
            }

            viewModel = this.getViewModel();
            if (viewModel != null) {
                LiveEvent<Object> mailError = viewModel.getMailError();
                if (mailError != null) {
                    mailError.observe(this, new Observer() {
                        @Override
                        public final void onChanged(Object it) {
                            ReferralReportFragment.this.showSendFailure();
                        }
                    });
                }
            }

            ((SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
                // Pull-to-refresh restarts from the first page. The adapter is emptied, offset
                // returns to 0 and any pending load-more flag is dropped, so renderReport treats
                // the answer as a first page: it fills the totals and rebinds the list.
                @Override
                public final void onRefresh() {
                    if (ReferralReportFragment.this.getAdapter() != null) {
                        ReferralReportAdapter currentAdapter = ReferralReportFragment.this.getAdapter();
                        if (currentAdapter == null) {
                            Intrinsics.throwNpe();
                        }

                        currentAdapter.clear();
                    }

                    ReferralReportFragment.this.offset = 0;
                    ReferralReportFragment.this.isLoadingMore = false;
                    ((SwipeRefreshLayout)ReferralReportFragment.this.findViewById(R.id.swipe_refresh_list)).setColorSchemeResources(2131099722);
                    ReferralReportFragment.this.requestNextPage();
                }
            }));
            ((ListView)this.findViewById(R.id.lvAllReport)).setOnScrollListener((AbsListView.OnScrollListener)this);
        }

    }

    /**
     * Stores the report under the same key that onViewCreated reads, so a recreated fragment
     * restores it ahead of the injected value.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        ReservationSearchRequest currentReport = this.report;
        if (currentReport != null) {
            outState.putSerializable("intentReferralReport", currentReport);
        }

        super.onSaveInstanceState(outState);
    }

    private final void showSendSuccess(String email) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The address fills the format argument of the send_report_ok string.
            String content = this.getString(R.string.send_report_ok, new Object[]{email});
            Intrinsics.checkExpressionValueIsNotNull(content, "getString(R.string.send_report_ok, email)");
            DialogUtilsKt.showPersistentToastText(activity, content, false);
        }
    }

    /**
     * Reached from the mail error event. Unlike showLoadFailure, it leaves the send item visible.
     */
    private final void showSendFailure() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131690370, false);
        }
    }

    /**
     * Handles each fetch result by branching on the return code. A 200 with rows shows the list
     * and the send item, fills the totals for a first page and appends rows. A 200 without rows on
     * a first page, and a 405, show the empty state. Any other code shows the failure toast and
     * hides the send item.
     */
    @SuppressLint(value = {"SetTextI18n"})
    private final void renderReport(EarningsResponse response) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipe_refresh_list");
        // The spinner stops for every result, including a null one, before anything else is
        // checked.
        refreshLayout.setRefreshing(false);
        if (response == null) {
            return;
        }
        switch (response.getReturnCode()) {
            case 200:
                EarningsResponse.EarningsData data = response.getResponse();
                if (data == null) {
                    Intrinsics.throwNpe();
                }

                List tickets = data.getTicket();
                if (tickets == null) {
                    Intrinsics.throwNpe();
                }

                if (!tickets.isEmpty()) {
                    TextView noResultView = (TextView)this.findViewById(R.id.tvNoResult);
                    Intrinsics.checkExpressionValueIsNotNull(noResultView, "tvNoResult");
                    DialogUtilsKt.makeGone(noResultView);
                    refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
                    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipe_refresh_list");
                    DialogUtilsKt.makeVisible(refreshLayout);
                    MenuItem menuItem = this.sendMenuItem;
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }

                    EarningsResponse.EarningsData totalData = response.getResponse();
                    if (totalData == null) {
                        Intrinsics.throwNpe();
                    }

                    EarningsSummary it = totalData.getTotal();
                    // The totals are filled in only for a first page that carries a summary. Rows
                    // are added for such a page and for every follow-up page.
                    if (it != null && !this.isLoadingMore) {
                        TextView valueView = (TextView)this.findViewById(R.id.tvTotalNumber);
                        Intrinsics.checkExpressionValueIsNotNull(valueView, "tvTotalNumber");
                        // The count comes from the summary's size, not from the number of tickets
                        // on this page.
                        valueView.setText(String.valueOf(it.getSize()));
                        valueView = (TextView)this.findViewById(R.id.tvTotalSubtotal);
                        Intrinsics.checkExpressionValueIsNotNull(valueView, "tvTotalSubtotal");
                        NumberFormatter formatter = NumberFormatter.instance;
                        ReservationSearchRequest currentReport = this.report;
                        if (currentReport == null) {
                            Intrinsics.throwNpe();
                        }

                        String currency = currentReport.getCurrency();
                        if (currency == null) {
                            Intrinsics.throwNpe();
                        }

                        // Amounts are formatted in the report's currency but without a symbol; the
                        // symbol is appended once to the column titles below instead.
                        CharSequence subTotalText = formatter.formatCurrencyNoSymbol(currency, it.getSubTotal());
                        valueView.setText(subTotalText);
                        valueView = (TextView)this.findViewById(R.id.tvTotalReferralEarning);
                        Intrinsics.checkExpressionValueIsNotNull(valueView, "tvTotalReferralEarning");
                        formatter = NumberFormatter.instance;
                        currentReport = this.report;
                        if (currentReport == null) {
                            Intrinsics.throwNpe();
                        }

                        currency = currentReport.getCurrency();
                        if (currency == null) {
                            Intrinsics.throwNpe();
                        }

                        CharSequence earningText = formatter.formatCurrencyNoSymbol(currency, it.getReferralEarning());
                        valueView.setText(earningText);
                        formatter = NumberFormatter.instance;
                        currentReport = this.report;
                        if (currentReport == null) {
                            Intrinsics.throwNpe();
                        }

                        String symbol = formatter.getCurrency(currentReport.getCurrency()).getSymbol();
                        Object[] formatArgs = new Object[]{symbol};
                        // For example, a symbol of $ yields " ($)", which is appended to both the
                        // subtotal title and the referral earning title.
                        String symbolSuffix = String.format(" (%s)", Arrays.copyOf(formatArgs, 1));
                        Intrinsics.checkExpressionValueIsNotNull(symbolSuffix, "java.lang.String.format(format, *args)");
                        TextView titleView = (TextView)this.findViewById(R.id.ttSubtotal);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "ttSubtotal");
                        String titleText = this.getString(2131690406) + symbolSuffix;
                        titleView.setText(titleText);
                        titleView = (TextView)this.findViewById(R.id.ttReferralEarning);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "ttReferralEarning");
                        titleText = this.getString(2131690321) + symbolSuffix;
                        titleView.setText(titleText);
                    }

                    // Rows are appended for a first page that carries totals, or for any follow-up
                    // page.
                    if (it != null || this.isLoadingMore) {
                        ReferralReportAdapter reportAdapter = this.adapter;
                        if (reportAdapter == null) {
                            Intrinsics.throwNpe();
                        }

                        EarningsResponse.EarningsData ticketData = response.getResponse();
                        if (ticketData == null) {
                            Intrinsics.throwNpe();
                        }

                        List newTickets = ticketData.getTicket();
                        if (newTickets == null) {
                            Intrinsics.throwNpe();
                        }

                        reportAdapter.addAll((Collection)newTickets);
                        // The adapter is set on the list only for a first page; follow-up pages
                        // reuse the adapter already attached and only need notifyDataSetChanged.
                        if (!this.isLoadingMore) {
                            ListView listView = (ListView)this.findViewById(R.id.lvAllReport);
                            Intrinsics.checkExpressionValueIsNotNull(listView, "lvAllReport");
                            listView.setAdapter(this.adapter);
                        }

                        reportAdapter = this.adapter;
                        if (reportAdapter == null) {
                            Intrinsics.throwNpe();
                        }

                        reportAdapter.notifyDataSetChanged();
                        // Clearing the flag lets onScroll request the next page once these rows
                        // have been scrolled to the end.
                        this.isLoadingMore = false;
                    }
                } else if (!this.isLoadingMore) {
                    this.showEmptyState();
                }
                break;
            // A 405 is handled as no data, the same as an empty first page.
            case 405:
                this.showEmptyState();
                break;
            default:
                this.showLoadFailure();
                MenuItem failedMenuItem = this.sendMenuItem;
                if (failedMenuItem != null) {
                    failedMenuItem.setVisible(false);
                }
        }

    }

    /**
     * Swaps the list for the no-result text and hides the send item, since there is nothing to
     * mail.
     */
    private final void showEmptyState() {
        TextView noResultView = (TextView)this.findViewById(R.id.tvNoResult);
        Intrinsics.checkExpressionValueIsNotNull(noResultView, "tvNoResult");
        DialogUtilsKt.makeVisible(noResultView);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipe_refresh_list");
        DialogUtilsKt.makeGone(refreshLayout);
        MenuItem menuItem = this.sendMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

    }

    /**
     * Hides the send item and shows a toast. It is reached from both the error event and
     * unexpected return codes.
     */
    private final void showLoadFailure() {
        MenuItem menuItem = this.sendMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131690030, false);
        }

    }

    /**
     * Loads the next page when the last row is visible and the adapter holds exactly offset +
     * pageSize rows, which means the previous page came back full. Example: with offset 0,
     * pageSize 20 and 20 rows, offset becomes 20 and rows 20 to 39 are requested. If that page
     * returns 15 rows, the count is 35 rather than 40, so no further request is made.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.adapter != null && visibleItemCount + firstVisibleItem == totalItemCount) {
            ReferralReportAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwNpe();
            }

            // Checking isLoadingMore stops repeated scroll callbacks from requesting the same page
            // again while it is in flight.
            if (currentAdapter.getCount() == this.offset + this.pageSize && !this.isLoadingMore) {
                this.offset += this.pageSize;
                this.isLoadingMore = true;
                this.requestNextPage();
            }
        }

        // Pull-to-refresh is enabled only while the first row sits at the top edge, so an upward
        // swipe in the middle of the list scrolls it instead of refreshing.
        boolean showNeedsRefresh = firstVisibleItem == 0 && this.isListAtTop();
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipe_refresh_list");
        refreshLayout.setEnabled(showNeedsRefresh);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Writes offset and pageSize into the shared report as start and number, then asks the view
     * model to fetch. It does nothing when no report is set.
     */
    private final void requestNextPage() {
        ReservationSearchRequest request = this.report;
        if (request != null) {
            request.setStart(this.offset);
            request.setNumber(this.pageSize);
            AppViewModel baseViewModel = this.getViewModel();
            if (baseViewModel == null) {
                Intrinsics.throwNpe();
            }

            ReferralReportDetailViewModel viewModel = (ReferralReportDetailViewModel)baseViewModel;
            viewModel.fetchReferralReport(request);
        }

    }

    /**
     * An empty list counts as being at the top; otherwise the first visible child must have its
     * top at 0.
     */
    private final boolean isListAtTop() {
        ListView report = (ListView)this.findViewById(R.id.lvAllReport);
        Intrinsics.checkExpressionValueIsNotNull(report, "lvAllReport");
        if (report.getChildCount() == 0) {
            return true;
        } else {
            View firstChild = ((ListView)this.findViewById(R.id.lvAllReport)).getChildAt(0);
            Intrinsics.checkExpressionValueIsNotNull(firstChild, "lvAllReport.getChildAt(0)");
            return firstChild.getTop() == 0;
        }
    }

    /**
     * Keeps a reference to the send item so that the result handlers can toggle its visibility.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(2131558407, menu);
        this.sendMenuItem = menu.findItem(R.id.menu_send);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every item other than send closes the activity, and true is returned in all cases, so the
     * event is never passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() != R.id.menu_send) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            this.showSendDialog();
        }

        return true;
    }

    /**
     * Inflates a layout with an email field and send, cancel and clear controls, and shows it in a
     * dialog that ignores outside touches. Send trims the text and mails the report, cancel
     * dismisses the dialog, clear empties the field and disables send, and each text change
     * enables send only for an address EmailValidator accepts. Without an activity no dialog is
     * built, but the listeners are still attached to the inflated views.
     */
    @SuppressLint(value = {"InflateParams"})
    private final void showSendDialog() {
        FragmentActivity activity = this.getActivity();
        AlertDialog.Builder builder;
        if (activity != null) {
            builder = DialogUtilsKt.createBuilder(activity);
        } else {
            builder = null;
        }

        View rawView = this.getLayoutInflater().inflate(2131493160, null, false);
        EditText edtEmail = (EditText)rawView.findViewById(R.id.edtEmail);
        Button btnSend = (Button)rawView.findViewById(R.id.btnSend);
        Button btnCancel = (Button)rawView.findViewById(R.id.btnCancel);
        ImageView imvClean = (ImageView)rawView.findViewById(R.id.img_remove);
        if (builder != null) {
            builder.setView(rawView);
        }

        AlertDialog dialog = builder != null ? builder.create() : null;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        Intrinsics.checkExpressionValueIsNotNull(btnSend, "btnSend");
        // Captures the email field and the dialog. The dialog is null when no activity was
        // available, and the null check before dismiss covers that case.
        final class SendReportClickListener extends Lambda implements Function1 {
            final EditText edtEmail;
            final AlertDialog dialog;

            @Override
            public Object invoke(Object value) {
                this.invoke((View)value);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                EditText emailField = this.edtEmail;
                Intrinsics.checkExpressionValueIsNotNull(emailField, "edtEmail");
                CharSequence input = emailField.getText().toString();
                int end = input.length() - 1;
                int start = 0;
                boolean startFound = false;

                // strip leading and trailing characters up to and including the space
                while (start <= end) {
                    boolean isBlank = input.charAt(!startFound ? start : end) <= ' ';
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                        continue;
                    }

                    if (!isBlank) {
                        break;
                    }

                    --end;
                }

                String email = input.subSequence(start, end + 1).toString();
                AppViewModel baseViewModel = ReferralReportFragment.this.getViewModel();
                if (baseViewModel == null) {
                    Intrinsics.throwNpe();
                }

                ReferralReportDetailViewModel viewModel = (ReferralReportDetailViewModel)baseViewModel;
                ReservationSearchRequest currentReport = ReferralReportFragment.this.report;
                if (currentReport == null) {
                    Intrinsics.throwNpe();
                }

                // The dialog closes as soon as the request is handed off; success or failure is
                // reported later through the mail events.
                viewModel.sendReportMail(email, currentReport);
                AlertDialog currentDialog = this.dialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
            }

            SendReportClickListener(EditText emailField, AlertDialog sendDialog) {
                super(1);
                this.edtEmail = emailField;
                this.dialog = sendDialog;
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(btnSend, new SendReportClickListener(edtEmail, dialog));
        Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
        DialogUtilsKt.setOnClickListenerDebounced(btnCancel, new ReportDialogDismissListener(dialog));
        Intrinsics.checkExpressionValueIsNotNull(imvClean, "imvClean");
        DialogUtilsKt.setOnClickListenerDebounced(imvClean, new ReportEmailClearListener(edtEmail, btnSend));
        Intrinsics.checkExpressionValueIsNotNull(edtEmail, "edtEmail");
        // From here on, each text change enables send only when EmailValidator accepts the current
        // text.
        DialogUtilsKt.addTextChangedCallback(edtEmail, new ReportEmailValidationListener(btnSend));
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Lazily created cache of views by id. onDestroyView empties it, so lookups after the view is
     * recreated fetch fresh views.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for an id, or looks it up under the root view and caches it. While
     * there is no root view it returns null without caching. A lookup that finds nothing stores
     * null, so the next call searches again.
     */
    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                cached = root.findViewById(id);
                this.viewCache.put(id, cached);
                return cached;
            }
        } else {
            return cached;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493127;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The cache is cleared after the base teardown, so the next view hierarchy starts with no
     * stale entries.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
