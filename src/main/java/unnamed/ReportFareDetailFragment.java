/*
 * Shows a paged list of fare report rows for the date range, type code and currency held in the
 * injected filter, plus a block of summed totals whose labels carry the currency symbol.
 * onViewCreated resets paging, asks the view model for the first page and subscribes to its
 * detail, forbidden, failure, mail-sent and mail-error events. Each detail response goes to
 * handleReports, which either builds the adapter and binds the totals from the first non-empty
 * page that carries totals, or appends the rows to the existing adapter. Scrolling to the end of a
 * full page moves offset on by pageSize and requests the next page, and loading stops repeat
 * requests meanwhile. An options item opens a dialog that asks the view model to mail the same
 * report to a typed address. Views are found through a per-view cache that onDestroyView empties.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitra.lib.ui.TextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as its own list scroll listener, so paging and the enabling of pull-to-refresh are both
 * driven from onScroll. offset, pageSize, loading and adapter are the paging state shared by
 * onScroll, loadReports, handleReports and showEmptyList.
 */
public final class ReportFareDetailFragment extends AppFragment<FareDetailViewModel> implements AbsListView.OnScrollListener {
    /**
     * Maps view ids to views already found under the current root view. It is created on the first
     * lookup and emptied when the view is destroyed.
     */
    private HashMap viewCache;
    /**
     * Row index of the first row in the page most recently requested. loadReports sends it as it
     * is, so callers set it before calling: 0 for a fresh list, and the old value plus pageSize
     * for each next page.
     */
    private int offset;
    /**
     * Rows asked for per request. onScroll also treats the list as ending on a full page only when
     * the adapter holds exactly offset + pageSize rows.
     */
    private int pageSize = 20;
    /**
     * True from a scroll-triggered next-page request until a non-empty page or a failure arrives.
     * While set, onScroll sends no further page request and showEmptyList keeps the rows already
     * shown.
     */
    private boolean loading;
    /**
     * Null until a non-empty response with totals arrives. handleReports uses null versus set to
     * choose between building the list and appending to it, so the first page is rebuilt only when
     * this is reset to null.
     */
    private ReportDetailAdapter adapter;
    /**
     * Supplies the start date, end date, type code and currency code used for loading, the title,
     * the labels and mailing. Every read of it, or of one of those values, throws a
     * NullPointerException when it is null.
     */
    @Inject
    public ReportFareDetailCurrency filter;
    /**
     * Send item of the options menu. It stays null until onCreateOptionsMenu runs, so every other
     * toggle of it checks for null first.
     */
    private MenuItem filterMenuItem;
    /**
     * Layout resource returned by getLayoutId, fixed in the constructor.
     */
    private final int layoutResId;

    /**
     * Static bridges like this one let the anonymous listeners and observers below reach private
     * members. Each forwards straight to its receiver and adds no logic.
     */
    public static final ReportDetailAdapter getAdapter(ReportFareDetailFragment receiver) {
        return receiver.adapter;
    }

    /**
     * Used by pull-to-refresh to restart paging from row 0.
     */
    public static final void setOffset(ReportFareDetailFragment receiver, int offset) {
        receiver.offset = offset;
    }

    /**
     * Detail-event bridge: every page response, first, next or refreshed, passes through here.
     */
    public static final void handleReports(ReportFareDetailFragment receiver, TicketQueryResponse ticketQueryResponse) {
        receiver.handleReports(ticketQueryResponse);
    }

    /**
     * Receives the address the view model reports after a successful mail send.
     */
    public static final void showSentMessage(ReportFareDetailFragment receiver, String mail) {
        receiver.showSentMessage(mail);
    }

    /**
     * Reloads at whatever offset is current. The caller decides whether to reset the offset first.
     */
    public static final void refresh(ReportFareDetailFragment receiver) {
        receiver.loadReports();
    }

    /**
     * Forbidden-event bridge into the same empty state used for an empty response.
     */
    public static final void showEmptyState(ReportFareDetailFragment receiver) {
        receiver.showEmptyList();
    }

    /**
     * Failure-event bridge into the tap-to-retry state.
     */
    public static final void showNoResults(ReportFareDetailFragment receiver) {
        receiver.showNoResultsMessage();
    }

    public static final void showSendError(ReportFareDetailFragment receiver) {
        receiver.showSendError();
    }

