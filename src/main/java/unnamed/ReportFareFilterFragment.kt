/*
 * Lets the driver choose a fare report's date-time range and payment type, then opens the fare
 * detail screen with those choices. The range starts as today from 00:00:00 to 23:59:59 and is
 * held in startDate and endDate. Each date field opens a picker dialog that reads its start value
 * back from the field's displayed text. The View button is enabled only while the range is
 * ordered. Events observed from the view model show toast messages.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail.ReportFareDetailActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_report_fare_filter.*
import kotlinx.android.synthetic.main.layout_payment_type_select.view.*

class ReportFareFilterFragment @Inject constructor() : AppFragment<ReportViewModel>() {

    // Display labels whose array positions double as the payment type codes sent with the report
    // request.
    private var paymentTypes: Array<String>? = null
    // Position in paymentTypes of the chosen type, so 0 is the first label and is the default.
    private var paymentType = 0
    // Null only before onViewCreated sets today's range, and openReportFareDetail does nothing
    // while either bound is null.
    var startDate: Date? = null
    var endDate: Date? = null

    // Filled in by injection and passed unchanged into the report request.
    @Inject
    @JvmField
    var currency: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_report_fare_filter

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The order here decides the numeric type sent in openReportFareDetail, so moving or
        // inserting a label changes the code sent for every label after it.
        paymentTypes = arrayOf(
            getString(R.string.all),
            getString(R.string.personal_card),
            getString(R.string.cash),
            getString(R.string.canceled),
            getString(R.string.noshow),
            getString(R.string.incident),
            getString(R.string.fleet_card),
            getString(R.string.mDispatcher_card),
            getString(R.string.corporate_card),
            getString(R.string.direct_billing),
            getString(R.string.corporate_prepaid),
            getString(R.string.qr_payment),
            getString(R.string.apple_pay),
            getString(R.string.credit_external),
            getString(R.string.wallet),
            getString(R.string.tng_ewallet)
        )
        // Preset 0 sets both bounds to today, for example 00:00:00 to 23:59:59 on the current
        // date.
        setDatePresetRange(0)
        tvPaymentType.text = paymentTypes!![0]
        btnView.setOnClickListenerDebounced {
            openReportFareDetail()
        }
        tvPaymentType.setOnClickListenerDebounced {
            showPaymentTypeDialog()
        }
        tvFromDate.setOnClickListenerDebounced {
            // Blocks a second tap from opening another dialog. Every dialog exit path, including
            // cancel, makes both fields clickable again.
            tvFromDate.isClickable = false
            showDateTimeDialog(true)
        }
        tvToDate.setOnClickListenerDebounced {
            tvToDate.isClickable = false
            showDateTimeDialog(false)
        }
        // Tied to the view lifecycle so the observer is dropped along with the view.
        viewModel?.openEvents?.observe(viewLifecycleOwner, Observer {
            showInvalidRangeMessage()
        })
        viewModel?.closeEvents?.observe(viewLifecycleOwner, Observer {
            showNoDataMessage()
        })
    }

    private fun openReportFareDetail() {
        if (startDate != null && endDate != null) {
            // Uses a fixed 24-hour, seconds-level, US-locale format, whatever the display format
            // on screen.
            val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val start = fm.format(startDate!!)
            val end = fm.format(endDate!!)
            val data = ReportFareDetailCurrency()
            data.currency = currency
            data.startDate = start
            data.endDate = end
            data.type = paymentType
            activity?.startActivity(
                ReportFareDetailActivity.createIntent(activity!!, data)
            )
        }
    }

    // Equal bounds count as valid. Start 10:00 with end 10:00 enables the button, while start
    // 10:01 with end 10:00 disables it.
    private fun updateSearchButton() {
        btnView.isEnabled = startDate != null && endDate != null
                && (startDate!!.before(endDate) || startDate == endDate)
    }

    @SuppressLint("InflateParams")
    private fun showPaymentTypeDialog() {
        val fragmentActivity = activity
        var builder: AlertDialog.Builder? = null
        // With no activity the builder stays null, and the safe calls below make the method show
        // nothing.
        if (fragmentActivity != null) {
            builder = createBuilder(fragmentActivity)
        }
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_payment_type_select, null, false)
        val rvPaymentType = dialogView.recyclerView
        val btnCancel = dialogView.btnCancel
        builder?.setView(dialogView)
        val dialog = builder?.create()
        dialog?.setCanceledOnTouchOutside(false)
        // The callback gets the tapped row position, which becomes both the label shown and the
        // paymentType code.
        val adapter = CurrencyCodeAdapter(
            paymentTypes!!,
        ) { paymentTypePosition ->
            tvPaymentType.text = paymentTypes!![paymentTypePosition]
            paymentType = paymentTypePosition
            dialog?.dismiss()
        }
        rvPaymentType.adapter = adapter
        rvPaymentType.layoutManager = LinearLayoutManager(rvPaymentType.context)
        btnCancel.setOnClickListenerDebounced {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    // Type 0 sets both bounds to all of today. Type 1 sets only the start, and type 2 only the
    // end, to the current minute with seconds zeroed.
    private fun setDatePresetRange(type: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // A 24-hour pattern when isEnabled() is true, otherwise 12-hour with an AM/PM marker.
        // showDateTimeDialog parses the field text with the same choice, so the two must stay in
        // step.
        val fm = if (viewModel!!.isEnabled()) SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        else SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
        when (type) {
            0 -> {
                calendar.set(year, month, day, 0, 0, 0)
                startDate = calendar.time
                calendar.set(year, month, day, 23, 59, 59)
                endDate = calendar.time
                try {
                    tvFromDate.text = fm.format(startDate)
                    tvToDate.text = fm.format(endDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                calendar.set(year, month, day, hour, minute, 0)
                startDate = calendar.time
                try {
                    tvFromDate.text = fm.format(startDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                calendar.set(year, month, day, hour, minute, 0)
                endDate = calendar.time
                try {
                    tvToDate.text = fm.format(endDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showDateTimeDialog(isStart: Boolean) {
        val fragmentActivity = activity
        var builder: AlertDialog.Builder? = null
        if (fragmentActivity != null) {
            builder = createBuilder(fragmentActivity)
        }
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_date_picker, null, false)
        builder!!.setView(dialogView)
        val datePicker = dialogView.findViewById<View>(R.id.date_picker) as DatePicker
        val timePicker = dialogView.findViewById<View>(R.id.time_picker) as TimePicker
        // Keeps the picker in step with the 24-hour or 12-hour display chosen by the same flag.
        timePicker.setIs24HourView(viewModel!!.isEnabled())
        val calendar = Calendar.getInstance()
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DATE]
        var hour = calendar[Calendar.HOUR_OF_DAY]
        var minute = calendar[Calendar.MINUTE]
        try {
            // The displayed text has no seconds, so a successful parse leaves the seconds at zero.
            val fm = if (viewModel!!.isEnabled()) SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            else SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
            val date: Date = if (isStart) {
                fm.parse(tvFromDate.text.toString())
            } else {
                fm.parse(tvToDate.text.toString())
            }
            calendar.time = date
            year = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH]
            day = calendar[Calendar.DATE]
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
        } catch (e: Exception) {
            // If the text does not parse, the pickers start at the current date and time instead.
            e.printStackTrace()
        }
        builder.setNegativeButton(getString(R.string.jobs_cancel)) { dialog, which ->
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
        }
        // Only this button and the reset button call updateSearchButton, so a cancelled dialog
        // leaves the enabled state unchanged.
        builder.setPositiveButton(getString(R.string.manual_ok)) { dialog, which ->
            calendar[datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.currentHour] = timePicker.currentMinute
            // The text is rebuilt in the display pattern so the next dialog can parse it back.
            val displayFormat: SimpleDateFormat = if (viewModel!!.isEnabled()) SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            else SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
            if (isStart) {
                startDate = calendar.time
                tvFromDate.text = displayFormat.format(calendar.time)
            } else {
                endDate = calendar.time
                tvToDate.text = displayFormat.format(calendar.time)
            }
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
            updateSearchButton()
        }
        // Resets only the bound being edited to the current minute. The other bound keeps its
        // value, so the range can end up reversed, which disables the button.
        builder.setNeutralButton(getString(R.string.report_reset)) { dialog, which ->
            if (isStart) {
                setDatePresetRange(1)
            } else {
                setDatePresetRange(2)
            }
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
            updateSearchButton()
        }
        val dialog = builder.create()
        // The time is set before the dialog is shown, from the parsed field value or from the
        // fallback.
        timePicker.currentHour = hour
        timePicker.currentMinute = minute
        // Any date change re-enables the OK button.
        datePicker.init(year, month, day) { view, year1, monthOfYear, dayOfMonth ->
            val chosenDate = Calendar.getInstance()
            chosenDate[year1, monthOfYear] = dayOfMonth
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }
        dialog.setCanceledOnTouchOutside(false)
        // Back-key cancellation skips the button handlers, so the fields are made clickable again
        // here.
        dialog.setOnCancelListener {
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
        }
        dialog.show()
    }

    private fun showInvalidRangeMessage() {
        activity?.showPersistentToastRes(R.string.driver_report_datetime_invalid, false)
    }

    private fun showNoDataMessage() {
        activity?.showToastRes(R.string.driver_no_data, false)
    }
}
