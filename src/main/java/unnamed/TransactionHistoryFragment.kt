/*
 * Shows the user's transaction history in a paged list with pull-to-refresh. The fragment keeps
 * one growing items list that its adapter reads, and asks the view model for pages of 20 by
 * offset. Pages arrive through transactionsLiveData and are appended, while errorLiveData only
 * hides the progress views and may show the empty-state text. Scrolling to the end requests the
 * next page, and a refresh resets offset and items before reloading the first page. isLoading
 * keeps the scroll listener from requesting again while a page is pending.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_transaction_history.*
import javax.inject.Inject

class TransactionHistoryFragment @Inject constructor(): AppFragment<TransactionHistoryViewModel>() {

    override fun getLayoutId() = R.layout.fragment_transaction_history

    private val items = arrayListOf<TransactionHistory>()

    private var offset = 0

    private val pageSize = 20

    private var isLoading = false

    private var showAmounts = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeader(header)
        setHasOptionsMenu(true)

        // This must be read before setupRecyclerView, because the adapter receives the flag only
        // once, when it is built.
        showAmounts = viewModel?.isOptionEnabled() ?: false

        setupRecyclerView()

        loadInitialPage()

        viewModel?.transactionsLiveData?.observe(this, Observer { list ->
            swipeTransactionHistory.isRefreshing = false
            makeGone(pbTransaction)
            makeGone(llProgress)

            // An empty or null page shows the empty-state text only when nothing has been loaded
            // yet. After earlier pages, it simply marks the end of the list.
            if(list?.isNotEmpty() == true){
                items.addAll(list)
                rvTransactionHistory?.adapter?.notifyDataSetChanged()
                isLoading = false
            } else {
                if (items.size <= 0){
                    makeVisible(tvNoTransaction)
                }
            }
        })

        viewModel?.errorLiveData?.observe(this, Observer {
            swipeTransactionHistory.isRefreshing = false

            makeGone(llProgress)
            makeGone(pbTransaction)
            if (items.size <= 0){
                makeVisible(tvNoTransaction)
                tvNoTransaction.setText(R.string.you_haven_t_made_any_transactions)
            }
        })

        swipeTransactionHistory.setOnRefreshListener {
            makeGone(llProgress)
            makeGone(tvNoTransaction)
            // Offset and the list are reset together, so the reloaded first page replaces the rows
            // instead of adding to them.
            offset = 0
            items.clear()
            rvTransactionHistory?.adapter?.notifyDataSetChanged()
            swipeTransactionHistory.setColorSchemeResources(R.color.activeColor, R.color.activeColor, R.color.activeColor)
            viewModel!!.loadTransactions(offset, pageSize)
        }
    }

    private fun setupRecyclerView(){
        rvTransactionHistory.also {
            it.adapter = TransactionAdapter(items, showAmounts)
            it.layoutManager = LinearLayoutManager(it.context)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (isAdded){
                        if (recyclerView.adapter?.itemCount != 0){
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val firstVisibleItem = layoutManager.childCount
                            val lastVisibleItem = layoutManager.itemCount
                            val visibleItemCount = layoutManager.findFirstVisibleItemPosition()

                            // Load the next page only when the current one came back full
                            if (!isLoading && (lastVisibleItem == firstVisibleItem + visibleItemCount)) {
                                recyclerView.adapter?.also { adapter ->
                                    if (adapter.itemCount == offset + pageSize){
                                        offset += pageSize
                                        isLoading = true
                                        showNoResultsLoading()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun loadInitialPage(){
        makeVisible(pbTransaction)
        viewModel?.loadTransactions(offset, pageSize)
    }

    private fun showNoResultsLoading(){
        makeVisible(llProgress)
        makeGone(tvNoResultLM)
        viewModel?.loadTransactions(offset, pageSize)
    }

}
