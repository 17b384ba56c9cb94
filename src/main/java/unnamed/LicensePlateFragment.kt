/*
 * Lets the user pick one of their vehicles' license plates and make it the active vehicle. On view
 * creation it asks the view model for the car list, fills the adapter and builds one tab per
 * vehicle type. Tab selection and the search box both narrow the adapter's list. Tapping a row
 * marks it selected and shows the done menu item only when that row differs from the stored
 * current vehicle. Tapping done sends the selected id to updatePlate, and a non-null result
 * finishes the activity and posts an EmptyPlaceholder on the bus.
 */
package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mivitra.lib.ui.CustomLayoutManager
import kotlinx.android.synthetic.main.fragment_change_license_plate.*
import javax.inject.Inject

class LicensePlateFragment @Inject constructor() : AppFragment<LicensePlateViewModel>(),
    PlateTouchListener.OnItemClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_change_license_plate
    private val adapter = VehicleAdapter()
    /**
     * Vehicle stored in the repository when the view is created; it is used to preselect its row
     * and to decide whether the done item appears.
     */
    private var vehicle: Vehicle? = null
    /**
     * Last row the user tapped; its _id is what the done item sends to updatePlate.
     */
    private var selectedPlate: VehicleInfo? = null
    private var deleteMenuItem: MenuItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel!!.getCars()
        viewModel!!.plates.observe(this, { data ->
            if (!data.isNullOrEmpty()) {
                tvNoResult.makeGone()
                adapter.addVehicles(data)
                rvLicensePlate.adapter?.notifyDataSetChanged()
                populateTabs(data as ArrayList<VehicleInfo>)
            } else {
                tvNoResult.makeVisible()
            }
        })

        viewModel!!.vehicleResult.observe(this, {
            it?.let {
                activity?.finish()
                bus.post(EmptyPlaceholder())

            }
        })

        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without text falls back to "All", and the current search text is passed
                // too so that switching tabs keeps the search applied.
                val tabName = tab.text?.toString() ?: "All"
                adapter.filterVehicles(tabName, edtSearch.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        addTextChangedCallback(edtSearch) { text ->
            adapter.filter.filter(text) {
                // The filter callback receives the count of matching rows, and zero shows the
                // no-result text.
                if (it == 0) {
                    tvNoResult.makeVisible()
                } else tvNoResult.makeGone()
            }
        }
        // current car
        vehicle = viewModel!!.currentVehicle

        // Runs after vehicle is read, because setupRecyclerView uses its id to preselect a row.
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        rvLicensePlate.apply {
            val c = context
            // The touch listener reports taps back to onItemClick and onItemLongClick on this
            // fragment.
            addOnItemTouchListener(PlateTouchListener(c, this@LicensePlateFragment, this))
            adapter = this@LicensePlateFragment.adapter
            (adapter as VehicleAdapter).setSelectedId(vehicle?.vehicleId)
            layoutManager = CustomLayoutManager(c)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!isAdded)
                        return

                }
            })
        }
    }

    private fun populateTabs(vehicles: ArrayList<VehicleInfo>) {
        tabLayout.removeAllTabs()
        val allCarsTab = VehicleInfo("all", "all", "all", false, VehicleType("All"))
        // Inserting the synthetic "all" entry first makes "All" the first key of the groupBy
        // below, whose keys keep first-seen order; for example, types Car, Truck, Car give tabs
        // All, Car, Truck.
        vehicles.add(0, allCarsTab)
        // A vehicle with no type is listed under "All" only.
        val vehiclesByType = vehicles.groupBy { it.type?.name }
        vehiclesByType.keys.filterNotNull().forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.empty_placeholder_menu, menu)
        deleteMenuItem = menu.findItem(R.id.menu_done)
        // Stays hidden until onItemClick finds a plate different from the current vehicle.
        deleteMenuItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_done) {
            viewModel!!.updatePlate(selectedPlate?._id)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(view: View, position: Int) {
        // -1 is RecyclerView's no-position value, so taps on a row that is no longer bound are
        // ignored.
        if (position == -1) return
        selectedPlate = adapter.getVehicle(position)
        adapter.setSelectedId(selectedPlate?._id)
        rvLicensePlate.adapter?.notifyDataSetChanged()
        // The comparison is case-sensitive, and with no current vehicle it is false, so the done
        // item shows for any tapped plate.
        deleteMenuItem?.isVisible = !selectedPlate!!._id!!.equals(vehicle?.vehicleId, false)

    }

    override fun onItemLongClick(view: View, position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
