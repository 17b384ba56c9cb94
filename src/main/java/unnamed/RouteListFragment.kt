/*
 * Shows the driver's routes in a paged list, where tapping a route opens the schedule screen for
 * it. Results from routeListEvent either replace the list or, while isLoadingMore is set, are
 * appended to it. The scroll listener sets that flag and asks for the next page when the end of
 * the list is reached. Pull-to-refresh starts again from page 1, and loadNextPage issues the
 * initial request, guarded so that it runs only once per fragment instance.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.driver.ui.schedule.ScheduleActivity
import kotlinx.android.synthetic.main.fragment_route_list.*
import javax.inject.Inject

class RouteListFragment @Inject constructor() : AppFragment<DriverViewModel>() {
    override fun getLayoutId(): Int =
        R.layout.fragment_route_list
    lateinit var adapter: ZoneListAdapter
    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * Page last requested; it starts at 1, grows by one for each load-more and resets to 1 on
     * refresh.
     */
    private var pageNumber = 1
    private var isFirstLoad = true
    /**
     * Backing list handed to ZoneListAdapter; the observer edits it in place and then notifies the
     * adapter.
     */
    private val routes = arrayListOf<RouteDetail>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel!!.routeListEvent.observe(viewLifecycleOwner, Observer {
            progress.makeGone()
            swipeRefreshLayout.isRefreshing = false
            // An append still clears isLoadingMore even when the page is empty, which reopens the
            // scroll trigger for the following page number.
            if (isLoadingMore) {
                routes.addAll(it.orEmpty())
                adapter.notifyDataSetChanged()
                isLoadingMore = false
            } else {
                if (!it.isNullOrEmpty()) {
                    swipeRefreshLayout.makeVisible()
                    tvNoRoute.makeGone()
                    imvNoRoute.makeGone()
                    routes.clear()
                    routes.addAll(it)
                    adapter.notifyDataSetChanged()
                } else {
                    // With no routes, the list is hidden and the empty-state text and image are
                    // shown.
                    swipeRefreshLayout.makeGone()
                    tvNoRoute.makeVisible()
                    imvNoRoute.makeVisible()
                }
            }
        })

        setupRoutes(routes)
    }

    fun loadNextPage() {
        // isFirstLoad makes this a one-time call, so later calls return without sending a request.
        if (!isFirstLoad)
            return
        isFirstLoad = false
        viewModel!!.getListRoute(pageNumber)
    }

    private fun setupRoutes(routes: ArrayList<RouteDetail>) {
        adapter = ZoneListAdapter(viewModel!!, routes) {
            startActivity(ScheduleActivity.buildIntent(activity!!, it))
        }
        rvRoute.adapter = adapter

        rvRoute.run {
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(getDrawable(activity!!, R.drawable.line_divider_decorator)!!)
            addItemDecoration(dividerItemDecoration)
        }

        rvRoute.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No paging happens until the first data has arrived.
                if (routes.isEmpty())
                    return
                val visibleItemCount = rvRoute.layoutManager!!.childCount
                val totalItemCount = rvRoute.layoutManager!!.itemCount
                val firstVisibleItemPosition: Int = (rvRoute.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (!isLoadingMore) {
                    // This is true when the last visible row is the last item; for example, first
                    // visible 4 plus 6 visible children reaches 10 total items, and isLoadingMore
                    // then blocks further requests until the response arrives.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        // load more
                        pageNumber++
                        isLoadingMore = true
                        viewModel!!.getListRoute(pageNumber)
                    }
                }
            }

        })

        swipeRefreshLayout.setOnRefreshListener {
            isRefreshing = true
            // Clearing isLoadingMore makes the page-1 response replace the list instead of being
            // appended to it.
            isLoadingMore = false
            pageNumber = 1
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent)
            viewModel!!.getListRoute(pageNumber)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
