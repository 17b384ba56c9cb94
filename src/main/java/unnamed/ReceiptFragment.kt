/*
 * Shows receipts in a paged, pull-to-refresh list and opens a detail screen for a tapped row.
 * Requests go through ReceiptViewModel.loadReceipts, and replies come back on its
 * responseLiveData, which appends rows to ReceiptAdapter. Failures arrive on errorLiveData and
 * show a lost-connection message. page holds an item offset rather than a page number, and
 * loadingMore marks a next-page request in flight so that scrolling does not start a second one.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvalix.driver.ui.main.reports.receipt.receipt_detail.ReceiptDetailActivity
import com.mivitra.lib.ui.TextView
import javax.inject.Inject

class ReceiptFragment @Inject constructor() : BaseFragment<ReceiptViewModel>(), AbsListView.OnScrollListener {

  override fun getLayoutId(): Int = R.layout.fragment_receipt
  /**
   * Offset of the first requested item, stepped by pageSize: 0, 20, 40 and so on.
   */
  private var page = 0
  private var pageSize = 20
  /**
   * True from the start of a next-page request until its rows are appended or it fails.
   */
  private var loadingMore = false

  private var adapter: ReceiptAdapter? = null

  /**
   * setupListView runs first so the adapter exists before any response arrives to be appended.
   */
  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    setupListView()
    loadFirstPage()
    // Pull-to-refresh drops the loaded rows and restarts from offset 0.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_list).setOnRefreshListener {
      if (adapter != null) {
        adapter!!.clear()
      }
      page = 0
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_list)
        .setColorSchemeResources(R.color.azure_radiance, R.color.azure_radiance, R.color.azure_radiance)
      viewModel!!.loadReceipts(page, pageSize)
    }

    // A null TripList is handled like a failure and ends the refresh.
    viewModel?.responseLiveData?.observe(viewLifecycleOwner, Observer<TripList> {
      if (it != null) {
        handleResponse(it)
      } else {
        stopRefreshing()
      }
    })

    viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer<Any> {
      stopRefreshing()
    })
  }

  private fun setupListView() {
    adapter = ReceiptAdapter(activity!!, viewModel!!)
    requireView().findViewById<ListView>(R.id.lvReceipt).adapter = adapter
    adapter!!.notifyDataSetChanged()
    requireView().findViewById<ListView>(R.id.lvReceipt).setOnScrollListener(this)
    requireView().findViewById<ListView>(R.id.lvReceipt).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
      openReceiptDetail(position)
    }
  }

  private fun openReceiptDetail(position: Int) {
    val receipt = adapter!!.getItem(position) as RideBooking
    val act = activity
    if (act != null) {
      act.startActivity(ReceiptDetailActivity.createIntent(act, receipt))
    }
  }

  private fun loadFirstPage() {
    // reload receipt booking list
    requireView().findViewById<TextView>(R.id.tvNoReceipt).highlight()
    requireView().findViewById<TextView>(R.id.tvNoReceipt).makeGone()
    requireView().findViewById<View>(R.id.pbReceipt).makeVisible()
    viewModel!!.loadReceipts(page, pageSize)
  }

  private fun loadNextPage() {
    // load more receipt booking list
    requireView().findViewById<LinearLayout>(R.id.llProgress).makeVisible()
    requireView().findViewById<TextView>(R.id.tvNoResultLM).highlight()
    requireView().findViewById<TextView>(R.id.tvNoResultLM).makeGone()
    requireView().findViewById<View>(R.id.pbReceiptLM).makeVisible()
    viewModel!!.loadReceipts(page, pageSize)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun stopRefreshing() {
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_list).isRefreshing = false
    showNoReceipt()
  }

  /**
   * A failed next page rolls the offset back. For example, failing at page 40 returns it to 20, so
   * the next scroll to the bottom (40 rows == 20 + 20) requests offset 40 again.
   */
  private fun showNoReceipt() {
    if (loadingMore) {
      if (page >= pageSize) {
        page -= pageSize
      }
      loadingMore = false
      requireView().findViewById<LinearLayout>(R.id.llProgress).makeGone()
    }
    requireView().findViewById<View>(R.id.pbReceipt).makeGone()
    requireView().findViewById<TextView>(R.id.tvNoReceipt).makeVisible()
    requireView().findViewById<TextView>(R.id.tvNoReceipt).setText(R.string.lost_connection)
  }

  private fun handleResponse(tripList: TripList) {
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_list).isRefreshing = false
    // Only returnCode 200 counts as success. An empty page shows the empty message only when no
    // rows are loaded yet.
    if (200 == tripList.returnCode) {
      requireView().findViewById<View>(R.id.pbReceipt).makeGone()
      requireView().findViewById<TextView>(R.id.tvNoReceipt).makeGone()
      requireView().findViewById<LinearLayout>(R.id.llProgress).makeGone()
      if (!tripList.response.isNullOrEmpty()) {
        appendReceipts(tripList.response!!)
      } else if (adapter == null || adapter!!.isEmpty) {
        requireView().findViewById<TextView>(R.id.tvNoReceipt).makeVisible()
      }
    } else {
      showNoReceipt()
    }
  }

  private fun appendReceipts(receipts: List<RideBooking>) {
    adapter!!.addAll(receipts)
    // For a next page, the adapter is only notified and not reassigned to the ListView, so the
    // rows already shown stay where the user scrolled.
    if (!loadingMore) {
      requireView().findViewById<ListView>(R.id.lvReceipt).adapter = adapter
    }
    loadingMore = false
    adapter!!.notifyDataSetChanged()
  }

  override fun onScrollStateChanged(absListView: AbsListView?, i: Int) {

  }

  /**
   * Requests the next page when the last row is visible and the last page was full. With pageSize
   * 20, page 0 and 20 rows loaded, 0 + 20 == 20, so page becomes 20. A short page of 15 rows fails
   * the check and stops further loading.
   */
  override fun onScroll(absListView: AbsListView?, i: Int, visibleItemCount: Int, totalItems: Int) {
    if (adapter != null) {
      if (i + visibleItemCount == totalItems) {
        if (adapter!!.count == page + pageSize && !loadingMore) {
          page += pageSize
          loadingMore = true
          loadNextPage() // load next page
        }
      }
    }
  }
}
