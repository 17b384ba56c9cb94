/*
 * Shows a driver's earnings for a chosen period as a bar chart under a row of period tabs, and
 * links to the related report screens. A period is held as two index-aligned lists built oldest
 * first: request date ranges and tab labels (twelve weeks, twelve months or one custom range).
 * Each report request to the view model sends a start and end date, the zone value, the currency
 * code and the weekly flag. Results come back through the view model's zoneEvent: a summary
 * redraws the chart in the layout periodType picks, and null opens a retry dialog. Tabs are
 * rebuilt with tabsPopulating set, so their own selections send no request and each caller
 * requests the latest range itself; a 60-second timer keeps reload disabled after each result.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.ralvalix.driver.ui.main.MainActivity
import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity
import com.ralvalix.driver.ui.main.reports.receipt.ReceiptActivity
import com.ralvalix.driver.ui.main.reports.report_booking_detail.ReportBookingDetailActivity
import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity
import com.ralvalix.driver.ui.referral.report.ReferralReportActivity
import com.ralvalix.driver.util.barchart.QUpBarChart
import com.mivitra.lib.ui.TextView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the chart's value-selection callbacks itself; setupChart registers this fragment as
 * the chart's listener.
 */
class EarningsReportFragment @Inject constructor() :
    AppFragment<DriverViewModel>(), OnChartValueSelectedListener {
    /**
     * Bars currently on the chart; each chart builder clears and refills it, and onValueSelected
     * looks up the tapped entry's position in it.
     */
    private val barEntries = ArrayList<BarEntry>()
    private var barDataSet: BarDataSet? = null
    /**
     * Colour list of the tapped entry's data set, taken from the chart in onValueSelected, so
     * writing into it recolours the bars in place.
     */
    private var barColors: MutableList<Int>?= null
    /**
     * Last summary received; the chart builders read it, and the total, earnings and next controls
     * open the detail screen only once it is set.
     */
    private var summary: EarningSummary?= null
    private var currencies: List<CurrencyInfo>?= null
    /**
     * Currency code sent with every request and given to the marker; loadCurrencies sets it to
     * "USD" when the chosen currency has no iso.
     */
    private var currencyIso: String = ""
    /**
     * Holds the value returned by getZoneName and is passed as the driver id argument of every
     * report request.
     */
    private var driverId: String = ""
    /**
     * Sent with every request; set true only by the weekly choice and false for monthly and custom
     * periods.
     */
    private var weekly: Boolean = true
    /**
     * Index of the shown range in dateRanges and tabLabels; it must stay inside both, which every
     * builder fills to equal length.
     */
    private var selectedIndex: Int = 0
    private var selectedHighlight: Highlight? = null
    private var layoutManager: LinearLayoutManager?= null
    /**
     * Request ranges, oldest first, index-aligned with tabLabels.
     */
    private var dateRanges: MutableList<DateRequest> = mutableListOf()
    private var tabLabels: MutableList<String> = mutableListOf()
    /**
     * Picks the chart layout in bindSummary: custom and monthly show one bar, weekly shows seven.
     */
    private var periodType: PeriodType = PeriodType.WEEKLY
    private var currency: CurrencyInfo?= null
    /**
     * Cleared by the first restoreLastRequest call that finds ranges, so that call requests data
     * at most once; also written to the saved state.
     */
    private var firstLoad: Boolean = true
    /**
     * Lets the first tab selection that reaches the listener through without locking reload; that
     * selection sets it false and nothing here sets it true again.
     */
    private var skipReload: Boolean = true
    /**
     * Sixty-second countdown that re-enables reload; replaced on each start and cancelled when the
     * view is destroyed.
     */
    private var reloadTimer: CountDownTimer?= null
    /**
     * Position of the tapped entry in barEntries, or -1 when no entry is equal to it.
     */
    private var highlightIndex: Int = -1
    /**
     * True while populateTabs rebuilds the tabs; the tab listener ignores selections while it is
     * set.
     */
    private var tabsPopulating: Boolean = false
    /**
     * Set when restoreLastRequest runs before any ranges exist, so onViewCreated makes the request
     * once they are built.
     */
    private var restorePending: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.fragment_earnings_report
    }

    /**
     * Period kinds chosen in the period dialog; WEEKLY is the starting state, matching weekly =
     * true.
     */
    private enum class PeriodType {
        CUSTOM,
        WEEKLY,
        MONTHLY
    }

    /**
     * When a tap clears the selection, resets every bar to the strong colour, using the colour
     * list kept by the last onValueSelected; it acts only when the chart's data set count is not
     * one.
     */
    override fun onNothingSelected() {
        val chart = requireView().findViewById<QUpBarChart>(R.id.chart)
        val chartData = chart.data
        if (chartData.dataSetCount != 1) {
            barColors!!.forEachIndexed { i, _ ->
                barColors!!.set(i, ContextCompat.getColor(context!!, R.color.navy_blue_one))
            }
            requireView().findViewById<QUpBarChart>(R.id.chart).invalidate()
        }
    }

    /**
     * Dims every bar except the tapped one, which keeps the strong colour. The index comes from an
     * equality search in barEntries; if nothing matches, highlightIndex is -1 and every bar dims.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val chart = requireView().findViewById<QUpBarChart>(R.id.chart)
        val chartData = chart.data
        if (chartData.dataSetCount != 1) {
            selectedHighlight = h
            highlightIndex = barEntries.indexOfFirst { it == e }
            val chart = requireView().findViewById<QUpBarChart>(R.id.chart)
            barColors = chart.data.getDataSetForEntry(e).colors
            barColors!!.forEachIndexed { i, _ ->
                if (i != highlightIndex) {
                    barColors!!.set(i, ContextCompat.getColor(context!!, R.color.navy_blue_five))
                } else {
                    barColors!!.set(i, ContextCompat.getColor(context!!, R.color.navy_blue_one))
                }
            }
            requireView().findViewById<QUpBarChart>(R.id.chart).invalidate()

            // A highlight alpha of 1 out of 255 leaves the chart's own highlight overlay almost
            // invisible, so the recolouring alone marks the selection.
            val dataSets = requireView().findViewById<QUpBarChart>(R.id.chart).data.dataSets
            for (iSet in dataSets) {
                val set: BarDataSet = iSet as BarDataSet
                set.setHighLightAlpha(1)
            }
        }

    }

    /**
     * Order matters: loadCurrencies must set currencyIso before setupChart builds the marker, and
     * the weekly ranges must exist before the tab listener or reload button read dateRanges.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each zoneEvent value answers the last request: null opens the retry dialog, anything
        // else is drawn as a summary.
        viewModel!!.zoneEvent.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                showErrorDialog()
            } else {
                bindSummary(it)
            }
        })
        // If the zone or currency data are missing the method stops here, so chart, tabs and menu
        // stay unconfigured while the observer above stays active.
        if (loadCurrencies()) return
        bindMenuItems()
        setupChart()
        loadWeeklyRanges()
        requireView().findViewById<TabLayout>(R.id.tabLayout).also {
            it.setCenterContent(resources.displayMetrics.widthPixels / 2)
        }.also {
            // Removes earlier tab listeners so only the one added below reacts.
            it.clearOnTabSelectedListeners()
        }.also {
            it.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Ignores selections made while populateTabs adds tabs or selects the last
                    // one; the code that rebuilt the tabs sends its own request.
                    if (tabsPopulating) return
                    // The first selection that gets here only clears the flag; each later one
                    // disables reload and starts the 60-second timer before requesting.
                    if (skipReload) {
                        skipReload = false
                    } else {
                        requireView().findViewById<ImageView>(R.id.imgReload).isClickable = false
                        requireView().findViewById<ImageView>(R.id.imgReload).isEnabled = false
                        requireView().findViewById<ImageView>(R.id.imgReload).setImageResource(R.drawable.ic_reload_disable)
                        startReloadTimer()
                    }
                    // The tab position is the index into dateRanges, because tabs are built from
                    // tabLabels, which is aligned with it.
                    selectedIndex = tab.position
                    viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })
        }
        // Repeats the request for the selected range; bindSummary disables this icon for 60
        // seconds after each result.
        requireView().findViewById<ImageView>(R.id.imgReload).setOnClickListenerDebounced {
            viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
        }
        // Requests the latest range after recreation, or when restoreLastRequest was called before
        // the view existed.
        if (savedInstanceState != null || restorePending) restoreLastRequest()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only this flag is saved; the ranges and selection are rebuilt in onViewCreated.
        outState.putBoolean("firstLoad", firstLoad)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Cancels the countdown so its finish callback does not run after the view is gone.
        reloadTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Used by the tab listener and bindSummary; cancelling first keeps only one pending re-enable.
     * onFinish reaches the icon through view?, so it does nothing if the view no longer exists.
     */
    private fun startReloadTimer() {
        reloadTimer?.cancel()
        reloadTimer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                view?.findViewById<ImageView>(R.id.imgReload)?.also {
                    it.isClickable = true
                    it.isEnabled = true
                    it.setImageResource(R.drawable.ic_reload_enable)
                }
            }
        }.start()
    }

    private fun populateTabs(tabs: MutableList<String>) {
        tabsPopulating = true
        // removeAllTabs and addTab can fire the selection listener; tabsPopulating is already
        // true, so those selections send nothing.
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        tabs.forEach {
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setText(it))
        }
        requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
            // Scrolls toward the end of the strip, where the latest range sits.
            scrollX = requireView().findViewById<TabLayout>(R.id.tabLayout).width
        }

        // Select the latest tab once the new tabs have been laid out
        requireView().findViewById<TabLayout>(R.id.tabLayout).postDelayed({
            // select() fires while tabsPopulating is still true, so the listener skips it; only
            // then is the flag cleared, leaving the latest tab selected without a second request.
            view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(tabs.size - 1)?.select()
            tabsPopulating = false
        }, 100)
    }

    /** Returns true when the zone or currency data is missing and the screen cannot be set up. */
    private fun loadCurrencies(): Boolean {
        // Returns false only when the zone value, a chosen currency and the currency list are all
        // non-null.
        viewModel?.getZoneName()?.let {
            driverId = it
            currencies = viewModel?.getCurrencyList()
            // The view model's current currency comes first; otherwise the first entry of the list
            // is used.
            val selected = viewModel?.getCurrency() ?: currencies?.get(0)
            if (selected != null) {
                currency = selected
                currencyIso = selected.iso ?: "USD"
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<TextView>(R.id.tvCurrency).text = currencyIso
                // The currency label stays visible only when there is more than one currency;
                // tapping it opens the currency dialog.
                currencies?.let { list ->
                    if (list.size > 1) {
                        requireView().findViewById<TextView>(R.id.tvCurrency).text = currencyIso
                    } else {
                        requireView().findViewById<TextView>(R.id.tvCurrency).makeGone()
                    }
                    return false
                }
            }
        }
        // Reached when getZoneName returns null, no currency can be chosen, or the currency list
        // is null.
        return true
    }

    /**
     * Sets menu visibility from the view model's flags, then wires every click.
     */
    private fun bindMenuItems() {
        // The referral entry is visible only when settings exist and isActive is exactly true;
        // null settings or a null isActive hide it.
        viewModel!!.getDriverSettings()?.let {
            if (it.isActive == true) {
                requireView().findViewById<TextView>(R.id.tvReferral).makeVisible()
                requireView().findViewById<View>(R.id.viewReferral).makeVisible()
            } else {
                requireView().findViewById<TextView>(R.id.tvReferral).makeGone()
                requireView().findViewById<View>(R.id.viewReferral).makeGone()
            }
        } ?: run {
            requireView().findViewById<TextView>(R.id.tvReferral).makeGone()
            requireView().findViewById<View>(R.id.viewReferral).makeGone()
        }

        // When isReportEnabled is true the receipt and booking-detail entries are hidden; when
        // false they are shown.
        if (viewModel!!.isReportEnabled()) {
            requireView().findViewById<TextView>(R.id.tvReceipt).makeGone()
            requireView().findViewById<TextView>(R.id.tvBookingDetail).makeGone()
            requireView().findViewById<View>(R.id.viewBookingDetail).makeGone()
            requireView().findViewById<View>(R.id.viewReceipt).makeGone()
        } else {
            requireView().findViewById<TextView>(R.id.tvBookingDetail).makeVisible()
            requireView().findViewById<TextView>(R.id.tvReceipt).makeVisible()
            requireView().findViewById<View>(R.id.viewBookingDetail).makeVisible()
            requireView().findViewById<View>(R.id.viewReceipt).makeVisible()
        }

        if (viewModel!!.isBookingEnabled()) {
            requireView().findViewById<TextView>(R.id.tvSettlement).makeVisible()
            requireView().findViewById<View>(R.id.viewSettlement).makeVisible()
        } else {
            requireView().findViewById<TextView>(R.id.tvSettlement).makeGone()
            requireView().findViewById<View>(R.id.viewSettlement).makeGone()
        }

        requireView().findViewById<TextView>(R.id.tvSettlement).setOnClickListenerDebounced {
            activity?.apply {
                // These screens get the currency label's text, which loadCurrencies and the
                // currency dialog keep equal to the chosen iso.
                startActivity(ReportSettlementActivity.createIntent(this, requireView().findViewById<TextView>(R.id.tvCurrency).text.toString()))
            }
        }
        requireView().findViewById<TextView>(R.id.tvReceipt).setOnClickListenerDebounced {
            activity?.apply {
                startActivity(ReceiptActivity.createIntent(this))
            }
        }

        requireView().findViewById<TextView>(R.id.tvReferral).setOnClickListenerDebounced {
            activity?.apply {
                startActivity(ReferralReportActivity.createIntent(this, requireView().findViewById<TextView>(R.id.tvCurrency).text.toString()))
            }
        }

        requireView().findViewById<ImageView>(R.id.imgCalendar).setOnClickListenerDebounced {
            showPeriodDialog()
        }

        requireView().findViewById<TextView>(R.id.tvCurrency).setOnClickListenerDebounced {
            showCurrencyDialog()
        }

        requireView().findViewById<TextView>(R.id.tvBookingDetail).setOnClickListenerDebounced {
            activity?.apply {
                startActivity(ReportBookingDetailActivity.createIntent(this, requireView().findViewById<TextView>(R.id.tvCurrency).text.toString()))
            }
        }

        // The total, earnings and next controls all open the same detail screen with the summary,
        // the selected tab's label and the currency; nothing happens before the first summary.
        requireView().findViewById<TextView>(R.id.tvTotal).setOnClickListenerDebounced {
            summary?.let {
                activity?.apply {
                    startActivity(EarningActivity.createIntent(this, it, tabLabels[selectedIndex], currencyIso))
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvEarnings).setOnClickListenerDebounced {
            summary?.let {
                activity?.apply {
                    startActivity(EarningActivity.createIntent(this, it, tabLabels[selectedIndex], currencyIso))
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.imgNext).setOnClickListenerDebounced {
            summary?.let {
                activity?.apply {
                    startActivity(EarningActivity.createIntent(this, it, tabLabels[selectedIndex], currencyIso))
                }
            }
        }
    }

    /**
     * Runs on view creation and again after each chart clear in bindSummary, so every setting here
     * is reapplied before each redraw.
     */
    private fun setupChart() {
        requireView().findViewById<QUpBarChart>(R.id.chart).setNoDataText("")
        requireView().findViewById<QUpBarChart>(R.id.chart).also {
            it.setOnChartValueSelectedListener(this)
            it.setPinchZoom(false)
            it.setDrawBarShadow(false)
            it.setDrawValueAboveBar(true)
        }.also {
            it.setDrawGridBackground(false)
            it.setScaleEnabled(false)
            it.setAutoScaleMinMaxEnabled(false)
            it.description.isEnabled = false
            it.setMaxVisibleValueCount(60)
        }.also {
            it.axisRight.isEnabled = false
        }.also {
            it.setMinimumWidth(25)
            it.setFitBars(true)
            it.setExtraTopOffset(40f)
        }

        requireView().findViewById<QUpBarChart>(R.id.chart).xAxis.also {
            it.position = XAxis.XAxisPosition.BOTTOM
            it.setDrawGridLines(false)
            it.setDrawAxisLine(false)
            // Granularity 1 keeps x labels on whole numbers, matching bars placed at x = 1 to 7 or
            // at x = 1.
            it.granularity = 1f
            it.textSize = 12f
            it.textColor = ContextCompat.getColor(context!!, R.color.grey333)
        }.also {
            requireView().findViewById<QUpBarChart>(R.id.chart).axisLeft.also {
                // Pins the value axis at zero so bars grow from the base line; the axis itself is
                // hidden just after.
                it.axisMinimum = 0f
            }
        }.also {
            requireView().findViewById<QUpBarChart>(R.id.chart).axisLeft.isEnabled = false
        }.also {
            requireView().findViewById<QUpBarChart>(R.id.chart).legend.also { l ->
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                l.orientation = Legend.LegendOrientation.HORIZONTAL
                l.setDrawInside(false)
                l.isEnabled = false
                l.yOffset = 0f
            }
        }

        requireView().findViewById<QUpBarChart>(R.id.chart).setOnChartValueSelectedListener(this)
        setupMarker()
    }

    /**
     * Builds a new marker with the currency code current at call time; the chart builders call it
     * again, so a changed currency reaches the marker.
     */
    private fun setupMarker() {
        val mv = BarMarkerView(context!!, currencyIso)
        mv.chartView = requireView().findViewById<QUpBarChart>(R.id.chart)
        requireView().findViewById<QUpBarChart>(R.id.chart).marker = mv
    }

    /**
     * Handles every non-null result: locks reload, stores the summary, rebuilds the chart for the
     * period type and writes the formatted total.
     */
    private fun bindSummary(earningSummary: EarningSummary) {
        requireView().findViewById<ImageView>(R.id.imgReload).also {
            it.isClickable = false
            it.isEnabled = false
            it.setImageResource(R.drawable.ic_reload_disable)
            // Each result restarts the 60-second lock, so reload becomes possible again 60 seconds
            // after the latest data.
            startReloadTimer()
        }
        summary = earningSummary
        // Clearing removes the chart's data, so the builders below take their fresh-data branch.
        requireView().findViewById<QUpBarChart>(R.id.chart).clear()
        setupChart()
        when(periodType) {
            PeriodType.CUSTOM -> {
                // A custom period holds one range, so its label is at index 0.
                setupSingleRangeChart(tabLabels[0])
            }
            PeriodType.MONTHLY -> {
                setupSingleRangeChart(tabLabels[selectedIndex])
            }
            else -> {
                setupWeeklyChart()
            }
        }
        // The !! requires totalEarning to be present; a null total throws here.
        requireView().findViewById<TextView>(R.id.tvTotal).text = NumberFormatter.formatCurrency(currencyIso, summary?.totalEarning?.toDouble()!!)
    }

    /**
     * Handles a null result: re-enables reload at once and offers cancel or retry.
     */
    private fun showErrorDialog() {
        requireView().findViewById<ImageView>(R.id.imgReload).also {
            it.isClickable = true
            it.isEnabled = true
            it.setImageResource(R.drawable.ic_reload_enable)
        }

        activity?.let { it ->
            it.showConfirmBothButtonsRes(R.string.error_load_data, R.string.cancel, R.string.retry, {
                (it as MainActivity).hasBlockingFragment()
            }, {
                // Retry repeats the request for the range at selectedIndex.
                viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
            })
        }
    }

    /**
     * Puts seven bars at x = 1 to 7, where bar i shows statistics[i-1]; the summary must hold at
     * least seven statistics.
     */
    private fun setupWeeklyChart() {
        barEntries.clear()
        val entryColors: ArrayList<Int> = ArrayList()
        // Weekday names come from the default locale; shortWeekdays is indexed by the Calendar
        // constants, 1 for Sunday to 7 for Saturday, with index 0 empty.
        val englishDateFormatSymbols = DateFormatSymbols.getInstance()
        val dowNames = englishDateFormatSymbols.shortWeekdays
        // Labels run Monday..Saturday, then Sunday, after an empty leading slot
        val xAxis: MutableList<String> = ArrayList()
        // Slot 0 is blank because bars start at x = 1; copyOfRange(2, 8) adds Monday to Saturday
        // and index 1 adds Sunday, giving eight labels for positions 0 to 7.
        xAxis.add("")
        xAxis.addAll(dowNames.copyOfRange(2,8))
        xAxis.add(dowNames[1])
        requireView().findViewById<QUpBarChart>(R.id.chart).xAxis.also {
            it.setLabelCount(8)
        }.also {
            it.valueFormatter = IndexAxisValueFormatter(xAxis)
        }

        for (i in 1..7) {
            barEntries.add(BarEntry(i.toFloat(), summary?.statistics!![i-1].totalEarning.toFloat()))
            entryColors.add(ContextCompat.getColor(context!!, R.color.navy_blue_one))
        }

        when {
            // Because bindSummary clears the chart first, calls from there create a new data set;
            // the other branch swaps new values into the existing first data set.
            requireView().findViewById<QUpBarChart>(R.id.chart).data == null || requireView().findViewById<QUpBarChart>(R.id.chart).data.entryCount <= 0 -> {
                barDataSet = BarDataSet(barEntries, "")
                barDataSet!!.also {
                    it.setDrawValues(false)
                    it.colors = entryColors
                }
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(barDataSet!!)

                val data = BarData(dataSets).also {
                    it.setValueTextSize(12f)
                    it.setDrawValues(false)
                    // A width of 0.9 at one-unit spacing leaves a 0.1 gap between bars.
                    it.barWidth = 0.9f
                }
                requireView().findViewById<QUpBarChart>(R.id.chart).data = data
                setupMarker()
                requireView().findViewById<QUpBarChart>(R.id.chart).invalidate()
            }
            else -> {
                val data = requireView().findViewById<QUpBarChart>(R.id.chart).barData
                data.barWidth = 0.9f
                barDataSet = requireView().findViewById<QUpBarChart>(R.id.chart).data.getDataSetByIndex(0) as BarDataSet
                requireView().findViewById<QUpBarChart>(R.id.chart).data = data
                barDataSet!!.setValues(barEntries)
                requireView().findViewById<QUpBarChart>(R.id.chart).data.notifyDataChanged()
                requireView().findViewById<QUpBarChart>(R.id.chart).notifyDataSetChanged()
                setupMarker()
                requireView().findViewById<QUpBarChart>(R.id.chart).invalidate()
            }
        }
    }

    /**
     * Draws one bar at x = 1 holding the whole period's total, labelled with the title at label
     * index 1.
     */
    private fun setupSingleRangeChart(title: String) {
        requireView().findViewById<QUpBarChart>(R.id.chart).axisLeft.isEnabled = false
        barEntries.clear()
        val xAxis: MutableList<String> = mutableListOf("", title)
        requireView().findViewById<QUpBarChart>(R.id.chart).xAxis.also {
            it.setLabelCount(2)
        }.also {
            it.valueFormatter = IndexAxisValueFormatter(xAxis)
        }

        // totalEarning must be non-null here, as it must again for the highlight below.
        barEntries.add(BarEntry(1f, summary?.totalEarning?.toFloat()!!))
        val data = requireView().findViewById<QUpBarChart>(R.id.chart).data
        when {
            data != null && data.entryCount > 0 -> {
                data.also {
                    it.barWidth = 0.15f
                }
                barDataSet = requireView().findViewById<QUpBarChart>(R.id.chart).data.getDataSetByIndex(0) as BarDataSet
                requireView().findViewById<QUpBarChart>(R.id.chart).data = data
                barDataSet!!.setValues(barEntries)
                requireView().findViewById<QUpBarChart>(R.id.chart).data.notifyDataChanged()
                requireView().findViewById<QUpBarChart>(R.id.chart).notifyDataSetChanged()
            }
            else -> {
                barDataSet = BarDataSet(barEntries, "")
                barDataSet!!.also {
                    it.setDrawValues(false)
                    it.color = ContextCompat.getColor(context!!, R.color.navy_blue_one)
                }
                val dataSets: ArrayList<IBarDataSet> = ArrayList()
                dataSets.add(barDataSet!!)

                val single = BarData(dataSets).also {
                    it.setValueTextSize(12f)
                    it.setDrawValues(false)
                    // The narrow width keeps the lone bar from filling the chart.
                    it.barWidth = 0.15f
                }
                requireView().findViewById<QUpBarChart>(R.id.chart).data = single
            }
        }

        setupMarker()
        // Highlights whatever the chart returns for the point (1, total), so the bar shows as
        // selected without a tap.
        requireView().findViewById<QUpBarChart>(R.id.chart).highlightValue(requireView().findViewById<QUpBarChart>(R.id.chart).getHighlightByTouchPoint(1f, summary?.totalEarning?.toFloat()!!))

        val dataSets = requireView().findViewById<QUpBarChart>(R.id.chart).data.dataSets
        for (iSet in dataSets) {
            val set: BarDataSet = iSet as BarDataSet
            set.setHighLightAlpha(1)
        }

        requireView().findViewById<QUpBarChart>(R.id.chart).invalidate()
    }

    @SuppressLint("InflateParams")
    private fun showPeriodDialog() {
        val builder = activity?.createBuilder()
        val input = layoutInflater.inflate(R.layout.dialog_earnings_period, null, false).also {
            it.findViewById<Button>(R.id.btnWeekly)
            it.findViewById<Button>(R.id.btnMonthly)
            it.findViewById<Button>(R.id.btnCustom)
            it.findViewById<Button>(R.id.btnCancel)
        }
        builder?.setView(input)
        val alertDialog = builder?.create()
        alertDialog?.setCanceledOnTouchOutside(false)
        // Custom only opens the date picker; the period changes only once a valid range is
        // confirmed there.
        input.findViewById<Button>(R.id.btnCustom).setOnClickListenerDebounced {
            alertDialog?.dismiss()
            showDatePickerDialog()
        }
        input.findViewById<Button>(R.id.btnMonthly).setOnClickListenerDebounced {
            periodType = PeriodType.MONTHLY
            weekly = false
            alertDialog?.dismiss()
            loadMonthlyRanges()
            // The newest range is last because the lists are stored oldest first.
            selectedIndex = dateRanges.size - 1
            viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
        }
        input.findViewById<Button>(R.id.btnWeekly).setOnClickListenerDebounced {
            periodType = PeriodType.WEEKLY
            weekly = true
            alertDialog?.dismiss()
            loadWeeklyRanges()
            selectedIndex = dateRanges.size - 1
            viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
        }
        input.findViewById<Button>(R.id.btnCancel).setOnClickListenerDebounced {
            alertDialog?.dismiss()
        }
        alertDialog?.show()
    }

    @SuppressLint("InflateParams")
    private fun showDatePickerDialog() {
        val builder = activity?.createBuilder()
        val input = layoutInflater.inflate(R.layout.dialog_date_picker, null, false).also {
            it.findViewById<DatePicker>(R.id.fromDatePicker)
            it.findViewById<DatePicker>(R.id.toDatePicker)
        }
        val fromDatePicker = input.findViewById<DatePicker>(R.id.fromDatePicker)
        val toDatePicker = input.findViewById<DatePicker>(R.id.toDatePicker)
        builder?.setView(input).also {
            it?.setPositiveButton(getString(R.string.ok), null)
        }?.setNegativeButton(getString(R.string.cancel), null)
        val alertDialog = builder?.create()
        // Buttons are wired after showing so that an invalid range keeps the dialog open
        alertDialog?.setOnShowListener {
            val btnOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val btnCancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            btnOk.setOnClickListenerDebounced {
                val calendar = Calendar.getInstance()
                // Labels use the device locale; request strings use the US locale so the digits
                // and pattern stay fixed.
                val onlyDateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
                val fullDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // set changes only the date and keeps the current time of day, which the date-only
                // patterns do not print.
                calendar.set(fromDatePicker.year, fromDatePicker.month, fromDatePicker.dayOfMonth)
                val startDate = String.format("%s 00:00:00", fullDateFormat.format(calendar.time))
                val startDateLabel = onlyDateFormat.format(calendar.time)
                calendar.set(toDatePicker.year, toDatePicker.month, toDatePicker.dayOfMonth)
                val endDateLabel = onlyDateFormat.format(calendar.time)
                val endDate = String.format("%s 23:59:59", fullDateFormat.format(calendar.time))

                // Parsing with the date-only pattern reads just the date part of each string, so
                // days are compared: a from day later than the to day shows a message and keeps
                // the dialog open, and equal days pass.
                if (fullDateFormat.parse(startDate)!!.after(fullDateFormat.parse(endDate)!!)) {
                    activity!!.showMessageRes(R.string.invalid_date_range)
                } else {
                    periodType = PeriodType.CUSTOM
                    weekly = false
                    dateRanges.clear()
                    tabLabels.clear()
                    alertDialog.cancel()
                    // Replaces all ranges with this one, so selectedIndex becomes 0 and
                    // bindSummary reads tabLabels[0].
                    dateRanges.add(DateRequest(startDate, endDate))
                    tabLabels.add("$startDateLabel - $endDateLabel")
                    populateTabs(tabLabels)
                    requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
                        setCenterContent(resources.displayMetrics.widthPixels / 2)
                    }

                    selectedIndex = tabLabels.size - 1
                    // Requests directly with weekly false, since the tab selected by populateTabs
                    // sends nothing.
                    viewModel!!.getReportSettlement(startDate, endDate, driverId, currencyIso, weekly)
                }
            }

            btnCancel.setOnClickListenerDebounced {
                alertDialog.cancel()
            }
        }
        alertDialog?.show()
    }

    @SuppressLint("InflateParams")
    private fun showCurrencyDialog() {
        val builder = activity?.createBuilder()
        val input = layoutInflater.inflate(R.layout.dialog_currency, null, false).also {
            it.findViewById<RecyclerView>(R.id.rvCurrency)
            it.findViewById<Button>(R.id.btnCancel)
        }
        builder?.setView(input)
        val alertDialog = builder?.create()
        alertDialog?.setCanceledOnTouchOutside(false)
        currencies?.also {
            input.findViewById<RecyclerView>(R.id.rvCurrency).also {courses ->
                courses.adapter = CurrencyAdapter(it) { currency: CurrencyInfo ->
                    requireView().findViewById<TextView>(R.id.tvCurrency).text = currency.iso
                    // A null iso keeps the previous code for requests.
                    currencyIso = currency.iso ?: currencyIso
                    // Choosing a currency jumps back to the newest range and requests it, then
                    // hands the choice to the view model and posts an event on the bus.
                    selectedIndex = dateRanges.size - 1
                    viewModel!!.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
                    this@EarningsReportFragment.currency = currency
                    this@EarningsReportFragment.viewModel?.setCurrency(this@EarningsReportFragment.currency!!)
                    bus.post(SerializableHolder())
                    alertDialog?.dismiss()
                }
                courses.layoutManager = LinearLayoutManager(courses.context)
            }
        }
        input.findViewById<Button>(R.id.btnCancel).setOnClickListenerDebounced {
            alertDialog?.dismiss()
        }
        alertDialog?.show()
    }

    /**
     * Builds this week plus 11 earlier weeks, twelve ranges in all. This week runs from its Monday
     * at 00:00:00 to today at 23:59:59; each earlier week runs Monday to Sunday and is labelled
     * with the start month and day, a dash, and the end day number.
     */
    private fun loadWeeklyRanges() {
        dateRanges.clear()
        tabLabels.clear()
        // Setting DAY_OF_WEEK below resolves within the calendar's current week, so this locale's
        // first day of week decides which Monday is picked.
        val calendar = Calendar.getInstance(Locale("vi", "VN"))
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val monthDayFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
        val dayFormat = SimpleDateFormat("dd", Locale.getDefault())

        val endDate = String.format("%s 23:59:59", dateFormat.format(calendar.time))
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val startDate = String.format("%s 00:00:00", dateFormat.format(calendar.time))
        dateRanges.add(DateRequest(startDate, endDate))
        tabLabels.add(getString(R.string.this_week))

        for (i in 0..10) {
            // Steps back 7 days to the previous Monday, adds 6 to reach its Sunday, then subtracts
            // 6 so the next pass starts from that Monday.
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            val startDateLabel = monthDayFormat.format(calendar.time)
            val startDate2 = String.format("%s 00:00:00", dateFormat.format(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDateLabel = dayFormat.format(calendar.time)
            val endDate2 = String.format("%s 23:59:59", dateFormat.format(calendar.time))

            dateRanges.add(DateRequest(startDate2, endDate2))
            tabLabels.add("$startDateLabel - $endDateLabel")

            calendar.add(Calendar.DAY_OF_MONTH, -6)
        }

        // Reversed so the oldest week is first and this week last; both fields now point to new
        // lists.
        tabLabels = tabLabels.asReversed().toCollection(ArrayList())
        dateRanges = dateRanges.asReversed().toCollection(ArrayList())
        populateTabs(tabLabels)
    }

    /**
     * Builds this month plus 11 earlier months, twelve ranges, each from the 1st at 00:00:00 to
     * the month's last day at 23:59:59; this month ends today.
     */
    private fun loadMonthlyRanges() {
        dateRanges.clear()
        tabLabels.clear()
        val calendar = Calendar.getInstance(Locale("vi", "VN"))
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val monthYearFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val endDate = String.format("%s 23:59:59", dateFormat.format(calendar.time))
        calendar[Calendar.DAY_OF_MONTH] = 1
        val startDate = String.format("%s 00:00:00", dateFormat.format(calendar.time))
        dateRanges.add(DateRequest(startDate, endDate))
        tabLabels.add(getString(R.string.this_month))

        for (i in 1..11) {
            calendar.add(Calendar.MONTH,-i)
            calendar[Calendar.DAY_OF_MONTH] = 1
            val startDateLabel = monthYearFormat.format(calendar.time)
            val startDate2 = String.format("%s 00:00:00", dateFormat.format(calendar.time))
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val endDate2 = String.format("%s 23:59:59", dateFormat.format(calendar.time))
            dateRanges.add(DateRequest(startDate2, endDate2))
            tabLabels.add(startDateLabel)

            calendar.add(Calendar.MONTH,i)
        }

        tabLabels = tabLabels.asReversed().toCollection(ArrayList())
        dateRanges = dateRanges.asReversed().toCollection(ArrayList())
        // Unlike the weekly builder, this one sets selectedIndex to the newest month itself.
        selectedIndex = tabLabels.size - 1
        populateTabs(tabLabels)
    }

    /**
     * Runs only while firstLoad is true, so at most once, and requests the latest range; asked
     * before the ranges are built (the report tab chosen before this view exists), it is left
     * pending and onViewCreated makes the request once they are.
     */
    fun restoreLastRequest() {
        if (tabLabels.isEmpty()) restorePending = true
        if (firstLoad && tabLabels.isNotEmpty()) {
            firstLoad = false
            restorePending = false
            selectedIndex = tabLabels.size - 1
            // The newest range is at the last index because the lists are stored oldest first;
            // with no view model nothing is requested, but the flag is already cleared.
            viewModel?.getReportSettlement(dateRanges[selectedIndex].getStartDate(), dateRanges[selectedIndex].getEndDate(), driverId, currencyIso, weekly)
        }
    }

}
