/*
 * Shows a paged list of settlement records for one currency, with pull to refresh and loading of
 * further pages on scroll. onViewCreated sets the title and the total header, builds the adapter
 * around the SettlementViewModel and observes its success, forbidden and failure events.
 * requestSettlements asks for the page at startOffset, and handleResponse appends the results and
 * updates the total. onScroll, the refresh listener and rollbackPageRequest share startOffset and
 * loading: onScroll advances both before a follow-up request, refresh resets them, and a failed
 * follow-up undoes the advance. Views are looked up through a per-fragment cache that is cleared
 * in onDestroyView.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.fragment.app.FragmentActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitra.lib.ui.TextView;

import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class ReportSettlementFragment extends AppFragment<SettlementViewModel> implements
        AbsListView.OnScrollListener {
   
   private final int layoutId = 2131493144;
   
   /**
    * Offset of the most recently requested page. It grows by pageSize for each follow-up page and
    * returns to 0 on refresh.
    */
   private int startOffset;
   /**
    * True while a follow-up page is in flight. It stops onScroll from asking twice, and tells
    * handleResponse to append without rebinding the adapter or rewriting the total.
    */
   private boolean loading;
   
   private SettlementListAdapter settlementAdapter;
   
   /**
    * Set from the launching intent through ReportSettlementModule; the empty default only holds
    * until injection runs.
    */
   @Inject
   public String currency = "";
   
   /**
    * Records per page and the step for startOffset, so pages start at 0, 20, 40 and so on.
    */
   private int pageSize = 20;

   @Inject
   public ReportSettlementFragment() {
   }
   
   @Override
   public int getLayoutId() {
      return this.layoutId;
   }
   
   public final SettlementListAdapter getAdapter() {
      return this.settlementAdapter;
   }
   
   @Override
   @SuppressLint("SetJavaScriptEnabled")
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setHasOptionsMenu(true);
      String title = this.getString(R.string.settlement_history);
      Intrinsics.checkExpressionValueIsNotNull((Object)title, "getString(R.string.settlement_history)");
      this.setTitle(title);
      // The currency code is turned into its symbol for the total-amount header text.
      String symbol = NumberFormatter.instance.getCurrency(this.currency).getSymbol();
      TextView titleTotalAmount = (TextView)this.findViewById(R.id.tvTitleTotalAmount);
      Intrinsics.checkExpressionValueIsNotNull(titleTotalAmount, "tvTitleTotalAmount");
      titleTotalAmount.setText((CharSequence)this.getString(2131690465, new Object[]{symbol}));
      FragmentActivity fragmentActivity;
      // getActivity is null when the fragment is detached; throwNpe then aborts the setup.
      if ((fragmentActivity = this.getActivity()) == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
      Context activity = fragmentActivity;
      AppViewModel appViewModel;
      if ((appViewModel = this.getViewModel()) == null) {
         Intrinsics.throwNpe();
      }

      SettlementViewModel vm = (SettlementViewModel)appViewModel;
      this.settlementAdapter = new SettlementListAdapter(activity, vm);
      if ((appViewModel = this.getViewModel()) == null) {
         Intrinsics.throwNpe();
      }

      ((SettlementViewModel)appViewModel).setIntentModel(new PagingParams(this.startOffset, this.pageSize, this.currency));
      SettlementViewModel viewModel;
      // Each observer is bound to this fragment's lifecycle, and each is only registered when the
      // view model and that event both exist.
      if ((viewModel = this.getViewModel()) != null) {
         LiveEvent success;
         if ((success = viewModel.getSuccess()) != null) {
            success.observe(this, new Observer() {
               public final void onChanged(Object o) {
                  ReportSettlementFragment.this.handleResponse((SettlementResponse)o);
               }
            });
         }
      }

      if ((viewModel = this.getViewModel()) != null) {
         LiveEvent forbidden;
         if ((forbidden = viewModel.getForbidden()) != null) {
            forbidden.observe(this, new Observer() {
               public final void onChanged(Object o) {
                  ReportSettlementFragment.this.showNoResult();
               }
            });
         }
      }

      if ((viewModel = this.getViewModel()) != null) {
         LiveEvent failure;
         if ((failure = viewModel.getFailure()) != null) {
            failure.observe(this, new Observer() {
               public final void onChanged(Object o) {
                  // A failed follow-up page first has its offset advance undone, so the next
                  // scroll to the end asks for the same page again.
                  ReportSettlementFragment.this.rollbackPageRequest();
                  ReportSettlementFragment.this.showErrorToast();
               }
            });
         }
      }

      ((SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list))
              .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      	  // Pull to refresh restarts paging. It empties the adapter, sets the offset to 0 and
      	  // clears loading, so the reply is handled as a first page that rebinds the adapter and
      	  // the total.
      	  public final void onRefresh() {
      	     if (ReportSettlementFragment.this.getAdapter() != null) {
      	        SettlementListAdapter adapter = ReportSettlementFragment.this.getAdapter();
      	        if (adapter == null) {
      	           Intrinsics.throwNpe();
      	        }

      	        adapter.clear();
      	     }

      	     ReportSettlementFragment.this.startOffset = 0;
      	     ReportSettlementFragment.this.loading = false;
      	     ((SwipeRefreshLayout)ReportSettlementFragment.this.findViewById(R.id.swipe_refresh_list)).setColorSchemeResources(2131099722);
      	     ReportSettlementFragment.this.requestSettlements();
      	  }
      	});
      ((ListView)this.findViewById(R.id.lvAllReport)).setOnScrollListener((AbsListView.OnScrollListener)this);
   }
   
   /**
    * Builds paging parameters from the current offset, page size and currency and asks the view
    * model for that page. The reply arrives later through the success or failure events.
    */
   private final void requestSettlements() {
      PagingParams paging = new PagingParams(null, null, null, 7, null);
      paging.setStart(this.startOffset);
      paging.setCurrency(this.currency);
      paging.setNumber(this.pageSize);
      AppViewModel viewModel = this.getViewModel();
      if (viewModel == null) {
         Intrinsics.throwNpe();
      }

      ((SettlementViewModel)viewModel).loadSettlementReport(paging);
   }
   
   @SuppressLint("SetTextI18n")
   private final void handleResponse(SettlementResponse resp) {
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
      swipeRefresh.setRefreshing(false);
      if (resp == null) {
         return;
      } else {
         // A non-200 return code undoes any follow-up page advance before calling clearError.
         if (resp.getReturnCode() != 200) {
            this.rollbackPageRequest();
            this.clearError();
         } else {
            Collection settlements = resp.getResponse().getSettlement();
            if (settlements == null) {
               Intrinsics.throwNpe();
            }

            // isEmpty() ^ true means the list is non-empty. A non-empty page hides the no-result
            // text and shows the list.
            if (settlements.isEmpty() ^ true) {
               TextView textView = (TextView)this.findViewById(R.id.tvNoResult);
               Intrinsics.checkExpressionValueIsNotNull(textView, "tvNoResult");
               DialogUtilsKt.makeGone(textView);
               SwipeRefreshLayout listLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
               Intrinsics.checkExpressionValueIsNotNull(listLayout, "swipe_refresh_list");
               DialogUtilsKt.makeVisible(listLayout);
               TransactionTotals total = resp.getResponse().getTotal();
               // The total is only written for a first page, so follow-up pages keep the total
               // shown from the first one.
               if (total != null && !this.loading) {
                  textView = (TextView)this.findViewById(R.id.tvTotalBottom);
                  Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalBottom");
                  textView.setText(NumberFormatter.instance.formatCurrencyNoSymbol(this.currency, total.getTotalAmount()));
               }

               SettlementListAdapter adapter = this.settlementAdapter;
               if (adapter == null) {
                  Intrinsics.throwNpe();
               }

               adapter.addAll((Collection)resp.getResponse().getSettlement());
               // Only a first page binds the adapter to the ListView; follow-up pages append to
               // the adapter that is already bound.
               if (!this.loading) {
            	   ListView lvAllReport = (ListView)this.findViewById(R.id.lvAllReport);
            	   Intrinsics.checkExpressionValueIsNotNull(lvAllReport, "lvAllReport");
                  lvAllReport.setAdapter(this.settlementAdapter);
               }

               adapter = this.settlementAdapter;
               if (adapter == null) {
                  Intrinsics.throwNpe();
               }

               adapter.notifyDataSetChanged();
               // Clearing loading lets onScroll request the next page.
               this.loading = false;
            } else {
               // An empty follow-up page changes nothing on screen and leaves loading set, so
               // onScroll makes no further request until a refresh clears it.
               if (!this.loading) {
                  this.showNoResult();
               }

            }
         }
      }
   }

   /**
    * Swaps the list for the no-result text; the forbidden event uses it too.
    */
   private final void showNoResult() {
	   TextView noResult = (TextView)this.findViewById(R.id.tvNoResult);
	   Intrinsics.checkExpressionValueIsNotNull(noResult, "tvNoResult");
	   DialogUtilsKt.makeVisible(noResult);
	   SwipeRefreshLayout listLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
	   Intrinsics.checkExpressionValueIsNotNull(listLayout, "swipe_refresh_list");
	   DialogUtilsKt.makeGone(listLayout);
   }
   
   private final void showErrorToast() {
      FragmentActivity activity;
      if ((activity = this.getActivity()) != null) {
         DialogUtilsKt.showToastRes(activity, 2131690030, false);
      }

   }

   /**
    * Undoes the offset advance of an unanswered follow-up page so that scrolling can ask again.
    */
   private void rollbackPageRequest() {
      // Only a follow-up request moves the offset, so a first-page failure with loading false
      // leaves startOffset alone. For example, offset 20 with loading true goes back to 0.
      if (this.loading) {
         this.startOffset -= this.pageSize;
         this.loading = false;
      }
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	   // The end of the list is reached when the visible rows finish at the last item, for example
	   // first 12 plus 8 visible equals 20 in total.
	   if (this.settlementAdapter != null && visibleItemCount + firstVisibleItem == totalItemCount) {
		   SettlementListAdapter adapter = this.settlementAdapter;
		   if (adapter == null) {
			   Intrinsics.throwNpe();
		   }

		   // a full page is loaded, so request the next one
		   if (adapter.getCount() == this.startOffset + this.pageSize && !this.loading) {
			   // This branch is reached only when the adapter holds exactly startOffset + pageSize
			   // items, for example 20 at offset 0, which moves the offset to 20. Any other count
			   // makes no request.
			   this.startOffset += this.pageSize;
			   this.loading = true;
			   this.requestSettlements();
		   }
	   }

	   boolean enabled;
	   // Refresh is enabled only when the first row sits flush at the top, so pulling down
	   // mid-list scrolls the list instead.
	   if (firstVisibleItem == 0 && this.isListAtTop()) {
		   enabled = true;
	   } else {
		   enabled = false;
	   }

	   SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_list);
	   Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh_list");
	   swipeRefresh.setEnabled(enabled);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int state) {

   }
   
   /**
    * An empty list counts as at the top; otherwise the first child's top edge must be at 0.
    */
   private final boolean isListAtTop() {
	   ListView listView = (ListView)this.findViewById(R.id.lvAllReport);
	   Intrinsics.checkExpressionValueIsNotNull(listView, "lvAllReport");
	   if (listView.getChildCount() == 0) {
		   return true;
	   } else {
		   listView = (ListView)this.findViewById(R.id.lvAllReport);
		   Intrinsics.checkExpressionValueIsNotNull(listView, "lvAllReport");
		   View firstChild;
		   Intrinsics.checkExpressionValueIsNotNull(firstChild = listView.getChildAt(0), "lvAllReport.getChildAt(0)");
		   return firstChild.getTop() == 0;
	   }
   }
   
   /**
    * Maps view id to the view found under this fragment's root view, so repeated lookups skip the
    * tree search.
    */
   private HashMap viewCache;

   @Override
   public View findViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      if ((view = (View)this.viewCache.get(
             id)) == null) {
         View root = this.getView();
         // Before the view exists or after it is gone, getView is null and the lookup returns null
         // without caching anything.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result is also stored, but get returns null for it, so the next call searches
         // again.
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
      // Clearing the cache drops views of the destroyed layout, so a recreated view is looked up
      // fresh.
      this.clearViewCache();
   }
}
