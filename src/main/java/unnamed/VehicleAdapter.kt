/*
 * Shows a selectable list of vehicles that can be narrowed by vehicle type name and by a
 * case-insensitive plate-number search. The displayed list is kept apart from a full snapshot,
 * which is taken lazily the first time any filter runs. Until then there is no snapshot, and added
 * vehicles simply append to the displayed list. Tapping a row records its id as the single
 * selection and redraws every row, so only one radio button stays checked.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlinx.android.synthetic.main.view_vehicle.view.*

class VehicleAdapter : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>(), Filterable {

    // The rows currently displayed; getItemCount and getVehicle index into this list.
    private var vehicles: MutableList<VehicleInfo> = ArrayList()
    // Full unfiltered list; null means no filter has run yet. Access is guarded by
    // synchronized(this).
    private var allVehicles: MutableList<VehicleInfo>? = null
    private var selectedId: String? = null
    // "All" turns off type filtering; any other value must equal the vehicle type's name exactly.
    private var filterType = "All"
    private var searchText = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }

    fun createItemViewHolder(parent: ViewGroup, i: Int): VehicleViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_vehicle, parent, false)
        return VehicleViewHolder(v)
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    fun bindItemViewHolder(holder: VehicleViewHolder, i: Int) {
        val position = i
        holder.bindVehicle(vehicles[position])
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    // Stores both criteria before filtering, so matchesFilter and later addVehicles calls use
    // them.
    fun filterVehicles(filterVehicle: String, search: String) {
        this.filterType = filterVehicle
        this.searchText = search

        synchronized(this) {
            if (allVehicles == null) {
                allVehicles = ArrayList(vehicles)
            }
        }

        // Filters from the full snapshot, not the displayed rows, so widening a filter brings
        // hidden vehicles back.
        this.vehicles = ArrayList(allVehicles!!.filter { matchesFilter(it) })
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Perform filtering
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()

                val source = synchronized(this@VehicleAdapter) {
                    if (allVehicles == null) {
                        allVehicles = ArrayList(vehicles)
                    }
                    ArrayList(allVehicles!!)
                }

                // This step matches only the plate text; the type filter is applied afterwards in
                // publishResults.
                if (charSequence.isEmpty()) {
                    val filteredVehicles = ArrayList(source)
                    filterResults.values = filteredVehicles
                    filterResults.count = filteredVehicles.size
                } else {
                    val pattern = charSequence.toString().lowercase(Locale.US)

                    val filterVehicles = ArrayList(source)
                    val filteredList = filterVehicles.filter { vehicleFilter ->
                        val plateNumber = vehicleFilter.plateNumber?.lowercase(Locale.US)
                        !plateNumber.isNullOrEmpty() && plateNumber.contains(pattern)
                    }

                    val vehicles = ArrayList(filteredList)
                    filterResults.values = vehicles
                    filterResults.count = vehicles.size
                }

                return filterResults
            }

            /**
             * Publish results
             */
            override fun publishResults(sequence: CharSequence?, filterResults: FilterResults) {
                val filteredList = (filterResults.values as MutableList<VehicleInfo>)
                    .filter { vehicleFilter -> filterType == "All" || vehicleFilter.type?.name == filterType }

                // Keeps the search text so matchesFilter applies it to vehicles added later.
                searchText = sequence?.toString() ?: ""
                vehicles = ArrayList(filteredList)
                notifyDataSetChanged()
            }
        }
    }

    fun getVehicle(i: Int): VehicleInfo {
        return vehicles[i]
    }

    // Before any filter has run, every new vehicle is shown. After that, all new vehicles go into
    // the snapshot but only matching ones are displayed.
    fun addVehicles(vehicles: List<VehicleInfo>) {
        synchronized(this) {
            this.vehicles.addAll(if (allVehicles == null) vehicles else vehicles.filter { matchesFilter(it) })
            this.allVehicles?.addAll(vehicles)
        }
        notifyDataSetChanged()
    }

    // A vehicle matches when its type passes and either the search text is empty or its lowercased
    // plate contains it. For example, search "ab" matches plate "XAB12", while a null or empty
    // plate fails any non-empty search.
    private fun matchesFilter(vehicle: VehicleInfo): Boolean {
        val plateNumber = vehicle.plateNumber?.lowercase(Locale.US)
        return (filterType == "All" || vehicle.type?.name == filterType) &&
            (searchText.isEmpty() || (!plateNumber.isNullOrEmpty() && plateNumber.contains(searchText.lowercase(Locale.US))))
    }

    inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindVehicle(item: VehicleInfo) = with(itemView) {
            val carType = item.type

            tvCarType.text = carType?.name
            tvPlate.text = item.plateNumber

            // set vehicle selected
            rbSelect.isChecked = with(selectedId != null) {
                // Case-sensitive id comparison; with no selection, every row is unchecked.
                this && selectedId.equals(item._id, ignoreCase = false)
            }
            this.setOnClickListenerDebounced {
                // Redraws all rows so the previously selected row unchecks.
                this@VehicleAdapter.selectedId = item._id
                notifyDataSetChanged()
            }
        }
    }
}