    /**
     * Sets up the screen for each new view: menu, scroll listener, paging reset, first request,
     * title, labels, refresh and retry handlers, then the view-model observers. Because adapter is
     * reset to null here, a recreated view never appends to an adapter left over from the
     * destroyed one.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all, and so for the send item to exist.
        this.setHasOptionsMenu(true);
        ((ListView)this.findViewById(R.id.lvAllReport)).setOnScrollListener((AbsListView.OnScrollListener)this);
        // A new view starts again from the first page, whose response builds the adapter on this
        // list and binds the totals.
        this.adapter = null;
        this.offset = 0;
        // First page request. Its result arrives later through the detail observer registered
        // below.
        this.loadReports();
        // The filter's type code picks the toolbar title. A null filter or type throws here.
        ReportFareDetailCurrency currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        Integer type = currentFilter.getType();
        if (type == null) {
            Intrinsics.throwNpe();
        }

        this.setFilterTitle(type.intValue());
        // The labels depend only on the filter currency, so they are set once per view rather than
        // once per response.
        this.bindTotalLabels();
        ((SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The adapter object is kept and only emptied, so the next response takes the
                // append branch of handleReports. The list refills from page one, while the totals
                // bound earlier are left as they are.
                ReportDetailAdapter currentAdapter = ReportFareDetailFragment.getAdapter(ReportFareDetailFragment.this);
                if (currentAdapter != null) {
                    currentAdapter.clear();
                }

                // Paging restarts at row 0, and pageSize is unchanged.
                ReportFareDetailFragment.setOffset(ReportFareDetailFragment.this, 0);
                ((SwipeRefreshLayout)ReportFareDetailFragment.this.findViewById(R.id.swipe_refresh_list)).setColorSchemeResources(new int[]{2131099722, 2131099722, 2131099722});
                // The refresh spinner keeps running until handleReports receives the next
                // response.
                ReportFareDetailFragment.refresh(ReportFareDetailFragment.this);
            }
        }));
        // Retry message shown after a failed load. A tap repeats the request at the current
        // offset, so a failed next page is asked for again rather than page one.
        TextView noResultView = (TextView)this.findViewById(R.id.tvNoResultLM);
        Intrinsics.checkExpressionValueIsNotNull(noResultView, "tvNoResultLM");
        DialogUtilsKt.setOnClickListenerDebounced(noResultView, new Function1() {
            @Override
            public Object invoke(Object clicked) {
                this.invoke((View)clicked);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ReportFareDetailFragment.refresh(ReportFareDetailFragment.this);
            }
        });
        // Each observer is bound to the view's lifecycle owner, so it stops delivering once this
        // view is destroyed, and a recreated view registers its own. A null view model or event
        // getter means that event is simply not observed.
        FareDetailViewModel detailModel = this.getViewModel();
        if (detailModel != null) {
            LiveEvent detailEvent = detailModel.getDetail();
            if (detailEvent != null) {
                detailEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                    // The value is cast to TicketQueryResponse and handed on. handleReports throws
                    // if it is null.
                    public final void onTicketQuery(TicketQueryResponse it) {
                        ReportFareDetailFragment.handleReports(ReportFareDetailFragment.this, it);
                    }

                    @Override
                    public void onChanged(Object value) {
                        this.onTicketQuery((TicketQueryResponse)value);
                    }
                });
            }
        }

        // A forbidden result shows the same no-data state as an empty response.
        FareDetailViewModel forbiddenModel = this.getViewModel();
        if (forbiddenModel != null) {
            LiveEvent forbiddenEvent = forbiddenModel.getForbidden();
            if (forbiddenEvent != null) {
                forbiddenEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object it) {
                        ReportFareDetailFragment.showEmptyState(ReportFareDetailFragment.this);
                    }
                });
            }
        }

        // A failure result shows the tap-to-retry message and a toast, and clears loading.
        FareDetailViewModel failureModel = this.getViewModel();
        if (failureModel != null) {
            LiveEvent failureEvent = failureModel.getFailure();
            if (failureEvent != null) {
                failureEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object it) {
                        ReportFareDetailFragment.showNoResults(ReportFareDetailFragment.this);
                    }
                });
            }
        }

        // The mail-sent value is the address, shown in the confirmation toast.
        FareDetailViewModel emailSentModel = this.getViewModel();
        if (emailSentModel != null) {
            LiveEvent emailSentEvent = emailSentModel.getMailSent();
            if (emailSentEvent != null) {
                emailSentEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                    public final void onEmailSent(String it) {
                        ReportFareDetailFragment.showSentMessage(ReportFareDetailFragment.this, it);
                    }

                    @Override
                    public void onChanged(Object value) {
                        this.onEmailSent((String)value);
                    }
                });
            }
        }

        // A mail error shows an error toast. The dialog has already closed by the time this
        // arrives.
        FareDetailViewModel emailErrorModel = this.getViewModel();
        if (emailErrorModel != null) {
            LiveEvent emailErrorEvent = emailErrorModel.getEmailError();
            if (emailErrorEvent != null) {
                emailErrorEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object it) {
                        ReportFareDetailFragment.showSendError(ReportFareDetailFragment.this);
                    }
                });
            }
        }

    }

    /**
     * Fills the totals block once, when handleReports builds the adapter. Amounts are formatted
     * without a currency symbol because bindTotalLabels already put the symbol in each label. Ten
     * rows are always filled, and the nine currency amounts among them must be non-null. The other
     * rows depend on a view-model permission or an active flag in total. When off, both the value
     * view and its label are made gone and the amount is never read, so it may be null. The flag
     * itself must still be non-null.
     */
    private final void bindTotals(String currency, FareBreakdown total) {
        TextView totalView = (TextView)this.findViewById(R.id.tvTotalNumber);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalNumber");
        // The receipt count is shown as plain text, not as a currency amount.
        totalView.setText(String.valueOf(total.getTotalReceipts()));
        totalView = (TextView)this.findViewById(R.id.tvTotalFare);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalFare");
        Double amount = total.getFare();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        // The same currency code from the filter formats every amount, so all totals share one
        // currency.
        String formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalBookingFee);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalBookingFee");
        amount = total.getPartnerCommission();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalPromo);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalPromo");
        amount = total.getPromoAmount();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalAmout);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalAmout");
        amount = total.getTotal();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalTipAfterRide);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTipAfterRide");
        amount = total.getTipAfterCompleted();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalSubtotal);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalSubtotal");
        amount = total.getSubTotal();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalNetEarning);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalNetEarning");
        amount = total.getNetEarning();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalGrossEarning);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalGrossEarning");
        amount = total.getGrossEarning();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        totalView = (TextView)this.findViewById(R.id.tvTotalRidePay);
        Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalRidePay");
        amount = total.getRidePayment();
        if (amount == null) {
            Intrinsics.throwNpe();
        }

        formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
        totalView.setText(formatted);
        AppViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The transaction fee row is filled only when the view model's getCanSendMail is true.
        // Otherwise its value and label are hidden.
        if (((FareDetailViewModel)viewModel).getCanSendMail()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTransactionFee");
            amount = total.getTransactionFee();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTransactionFee");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttTransactionFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttTransactionFee");
            DialogUtilsKt.makeGone(totalView);
        }

        viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // The deduction row is filled only when getCanExportDetail is true. Otherwise its value
        // and label are hidden.
        if (((FareDetailViewModel)viewModel).getCanExportDetail()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalDeduc);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalDeduc");
            amount = total.getDriverDeduction();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalDeduc);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalDeduc");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttDeduc);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttDeduc");
            DialogUtilsKt.makeGone(totalView);
        }

        // From here each optional row follows the same pattern: a null flag throws, true formats
        // and shows the amount, and false hides the value view and its label.
        Boolean active = total.getTechFeeActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalTechFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTechFee");
            amount = total.getTechFee();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalTechFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTechFee");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttTechFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttTechFee");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getRushHourActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        // Rush hour is shown when active or when a positive surcharge parameter is set
        boolean showRushHour = true;
        // Worked cases: active false with surcharge 0.0 hides the rows, active false with 1.5
        // shows them, and active true shows them without reading the surcharge, which may then be
        // null.
        if (!active.booleanValue()) {
            Double surchargeParameter = total.getSurchargeParameter();
            if (surchargeParameter == null) {
                Intrinsics.throwNpe();
            }

            showRushHour = surchargeParameter.doubleValue() > (double)0;
        }

        if (showRushHour) {
            totalView = (TextView)this.findViewById(R.id.tvTotalRushHour);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalRushHour");
            amount = total.getRushHour();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalRushHour);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalRushHour");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttRushHour);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttRushHour");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getOtherFeeActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalOther);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalOther");
            amount = total.getOtherFees();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalOther);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalOther");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttOtherFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttOtherFee");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getHeavyTrafficActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalHeavy);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalHeavy");
            amount = total.getHeavyTraffic();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalHeavy);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalHeavy");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttTrafic);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttTrafic");
            DialogUtilsKt.makeGone(totalView);
        }

        // The tax and tip rows hide tvSTax and tvTip as their labels. These are the same views
        // bindTotalLabels titles.
        active = total.getTaxActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalTax);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTax");
            amount = total.getTax();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalTax);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTax");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.tvSTax);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvSTax");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getAirportActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalAirport);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalAirport");
            amount = total.getAirportSurcharge();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalAirport);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalAirport");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttAFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttAFee");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getMeetDriverActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalMeetDriver);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalMeetDriver");
            amount = total.getMeetDriverFee();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalMeetDriver);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalMeetDriver");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttMeetDriver);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttMeetDriver");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getTipActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalTips);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTips");
            amount = total.getTip();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalTips);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTips");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.tvTip);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTip");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getTollFeeActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalTollFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTollFee");
            amount = total.getTollFee();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalTollFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalTollFee");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttTollFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttTollFee");
            DialogUtilsKt.makeGone(totalView);
        }

        active = total.getServiceActive();
        if (active == null) {
            Intrinsics.throwNpe();
        }

        if (active.booleanValue()) {
            totalView = (TextView)this.findViewById(R.id.tvTotalAddl);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalAddl");
            amount = total.getServiceFee();
            if (amount == null) {
                Intrinsics.throwNpe();
            }

            formatted = NumberFormatter.instance.formatCurrencyNoSymbol(currency, amount.doubleValue());
            totalView.setText(formatted);
        } else {
            totalView = (TextView)this.findViewById(R.id.tvTotalAddl);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotalAddl");
            DialogUtilsKt.makeGone(totalView);
            totalView = (TextView)this.findViewById(R.id.ttAddlFee);
            Intrinsics.checkExpressionValueIsNotNull(totalView, "ttAddlFee");
            DialogUtilsKt.makeGone(totalView);
        }

    }

    /**
     * Maps the filter's type code to a toolbar title. Codes 0 to 15 each have a string resource,
     * and any other code leaves the title unchanged.
     */
    private final void setFilterTitle(int type) {
        String title;
        switch(type) {
            case 0:
                title = this.getString(R.string.all);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.all)");
                this.setTitle(title);
                break;
            case 1:
                title = this.getString(R.string.personal_card);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.personal_card)");
                this.setTitle(title);
                break;
            case 2:
                title = this.getString(R.string.cash);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.cash)");
                this.setTitle(title);
                break;
            case 3:
                title = this.getString(R.string.canceled);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.canceled)");
                this.setTitle(title);
                break;
            case 4:
                title = this.getString(R.string.noshow);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.noshow)");
                this.setTitle(title);
                break;
            case 5:
                title = this.getString(R.string.incident);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.incident)");
                this.setTitle(title);
                break;
            case 6:
                title = this.getString(R.string.fleet_card);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.fleet_card)");
                this.setTitle(title);
                break;
            case 7:
                title = this.getString(R.string.mDispatcher_card);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.mDispatcher_card)");
                this.setTitle(title);
                break;
            case 8:
                title = this.getString(R.string.corporate_card);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.corporate_card)");
                this.setTitle(title);
                break;
            case 9:
                title = this.getString(R.string.direct_billing);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.direct_billing)");
                this.setTitle(title);
                break;
            case 10:
                title = this.getString(R.string.corporate_prepaid);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.corporate_prepaid)");
                this.setTitle(title);
                break;
            case 11:
                title = this.getString(R.string.qr_payment);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.qr_payment)");
                this.setTitle(title);
                break;
            case 12:
                title = this.getString(R.string.apple_pay);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.apple_pay)");
                this.setTitle(title);
                break;
            case 13:
                title = this.getString(R.string.credit_external);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.credit_external)");
                this.setTitle(title);
                break;
            case 14:
                title = this.getString(R.string.wallet);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.wallet)");
                this.setTitle(title);
                break;
            case 15:
                title = this.getString(R.string.tng_ewallet);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.tng_ewallet)");
                this.setTitle(title);
                break;
            default:
                break;
        }

    }

    /**
     * Appends the filter currency's symbol to every totals label as a suffix in parentheses. For a
     * symbol S, each label becomes its own string followed by " (S)". A null filter or currency
     * code throws before any label changes.
     */
    @SuppressLint({"SetTextI18n"})
    private final void bindTotalLabels() {
        NumberFormatter formatter = NumberFormatter.instance;
        ReportFareDetailCurrency currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        String currencyCode = currentFilter.getCurrency();
        if (currencyCode == null) {
            Intrinsics.throwNpe();
        }

        // The symbol comes from the formatter's currency lookup for the filter's code. The amounts
        // themselves are later formatted without it.
        String symbol = formatter.getCurrency(currencyCode).getSymbol();
        String format = " (%s)";
        Object[] formatArgs = new Object[]{symbol};
        // Arrays.copyOf only passes the one-element argument array through as varargs. The result
        // equals String.format(format, symbol).
        String suffix = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(suffix, "java.lang.String.format(format, *args)");
        TextView label = (TextView)this.findViewById(R.id.tvBBFF);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvBBFF");
        // Label texts come from string resources by id. The same suffix goes on every label,
        // including ones bindTotals may later hide.
        label.setText((CharSequence)(this.getString(2131689603) + suffix));
        label = (TextView)this.findViewById(R.id.ttRushHour);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttRushHour");
        label.setText((CharSequence)(this.getString(2131690410) + suffix));
        label = (TextView)this.findViewById(R.id.ttTrafic);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTrafic");
        label.setText((CharSequence)(this.getString(2131690127) + suffix));
        label = (TextView)this.findViewById(R.id.ttAddlFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttAddlFee");
        label.setText((CharSequence)(this.getString(2131689523) + suffix));
        label = (TextView)this.findViewById(R.id.ttOtherFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttOtherFee");
        label.setText((CharSequence)(this.getString(2131690264) + suffix));
        label = (TextView)this.findViewById(R.id.ttSubtotal);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttSubtotal");
        label.setText((CharSequence)(this.getString(2131690406) + suffix));
        label = (TextView)this.findViewById(R.id.ttAFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttAFee");
        label.setText((CharSequence)(this.getString(2131689571) + suffix));
        label = (TextView)this.findViewById(R.id.ttMeetDriver);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttMeetDriver");
        label.setText((CharSequence)(this.getString(2131690190) + suffix));
        label = (TextView)this.findViewById(R.id.ttTollFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTollFee");
        label.setText((CharSequence)(this.getString(2131690445) + suffix));
        label = (TextView)this.findViewById(R.id.ttTechFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTechFee");
        label.setText((CharSequence)(this.getString(2131690414) + suffix));
        label = (TextView)this.findViewById(R.id.tvBC);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvBC");
        label.setText((CharSequence)(this.getString(2131689634) + suffix));
        label = (TextView)this.findViewById(R.id.tvSTax);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvSTax");
        label.setText((CharSequence)(this.getString(2131690351) + suffix));
        label = (TextView)this.findViewById(R.id.tvTip);
        Intrinsics.checkExpressionValueIsNotNull(label, "tvTip");
        label.setText((CharSequence)(this.getString(2131690426) + suffix));
        label = (TextView)this.findViewById(R.id.ttPromo);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttPromo");
        label.setText((CharSequence)(this.getString(2131690302) + suffix));
        label = (TextView)this.findViewById(R.id.ttTotalAmount);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTotalAmount");
        label.setText((CharSequence)(this.getString(2131690459) + suffix));
        label = (TextView)this.findViewById(R.id.ttTotalTipAfterRide);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTotalTipAfterRide");
        label.setText((CharSequence)(this.getString(2131690424) + suffix));
        label = (TextView)this.findViewById(R.id.ttRidePay);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttRidePay");
        label.setText((CharSequence)(this.getString(2131690347) + suffix));
        label = (TextView)this.findViewById(R.id.ttGrossEarning);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttGrossEarning");
        label.setText((CharSequence)(this.getString(2131690121) + suffix));
        label = (TextView)this.findViewById(R.id.ttTransactionFee);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttTransactionFee");
        label.setText((CharSequence)(this.getString(2131690466) + suffix));
        label = (TextView)this.findViewById(R.id.ttDeduc);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttDeduc");
        label.setText((CharSequence)(this.getString(2131689793) + suffix));
        label = (TextView)this.findViewById(R.id.ttNet);
        Intrinsics.checkExpressionValueIsNotNull(label, "ttNet");
        label.setText((CharSequence)(this.getString(2131690210) + suffix));
    }

    /**
     * Inflates the menu resource and keeps the send item, so handleReports and showEmptyList can
     * toggle it later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(2131558407, menu);
        // If the inflated menu has no item with this id, the null check below throws.
        this.filterMenuItem = menu.findItem(R.id.menu_send);
        MenuItem menuItem = this.filterMenuItem;
        if (menuItem == null) {
            Intrinsics.throwNpe();
        }

        // Hidden until handleReports shows rows (or shown if they came first); showEmptyList hides it again.
        menuItem.setVisible(this.adapter != null && !this.adapter.isEmpty());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The send item opens the mail dialog, and any other item id finishes the host activity. Both
     * cases return true, marking the selection handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch(item.getItemId()) {
            case R.id.menu_send:
                this.showEmailDialog();
                break;
            default:
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
        }

        return true;
    }

    /**
     * Builds and shows the mail dialog. Without an attached activity no builder or dialog is made,
     * so the listeners are still attached to the inflated views but nothing is shown. The report
     * is requested with the same filter as the list. The dialog closes right after the request,
     * and the outcome appears later through the mail-sent or mail-error observers.
     */
    @SuppressLint({"InflateParams"})
    private final void showEmailDialog() {
        FragmentActivity activity = this.getActivity();
        AlertDialog.Builder builder;
        if (activity != null) {
            builder = DialogUtilsKt.createBuilder(activity);
        } else {
            builder = null;
        }

        LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated without a parent. The dialog becomes its container through setView.
        View view = layoutInflater.inflate(2131493160, (ViewGroup)null, false);
        final EditText edtEmail = (EditText)view.findViewById(R.id.edtEmail);
        final Button btnSend = (Button)view.findViewById(R.id.btnSend);
        final Button btnCancel = (Button)view.findViewById(R.id.btnCancel);
        final ImageView imvClean = (ImageView)view.findViewById(R.id.imvClean);
        if (builder != null) {
            builder.setView(view);
        }

        final AlertDialog dialog;
        if (builder != null) {
            dialog = builder.create();
        } else {
            dialog = null;
        }

        if (dialog != null) {
            // Touches outside do not close the dialog, so it closes through the cancel button or
            // after sending.
            dialog.setCanceledOnTouchOutside(false);
        }

        Intrinsics.checkExpressionValueIsNotNull(btnSend, "btnSend");
        DialogUtilsKt.setOnClickListenerDebounced(btnSend, new Function1() {
            @Override
            public Object invoke(Object clicked) {
                this.invoke((View)clicked);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                EditText emailField = edtEmail;
                Intrinsics.checkExpressionValueIsNotNull(emailField, "edtEmail");
                CharSequence input = emailField.getText().toString();
                // Trim leading and trailing whitespace/control characters
                int startIndex = 0;
                int endIndex = input.length() - 1;
                boolean startFound = false;

                while(startIndex <= endIndex) {
                    // Until the first non-blank character is found, the start is scanned forward.
                    // After that, only the end is scanned backward.
                    int index = !startFound ? startIndex : endIndex;
                    char ch = input.charAt(index);
                    boolean match = false;
                    if (Intrinsics.compare(ch, 32) <= 0) {
                        match = true;
                    }

                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                        } else {
                            ++startIndex;
                        }
                    } else {
                        if (!match) {
                            break;
                        }

                        --endIndex;
                    }
                }

                // endIndex is inclusive, hence the + 1 for subSequence's exclusive end.
                String email = input.subSequence(startIndex, endIndex + 1).toString();
                FareDetailViewModel viewModel = ReportFareDetailFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }

                ReportFareDetailCurrency currentFilter = ReportFareDetailFragment.this.filter;
                if (currentFilter == null) {
                    Intrinsics.throwNpe();
                }

                String startDate = currentFilter.getStartDate();
                if (startDate == null) {
                    Intrinsics.throwNpe();
                }

                currentFilter = ReportFareDetailFragment.this.filter;
                if (currentFilter == null) {
                    Intrinsics.throwNpe();
                }

                String endDate = currentFilter.getEndDate();
                if (endDate == null) {
                    Intrinsics.throwNpe();
                }

                currentFilter = ReportFareDetailFragment.this.filter;
                if (currentFilter == null) {
                    Intrinsics.throwNpe();
                }

                Integer type = currentFilter.getType();
                if (type == null) {
                    Intrinsics.throwNpe();
                }

                int typeValue = type.intValue();
                currentFilter = ReportFareDetailFragment.this.filter;
                if (currentFilter == null) {
                    Intrinsics.throwNpe();
                }

                String currency = currentFilter.getCurrency();
                if (currency == null) {
                    Intrinsics.throwNpe();
                }

                // Dates, type and currency come from the filter, so the mailed report matches the
                // listed one. Any null among them throws before the request is made.
                viewModel.sendMailReport(email, startDate, endDate, typeValue, currency);
                // Dismissed at once, without waiting for the send result.
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
        DialogUtilsKt.setOnClickListenerDebounced(btnCancel, new Function1() {
            @Override
            public Object invoke(Object clicked) {
                this.invoke((View)clicked);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(imvClean, "imvClean");
        DialogUtilsKt.setOnClickListenerDebounced(imvClean, new Function1() {
            @Override
            public Object invoke(Object clicked) {
                this.invoke((View)clicked);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                EditText emailField = edtEmail;
                Intrinsics.checkExpressionValueIsNotNull(emailField, "edtEmail");
                // Clearing the field also disables sending directly, without relying on the text
                // callback.
                emailField.getText().clear();
                Button sendButton = btnSend;
                Intrinsics.checkExpressionValueIsNotNull(sendButton, "btnSend");
                sendButton.setEnabled(false);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(edtEmail, "edtEmail");
        // Send is enabled only while the current text passes EmailValidator. The check sees the
        // raw text, while the send handler trims it first.
        DialogUtilsKt.addTextChangedCallback(edtEmail, new Function1() {
            @Override
            public Object invoke(Object text) {
                this.invoke((String)text);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Button sendButton = btnSend;
                Intrinsics.checkExpressionValueIsNotNull(sendButton, "btnSend");
                sendButton.setEnabled(EmailValidator.instance.isValid(it));
            }
        });
        // Shown only when an activity was available to build it.
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Confirms the send with a persistent toast naming the address. It is skipped when the
     * fragment is not attached to an activity.
     */
    private final void showSentMessage(String mail) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            String message = this.getString(R.string.send_report_ok, new Object[]{mail});
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.send_report_ok, mail)");
            DialogUtilsKt.showPersistentToastText(activity, message, false);
        }

    }

    /**
     * Shows the send error toast from a string resource. It is skipped when the fragment is not
     * attached to an activity.
     */
    private final void showSendError() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131690370, false);
        }

    }

    /**
     * Requests the page at the current offset for the filter's range, type and currency, with
     * pageSize rows. The progress bar is shown and the retry message hidden first, so a retry
     * looks like a fresh load. Any missing filter value throws before the request. The result
     * comes back through the detail observer, not as a return value.
     */
    private final void loadReports() {
        View progress = this.findViewById(R.id.pbReport);
        Intrinsics.checkExpressionValueIsNotNull(progress, "pbReport");
        DialogUtilsKt.makeVisible(progress);
        TextView noResultView = (TextView)this.findViewById(R.id.tvNoResultLM);
        Intrinsics.checkExpressionValueIsNotNull(noResultView, "tvNoResultLM");
        DialogUtilsKt.makeGone(noResultView);
        ReportFareDetailCurrency currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        String startDate = currentFilter.getStartDate();
        if (startDate == null) {
            Intrinsics.throwNpe();
        }

        currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        String endDate = currentFilter.getEndDate();
        if (endDate == null) {
            Intrinsics.throwNpe();
        }

        currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        String currency = currentFilter.getCurrency();
        if (currency == null) {
            Intrinsics.throwNpe();
        }

        currentFilter = this.filter;
        if (currentFilter == null) {
            Intrinsics.throwNpe();
        }

        Integer type = currentFilter.getType();
        if (type == null) {
            Intrinsics.throwNpe();
        }

        int typeValue = type.intValue();
        FareDetailViewModel viewModel = this.getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }

        // Argument order is start date, end date, type code, offset, page size, then currency
        // code.
        viewModel.loadReportDetail(startDate, endDate, typeValue, this.offset, this.pageSize, currency);
    }

    /**
     * Handles every detail response. A non-empty ticket list clears loading, shows the list and
     * the send item, then either appends to the existing adapter or, for the first page, builds
     * the adapter, attaches it and binds the totals. A null or empty ticket list goes to
     * showEmptyList. A null response, or a null inner response, throws.
     */
    private final void handleReports(TicketQueryResponse ticketQueryResponse) {
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
        Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "swipe_refresh_list");
        // Stops the pull-to-refresh spinner on every response, empty ones included.
        swipeLayout.setRefreshing(false);
        if (ticketQueryResponse == null) {
            Intrinsics.throwNpe();
        }

        TicketQueryResponse.TicketData response = ticketQueryResponse.getResponse();
        if (response == null) {
            Intrinsics.throwNpe();
        }

        List tickets = response.getTicket();
        if (tickets != null) {
            Collection ticketCollection = tickets;
            if (!ticketCollection.isEmpty()) {
                // Clearing loading lets onScroll request the page after this one once the list end
                // is reached again.
                this.loading = false;
                View progress = this.findViewById(R.id.pbReport);
                Intrinsics.checkExpressionValueIsNotNull(progress, "pbReport");
                DialogUtilsKt.makeGone(progress);
                swipeLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
                Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "swipe_refresh_list");
                DialogUtilsKt.makeVisible(swipeLayout);
                TextView noDataView = (TextView)this.findViewById(R.id.tvNoData);
                Intrinsics.checkExpressionValueIsNotNull(noDataView, "tvNoData");
                DialogUtilsKt.makeGone(noDataView);
                // Rows can arrive before onCreateOptionsMenu has run; it then shows the item itself.
                MenuItem menuItem = this.filterMenuItem;
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
                // Next pages and refreshed pages land here. notifyDataSetChanged redraws the list
                // with the added rows.
                if (this.adapter != null) {
                    ReportDetailAdapter currentAdapter = this.adapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    currentAdapter.addAll(ticketCollection);
                    currentAdapter = this.adapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    currentAdapter.notifyDataSetChanged();
                    return;
                }

                // First page. Building the adapter needs totals, because it takes them. When
                // totals are absent, no adapter is made and these rows are not added, so adapter
                // stays null and the next response tries again.
                response = ticketQueryResponse.getResponse();
                if (response == null) {
                    Intrinsics.throwNpe();
                }

                FareBreakdown totals = response.getTotal();
                if (totals != null) {
                    Context context = this.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    AppViewModel baseViewModel = this.getViewModel();
                    if (baseViewModel == null) {
                        Intrinsics.throwNpe();
                    }

                    FareDetailViewModel viewModel = (FareDetailViewModel)baseViewModel;
                    // The adapter is given the context, the view model and the totals, not only
                    // the rows.
                    this.adapter = new ReportDetailAdapter(context, viewModel, totals);
                    ReportDetailAdapter currentAdapter = this.adapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    currentAdapter.addAll(ticketCollection);
                    ListView listView = (ListView)this.findViewById(R.id.lvAllReport);
                    Intrinsics.checkExpressionValueIsNotNull(listView, "lvAllReport");
                    // The list gets its adapter only here. Later pages reach it through the same
                    // adapter object.
                    listView.setAdapter(this.adapter);
                    ReportFareDetailCurrency currentFilter = this.filter;
                    if (currentFilter == null) {
                        Intrinsics.throwNpe();
                    }

                    String currency = currentFilter.getCurrency();
                    if (currency == null) {
                        Intrinsics.throwNpe();
                    }

                    // Totals are bound only here, once per adapter built.
                    this.bindTotals(currency, totals);
                }

                return;
            }
        }

        // Reached for a null or empty ticket list.
        this.showEmptyList();
    }

    /**
     * Hides the progress bar. Unless a next page is pending, it swaps the list for the no-data
     * message and hides the send item. During a next-page load, an empty page leaves the rows
     * already shown in place, and loading is not reset here.
     */
    private final void showEmptyList() {
        View progress = this.findViewById(R.id.pbReport);
        Intrinsics.checkExpressionValueIsNotNull(progress, "pbReport");
        DialogUtilsKt.makeGone(progress);
        if (!this.loading) {
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
            Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "swipe_refresh_list");
            DialogUtilsKt.makeGone(swipeLayout);
            TextView noDataView = (TextView)this.findViewById(R.id.tvNoData);
            Intrinsics.checkExpressionValueIsNotNull(noDataView, "tvNoData");
            DialogUtilsKt.makeVisible(noDataView);
            MenuItem menuItem = this.filterMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }

    }

    /**
     * Load failure: clears loading, hides progress, shows the tap-to-retry message and a toast
     * from a string resource. After a failed next page the offset has already moved, e.g. 20 rows
     * held with offset 20 gives 20 ≠ 40, so scrolling does not ask again, but tapping the message
     * retries at that offset.
     */
    private final void showNoResultsMessage() {
        this.loading = false;
        View progress = this.findViewById(R.id.pbReport);
        Intrinsics.checkExpressionValueIsNotNull(progress, "pbReport");
        DialogUtilsKt.makeGone(progress);
        TextView noResultView = (TextView)this.findViewById(R.id.tvNoResultLM);
        Intrinsics.checkExpressionValueIsNotNull(noResultView, "tvNoResultLM");
        DialogUtilsKt.makeVisible(noResultView);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            DialogUtilsKt.showToastRes(activity, 2131690030, false);
        }

    }

    /**
     * With pageSize 20: a first page of 20 rows at offset 0 gives 20 == 0 + 20 once the last row
     * is visible, so offset becomes 20 and the next page is requested. A second page of 13 rows
     * makes the count 33 ≠ 40, so paging stops. A first page of 15 rows never triggers a request.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the last item is visible and the current page is full
        if (this.adapter != null && visibleItemCount + firstVisibleItem == totalItemCount) {
            ReportDetailAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwNpe();
            }

            // onScroll fires repeatedly while the list sits at its end, and loading keeps those
            // calls from sending the same request again.
            if (currentAdapter.getCount() == this.offset + this.pageSize && !this.loading) {
                this.offset += this.pageSize;
                this.loading = true;
                this.loadReports();
            }
        }

        // Pull-to-refresh is enabled only while the list is scrolled fully to the top, so a
        // downward drag in the middle of the list scrolls it instead of refreshing.
        boolean refreshEnabled = false;
        if (firstVisibleItem == 0 && this.isListAtTop()) {
            refreshEnabled = true;
        } else {
            refreshEnabled = false;
        }

        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
        Intrinsics.checkExpressionValueIsNotNull(swipeLayout, "swipe_refresh_list");
        swipeLayout.setEnabled(refreshEnabled);
    }

    /**
     * Scroll state changes are not needed. All paging and refresh work happens in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * True when the list has no child views, or when its first child's top edge is at 0. onScroll
     * pairs this with firstVisibleItem == 0, because the first child is only the first visible
     * row, which could be a later row.
     */
    private final boolean isListAtTop() {
        ListView listView = (ListView)this.findViewById(R.id.lvAllReport);
        Intrinsics.checkExpressionValueIsNotNull(listView, "lvAllReport");
        if (listView.getChildCount() == 0) {
            return true;
        } else {
            View firstChild = ((ListView)this.findViewById(R.id.lvAllReport)).getChildAt(0);
            Intrinsics.checkExpressionValueIsNotNull(firstChild, "lvAllReport.getChildAt(0)");
            return firstChild.getTop() == 0;
        }
    }

    /**
     * Returns the layout resource fixed in the constructor.
     */
    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Injectable no-argument constructor that fixes the layout resource. The filter field is
     * filled by field injection after construction, so it is null until then.
     */
    @Inject
    public ReportFareDetailFragment() {
        this.layoutResId = 2131493140;
    }

    /**
     * Looks views up under the current root view and caches them by id. With no root view it
     * returns null without caching. A stored null counts as a miss, so that id is searched again
     * next time. Cached views belong to one view hierarchy, which is why onDestroyView empties the
     * cache.
     */
    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key, matching the boxed key used by put below.
        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(id);
                this.viewCache.put(id, cached);
            }
        }

        return cached;
    }

    /**
     * Empties the cache. Before the first lookup the cache is still null and nothing happens.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Clears the cache after the view is destroyed, so lookups for the next view start from its
     * new root instead of returning views of the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
