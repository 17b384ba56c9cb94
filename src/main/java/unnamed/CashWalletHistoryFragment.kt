/*
 * Shows a paged, filterable history of cash wallet transactions in a RecyclerView. fetchHistory
 * records the filter and asks the view model for one page at the current offset. Each result
 * arrives through the transactionsResult observer, which appends it to the shared transactions
 * list that the adapter renders. The scroll listener requests the next page when the last row is
 * visible. Swipe refresh and filter selection reset the offset and clear the list before fetching
 * again, and the loading flag stops a second page request while one is pending.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivitra.lib.ui.TextView
import javax.inject.Inject

class CashWalletHistoryFragment @Inject constructor() : AppFragment<CashWalletHistoryViewModel>() {

    /**
     * Read once before the adapter is built, because the adapter takes the value at construction.
     */
    private var isCashier = false
    /**
     * Set when the scroll listener requests a page and cleared when a non-null result arrives or a
     * filter is chosen, so a pending page is not requested twice.
     */
    private var loading = false
    /**
     * Index of the first item of the page being requested; it grows by pageSize per page and is
     * reset to 0 on refresh and filter change.
     */
    private var offset = 0
    private val pageSize = 20
    /**
     * The same list instance is handed to the adapter and changed in place, so every change must
     * be followed by notifyDataSetChanged for the rows to match it.
     */
    private val transactions = mutableListOf<CashWalletInfo.Item>()
    /**
     * Last filter key sent; refresh and paging reuse it.
     */
    private var filter = "all"

    private var filterDialog: AlertDialog? = null

    override fun getLayoutId(): Int = 2131492939

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Must run before setupRecyclerView; a null view model counts as not a cashier.
        isCashier = viewModel?.isCashierEnabled() ?: false
        setupRecyclerView()
        fetchHistory("all")

        // Keeps the layout's default empty text so it can be restored after the error message has
        // replaced it.
        val emptyText = requireView().findViewById<TextView>(R.id.tvNoTransaction).text
        // A non-null result is a page to append; a null result takes the error branch.
        viewModel!!.transactionsResult.observe(this, Observer { result ->
            val swipe = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeTransactionHistory)
            swipe.isRefreshing = false

            val llProgress = requireView().findViewById<LinearLayout>(R.id.llProgress)
            llProgress.makeGone()

            val tvNoTransaction = requireView().findViewById<TextView>(R.id.tvNoTransaction)
            tvNoTransaction.makeGone()

            if (result != null) {
                // Pages accumulate here, which is why refresh and filter changes clear the list
                // first; a null list throws.
                transactions.addAll(result.list!!)

                val rvTransaction = requireView().findViewById<RecyclerView>(R.id.rvTransactionHistory)
                rvTransaction?.adapter?.notifyDataSetChanged()

                loading = false
                // Nothing to show even after a successful load, so the default empty text is
                // restored.
                if (transactions.size <= 0) {
                    tvNoTransaction.text = emptyText
                    tvNoTransaction.makeVisible()
                }
            } else {
                llProgress.makeGone()

                // The error message is only shown when no earlier rows are on screen.
                if (transactions.size <= 0) {
                    tvNoTransaction.makeVisible()
                    tvNoTransaction.setText(2131690224)
                }
            }
        })

        val swipe = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeTransactionHistory)
        swipe.setOnRefreshListener {
            requireView().findViewById<LinearLayout>(R.id.llProgress).makeGone()
            requireView().findViewById<TextView>(R.id.tvNoTransaction).makeGone()

            // Refresh starts again from the first page of the current filter, and the adapter is
            // told about the cleared list before the new page arrives.
            offset = 0
            transactions.clear()
            requireView().findViewById<RecyclerView>(R.id.rvTransactionHistory).adapter?.notifyDataSetChanged()
            swipe.setColorSchemeResources(
                2131099722,
                2131099722,
                2131099722
            )
            fetchHistory(filter)
        }
    }

    private fun fetchHistory(filter: String) {
        // Stored so that refresh and the scroll listener repeat the same filter.
        this.filter = filter
        val mFilter = arrayListOf(filter)
        viewModel!!.fetchHistory(offset, pageSize, mFilter)
    }

    /**
     * Same reset as refresh, and it also clears loading so the new list can page even if a page
     * request was pending.
     */
    private fun selectFilter(filter: String) {
        offset = 0
        transactions.clear()
        view?.findViewById<RecyclerView>(R.id.rvTransactionHistory)?.adapter?.notifyDataSetChanged()
        loading = false
        fetchHistory(filter)
        filterDialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131558403, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter){
            showFilterDialog()
        }
        // The menu click is passed on to the superclass even when the filter dialog was opened.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("InflateParams")
    private fun showFilterDialog() {
        // With no attached activity the builder is null, so no dialog is created or shown.
        val builder = activity?.createBuilder()
        val filterView = layoutInflater.inflate(2131493005, null, false)

        val btnAll = filterView.findViewById<Button>(R.id.btnAll)
        val btnTransferToBank = filterView.findViewById<Button>(R.id.btnTransferToBank)
        val btnTransferToCredit = filterView.findViewById<Button>(R.id.btnTransferToCredit)
        val btnNetEarning = filterView.findViewById<Button>(R.id.btnNetEarning)
        val btnReferral = filterView.findViewById<Button>(R.id.btnReferral)
        val btnTipAfterRide = filterView.findViewById<Button>(R.id.btnTipAfterRide)
        val btnCancel = filterView.findViewById<Button>(R.id.btnCancel)

        builder?.setView(filterView)
        // A new dialog is built each time the menu item is chosen, and filterDialog points to the
        // newest one.
        filterDialog = builder?.create()
        filterDialog?.setCanceledOnTouchOutside(false)

        filterView.apply {
            btnAll.setOnClickListenerDebounced { selectFilter("all") }
            btnTransferToBank.setOnClickListenerDebounced { selectFilter("bankAccount") }
            btnTransferToCredit.setOnClickListenerDebounced { selectFilter("creditWallet") }
            btnNetEarning.setOnClickListenerDebounced { selectFilter("netEarning") }
            btnReferral.setOnClickListenerDebounced { selectFilter("referralEarning") }
            btnTipAfterRide.setOnClickListenerDebounced { selectFilter("tipAfterCompleted") }
            btnCancel.setOnClickListenerDebounced { filterDialog?.dismiss() }
        }

        filterDialog?.show()
    }

    private fun setupRecyclerView() {
        val rvTransaction = requireView().findViewById<RecyclerView>(R.id.rvTransactionHistory)
        rvTransaction.apply {
            adapter = CashWalletHistoryAdapter(transactions, isCashier)
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // No paging before the first page has any rows.
                    if (transactions.isEmpty()) return
                    val visibleItemCount = recyclerView.layoutManager?.childCount
                    val totalItemCount = recyclerView.layoutManager?.itemCount
                    val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    if (!loading) {
                        // True when the last row is visible: with 20 rows, 6 visible children and
                        // first visible position 14, 6 + 14 equals 20.
                        if (totalItemCount == visibleItemCount?.plus(firstVisibleItem)) {
                            // load more transactions
                            val total = recyclerView.adapter?.itemCount ?: 0
                            // More is requested only when the last page was full: offset 0 with 20
                            // rows gives 20 == 0 + 20, so offset becomes 20, while a second page
                            // of 7 gives 27, which is not 40, so paging stops.
                            if (total==offset+pageSize) {
                                offset += pageSize
                                loading = true
                                retryLoad()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the progress row and hides the load-more message, then fetches at the offset the
     * scroll listener has already moved on.
     */
    private fun retryLoad() {
        requireView().findViewById<LinearLayout>(R.id.llProgress).makeVisible()
        requireView().findViewById<TextView>(R.id.tvNoResultLM).makeGone()
        fetchHistory(filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
