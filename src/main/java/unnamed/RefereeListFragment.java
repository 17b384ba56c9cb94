/*
 * Shows a referral history list. When the view is created it asks the view model for one page and
 * observes the history result, and each ReferralPage it receives fills the list, the empty-state
 * text, two progress bars and two counters. Pulling to refresh clears the adapter and fetches
 * again with the refresh flag set. An options-menu item opens a bottom-sheet info dialog that its
 * cancel button closes. All view lookups go through an id-keyed cache, which is emptied when the
 * view is destroyed.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitra.lib.ui.TextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RefereeListFragment extends AppFragment<ReferralHistoryViewModel> 
{
    /**
     * Null until the first non-empty page arrives, which is why the refresh listener checks it,
     * and replaced by a new adapter on every non-empty page.
     */
    private ReferralHistoryAdapter adapter;
    /**
     * Private and never reassigned, so every fetch requests page 0.
     */
    private int page;
    private int pageSize = 20;

    @Inject
    public RefereeListFragment() {
        super();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the info item never appears.
        setHasOptionsMenu(true);
        // The first load passes refresh false, and the result comes back through the observer
        // below, not as a return value.
        getViewModel().fetchHistory(page, pageSize, false);
        // Binding to the view lifecycle owner stops updates after onDestroyView, when the view
        // cache is also cleared. The value arrives untyped and is cast to ReferralPage, and null
        // passes through to showReferees, which returns early.
        getViewModel().getHistoryResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(@Nullable Object o) {
                onLoaded((ReferralPage) o);
            }
			private final void onLoaded(ReferralPage page) {
                RefereeListFragment.this.showReferees(page);
            }
        });

        ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_list)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The adapter does not exist yet if no non-empty page has arrived.
                if (adapter != null) {
                    adapter.clear();
                }
                ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_list)).setColorSchemeResources(R.color.colorPrimary);
                // Same page and size as the first load, but refresh true.
                getViewModel().fetchHistory(page, pageSize, true);
            }
        });
    }

    /**
     * Renders one page. The spinner is stopped before the null check, so a null page still ends
     * the refresh animation.
     */
    private final void showReferees(ReferralPage referralPage) 
    {
        TextView tvNoResult;
        ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_list)).setRefreshing(false);
        if (referralPage == null) {
            return;
        }
        List<Referee> list = referralPage.getList();
        // A page whose list is null throws here.
        if (list == null) {
          kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        Collection referees = list;
        if (!referees.isEmpty())
        {
            // load list
            RefereeListFragment fragment = this;
            FragmentActivity activity = getActivity();
            // Throws if the fragment is not attached to an activity.
            if (activity == null) {
              kotlin.jvm.internal.Intrinsics.throwNpe();
            }
          Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Context context = (Context)activity;
            ReferralHistoryViewModel viewModel = this.getViewModel();
            if (viewModel == null) {
              Intrinsics.throwNpe();
            }

            // init adapter
            fragment.adapter = new ReferralHistoryAdapter(context, viewModel);
            // load adapter
            adapter.addAll(referees);
            adapter.notifyDataSetChanged();
            // set adapter
            ListView lvReferees = (ListView) this.findViewById(R.id.lvReferees);
            Intrinsics.checkExpressionValueIsNotNull(lvReferees, "lvReferees");
            lvReferees.setAdapter(adapter);

            // tvNoResult
            tvNoResult = (TextView) findViewById(R.id.tvNoResult);
            Intrinsics.checkExpressionValueIsNotNull(tvNoResult, "tvNoResult");
            DialogUtilsKt.makeGone(tvNoResult);
        }
        else
        {
            // tvNoResult
            tvNoResult = (TextView) findViewById(R.id.tvNoResult);
            Intrinsics.checkExpressionValueIsNotNull(tvNoResult, "tvNoResult");
            DialogUtilsKt.makeVisible(tvNoResult);
        }

        int referralSum = list.size();
        Integer activeReferees = referralPage.getActiveReferees();
        // A null active count throws even when the list is empty.
        if (activeReferees == null) {
          Intrinsics.throwNpe();
        }
        int activeSum = activeReferees;
        // With items, both bars use the list size as maximum. For example, 8 referees with 3
        // active gives a full register bar at 8/8 and an active bar at 3/8.
        if (referralSum > 0)
        {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setSecondaryProgress(referralSum);
            progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setMax(referralSum);
            progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setProgress(referralSum);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setSecondaryProgress(referralSum);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setMax(referralSum);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setProgress(activeSum);
        }
        else
        {
            // With no items, both bars get a maximum of 100, primary progress 0 and secondary
            // progress 100.
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setSecondaryProgress(100);
            progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setMax(100);
            progressBar = (ProgressBar) findViewById(R.id.prgRegister);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgRegister");
            progressBar.setProgress(0);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setSecondaryProgress(100);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setMax(100);
            progressBar = (ProgressBar) findViewById(R.id.prgActive);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "prgActive");
            progressBar.setProgress(0);
        }
        // The counters show the same two numbers that drive the bars: the list size and the active
        // count.
        TextView numberView = (TextView) findViewById(R.id.tvRefereeNumber);
        Intrinsics.checkExpressionValueIsNotNull(numberView, "tvRefereeNumber");
        numberView.setText((CharSequence)String.valueOf(referralSum));

        numberView = (TextView) findViewById(R.id.tvActiveNumber);
        Intrinsics.checkExpressionValueIsNotNull(numberView, "tvActiveNumber");
        numberView.setText((CharSequence)String.valueOf(activeSum));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.menu_referral, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch (item.getItemId()) {
            // Only the info item is handled here, but every item still goes to super and its
            // result is returned.
            case R.id.btnInfo:
                showCancelDialog();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint({"InflateParams"})
    private final void showCancelDialog() {
        // Inflated with no parent because the bottom sheet becomes its parent in setContentView;
        // the lint suppression covers this.
        View view = getLayoutInflater().inflate(R.layout.dialog_referral_info, null);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        final BottomSheetDialog dialog = DialogUtilsKt.createBottomSheetDialog(activity);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
        // Clicks are debounced, and the click cancels the dialog captured by DialogCancelAction.
        DialogUtilsKt.setOnClickListenerDebounced(btnCancel, (Function1)(new DialogCancelAction(dialog)));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Maps a view id to the View found for it. Created on first lookup.
     */
    private HashMap viewCache;

    /**
     * On a miss, searches the fragment's root view and stores the result. If the fragment has no
     * view it returns null without caching. A stored null reads as a miss, so that id is searched
     * again on the next call.
     */
    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_referee_list;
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
        // Runs after super so that views from the destroyed hierarchy are not returned once a new
        // view is created.
        clearViewCache();
    }
}
