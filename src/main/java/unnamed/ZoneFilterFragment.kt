/*
 * Lets the user choose a date range or a set of operation zones for a trip search, then hands the
 * choice back to the launching activity as a TripSearchState under "newFilterModel". The injected
 * FilterIntentModel picks the screen: mode 1 shows the selected zones as chips, with a full zone
 * list behind the change-zone link; any other mode shows the date picker. On creation, the current
 * setting is deep-copied into zones and selectedDates. The picker, the list adapter, the chips and
 * the menu actions all then edit those two lists in place. Back and menu actions either switch
 * between the chip view and the list, or finish the activity with OK or CANCELED.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.ralvalix.driver.util.range_calendar.CalendarPickerView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable
import java.util.Date
import javax.inject.Inject

class ZoneFilterFragment@Inject constructor(): AppFragment<DriverViewModel>(){

    /**
     * Read with !! in onCreateOptionsMenu and isCustomBackEnabled, so it must be injected before
     * the menu is built or back is pressed.
     */
    @Inject
    @JvmField
    var filterModel: FilterIntentModel? = null

    /**
     * The four menu items stay null until onCreateOptionsMenu runs, which is why every use goes
     * through ?.
     */
    private var menuApply: MenuItem? = null
    private var menuReset: MenuItem? = null
    private var menuSelectAll: MenuItem? = null
    private var menuClearAll: MenuItem? = null

    private lateinit var zoneAdapter: ZoneSelectAdapter

    override fun getLayoutId(): Int  = R.layout.fragment_zone_filter

    /**
     * Holds the picked range: the picker listener appends each selected date and clears the whole
     * list on any unselect.
     */
    private var selectedDates: ArrayList<Date> = ArrayList(2)

    private var zones = arrayListOf<ZoneInfo.Zone>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Must run before setupDatePicker and refreshZoneChips, which read zones and
        // selectedDates; when no setting can be loaded, the activity is closed instead.
        if(loadFilterModel()){activity?.finish();return}
        setupDatePicker()
        refreshZoneChips()
        view.findViewById<Button>(R.id.btnApply).setOnClickListenerDebounced {
            // Returns the edited lists themselves, not copies, as the activity result.
            val localFilterModel = TripSearchState().apply {
                this.zones = this@ZoneFilterFragment.zones
                this.arrayDate = selectedDates
            }
            val intent = Intent()
            intent.putExtra("newFilterModel", localFilterModel)
            activity?.setResult(AppCompatActivity.RESULT_OK, intent)
            activity?.finish()
        }
        view.findViewById<TextView>(R.id.tvChangeZone).setOnClickListenerDebounced { showZoneList() }
    }

    private fun loadFilterModel():Boolean{
        // If deepCopy yields null, this returns true so onViewCreated finishes the activity.
        // resetFilter calls it again to reload both lists from filterModel.currentSetting.
        val copy = (DeviceUtils.deepCopy(this.filterModel?.currentSetting) ?: return true) as TripSearchState
        zones = copy.zones
        selectedDates = copy.arrayDate
        return false
    }

    private fun showZoneList() {
        setupZoneList()
        setTitle(getString(R.string.operation_zone))
        menuSelectAll?.isVisible = true
        menuReset?.isVisible = false
        menuClearAll?.isVisible = false
        menuApply?.isVisible = false
        requireView().findViewById<View>(R.id.viewListZone).makeVisible()
        requireView().findViewById<ConstraintLayout>(R.id.viewZone).makeGone()
    }

    private fun setupZoneList() {

        requireView().findViewById<RecyclerView>(R.id.lvZones).makeVisible()

        val rvZoneList: RecyclerView? = requireView().findViewById(R.id.lvZones)

        if (rvZoneList != null) {
            rvZoneList.layoutManager = LinearLayoutManager(rvZoneList.context)

            // Each toggle writes the row's flag straight into zones, then shows either select-all
            // or clear-all depending on whether every zone is now selected.
            rvZoneList.adapter = ZoneSelectAdapter(
                zones
            ) { index, selected ->
                zones[index].isCurrentZone = selected
                if (allZonesSelected()) {
                    menuSelectAll?.isVisible = false
                    menuClearAll?.isVisible = true
                } else {
                    menuSelectAll?.isVisible = true
                    menuClearAll?.isVisible = false
                }
            }
            // selectAllZones and clearAllZones use this without an initialization check, so they
            // expect setupZoneList to have run; resetFilter checks first.
            zoneAdapter = rvZoneList.adapter as ZoneSelectAdapter
        }
    }

    /**
     * An empty zones list also counts as all selected, because any() finds nothing.
     */
    private fun allZonesSelected() = !zones.any { it.isCurrentZone == false }

    private fun setupDatePicker() {
        // The pickable window runs from now in UTC to six days later, giving seven days in range
        // mode.
        val calender = requireView().findViewById<CalendarPickerView>(R.id.pickerDate)
            .init(
                DateTime.now(DateTimeZone.UTC).toDate(),
                DateTime.now(DateTimeZone.UTC).plusDays(6).toDate()
            )
            .inMode(CalendarPickerView.SelectionMode.RANGE)
        // With no saved dates, the whole window is preselected and recorded. One saved date
        // selects that day alone; two or more are passed as a range.
        if (selectedDates.isEmpty()) {
            val list =
                ArrayList<Date>(2).apply {
                    add(DateTime.now(DateTimeZone.UTC).toDate())
                    add(DateTime.now(DateTimeZone.UTC).plusDays(6).toDate())
                }
            calender.withSelectedDates(list)
            selectedDates.addAll(list)
        }else {
            when(selectedDates.size){
                1->{ calender.withSelectedDate(selectedDates[0]) }
                2->{ calender.withSelectedDates(selectedDates) }
                else->{ calender.withSelectedDates(selectedDates) }
            }
        }
        requireView().findViewById<CalendarPickerView>(R.id.pickerDate).setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) { selectedDates.add(date) }
            override fun onDateUnselected(date: Date) { selectedDates.clear() } })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
        menuApply = menu.findItem(R.id.applyFilter)
        menuReset = menu.findItem(R.id.resetFilter)
        menuSelectAll = menu.findItem(R.id.selectAll)
        menuClearAll = menu.findItem(R.id.clearAll)
        // Mode 1 opens on the zone chip view with reset available; every other mode opens on the
        // custom date view with apply.
        if(this.filterModel!!.mode != 1){
            menuApply?.isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.viewZone).makeGone()
            requireView().findViewById<View>(R.id.viewCustomDate).makeVisible()
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.viewZone).makeVisible()
            requireView().findViewById<View>(R.id.viewCustomDate).makeGone()
            menuReset?.isVisible = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.selectAll -> { selectAllZones();true }
            R.id.clearAll -> { clearAllZones();true }
            R.id.resetFilter -> { resetFilter();true }
            R.id.applyFilter -> { applyFilter();true }
            else -> { isCustomBackEnabled(); super.onOptionsItemSelected(item) }
        }
    }

    private fun applyFilter() {
        val localFilterModel = TripSearchState().apply {
            arrayDate = selectedDates
            this.zones = this@ZoneFilterFragment.zones
        }
        val intent = Intent()
        intent.putExtra("newFilterModel", localFilterModel as Serializable)
        activity?.setResult(AppCompatActivity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun selectAllZones() {
        zones.forEach { zone ->
            zone.isCurrentZone = true
        }
        zoneAdapter.notifyDataSetChanged()
        menuSelectAll?.isVisible = false
        menuClearAll?.isVisible = true
    }

    private fun clearAllZones() {
        zones.forEach { zone ->
            zone.isCurrentZone = false
        }
        zoneAdapter.notifyDataSetChanged()
        menuSelectAll?.isVisible = true
        menuClearAll?.isVisible = false
    }

    private fun resetFilter() {
        loadFilterModel()
        // After reloading, every zone is marked selected, so reset means all zones rather than the
        // saved selection.
        zones.forEach { it.isCurrentZone = true }
        if(this::zoneAdapter.isInitialized){ zoneAdapter.notifyDataSetChanged() }
        refreshZoneChips()
    }

    @SuppressLint("InflateParams")
    private fun refreshZoneChips() {
        // Clearing first keeps repeated calls from duplicating chips; one chip is built per zone
        // whose flag is exactly true.
        requireView().findViewById<ChipGroup>(R.id.chipTag).removeAllViews()
        zones.filter { it.isCurrentZone == true }.forEach { zone ->
            val chipToAdd = layoutInflater.inflate(R.layout.view_zone_chip, null, false) as ConstraintLayout
            val zoneTitle = chipToAdd.findViewById<TextView>(R.id.tagTitle)
            val buttonCloseChip = chipToAdd.findViewById<ImageView>(R.id.imvClose)
            zoneTitle.text = zone.zoneName
            zoneTitle.setTextColor(ContextCompat.getColor(activity!!, R.color.colorBlack))
            chipToAdd.setOnClickListenerDebounced {
                // A chip is removed only while more than one zone is selected, so at least one
                // always remains. Going from 2 to 1 hides the close icon on the last chip left.
                if (getSelectedZonesList().size > 1) {
                    zone.isCurrentZone = false
                    requireView().findViewById<ChipGroup>(R.id.chipTag).removeView(chipToAdd)
                    if (getSelectedZonesList().size == 1) {
                        requireView().findViewById<ChipGroup>(R.id.chipTag).getChildAt(0).findViewById<ImageView>(R.id.imvClose).makeGone()
                    } else {
                        buttonCloseChip?.makeVisible()
                    }
                }
            }
            // Reads the selection count as it stands when the chip is built, so a lone selected
            // zone gets no close icon.
            if (getSelectedZonesList().size == 1) {
                buttonCloseChip?.makeGone()
            } else {
                buttonCloseChip?.makeVisible()
            }
            requireView().findViewById<ChipGroup>(R.id.chipTag).addView(chipToAdd)
        }
    }

    override fun isCustomBackEnabled():Boolean {
        // Every branch returns true, so back is always handled here rather than by the default
        // behaviour.
        return  when(filterModel!!.mode){
            1-> {
                val listView = requireView().findViewById<View>(R.id.viewListZone)
                // In mode 1, back from the zone list returns to the chip view only if at least one
                // zone is selected; otherwise it shows a toast and stays on the list. Back from
                // the chip view cancels.
                if (listView.isShown) {
                    if (getSelectedZonesList().isNotEmpty()) {
                        setTitle(getString(R.string.marketplace_filter_title))
                        menuSelectAll?.isVisible = false
                        menuClearAll?.isVisible = false
                        menuReset?.isVisible = true
                        menuApply?.isVisible = false
                        refreshZoneChips()
                        requireView().findViewById<View>(R.id.viewListZone).makeGone()
                        requireView().findViewById<ConstraintLayout>(R.id.viewZone).makeVisible()
                    } else { activity?.let { showToastRes(it, R.string.txt_one_zone_selected, false) } }
                } else {
                    activity?.setResult(AppCompatActivity.RESULT_CANCELED, Intent())
                    activity?.finish()
                }
                true
            } else-> {
            activity?.setResult(AppCompatActivity.RESULT_CANCELED, Intent())
            activity?.finish()
                true
            }
        }
    }

    private fun getSelectedZonesList() = zones.filter { it.isCurrentZone == true }

    override fun onDestroyView() = super.onDestroyView()

}
