/*
 * Lets the user pick a from and a to date-time in two text fields and opens the referral report
 * detail screen for that range. startDate and endDate hold the picked instants while tvFromDate
 * and tvToDate show them, in 24-hour or 12-hour form depending on viewModel.isEnabled;
 * resetDateFields fills both at start with the whole current day. Each field opens
 * showDatePickerDialog, whose OK, Reset and Cancel paths write the dates and text, make the fields
 * clickable again and, for OK and Reset, recompute whether btnView is enabled. Pressing btnView
 * builds a ReservationSearchRequest from both dates and starts ReferralReportDetailActivity with
 * it.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity
import kotlinx.android.synthetic.main.referral_report_detail_fragment.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ReferralReportDetailFragment @Inject constructor() : AppFragment<ReferralReportViewModel>() {

    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Injected filter value, forwarded unchanged into each request built by btnView.
     */
    @JvmField
    @Inject
    var reportFilter: String = ""

    override fun getLayoutId(): Int {
        return R.layout.referral_report_detail_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        this.resetDateFields(0)
        // The field is made unclickable before its dialog opens so repeated taps cannot stack
        // dialogs; every dialog exit path below makes both fields clickable again.
        setOnClickListenerDebounced(tvFromDate) {
            tvFromDate.isClickable = false
            showDatePickerDialog(true)
        }
        setOnClickListenerDebounced(tvToDate) {
            tvToDate.isClickable = false
            showDatePickerDialog(false)
        }
        setOnClickListenerDebounced(btnView) {
            val from = startDate
            val to = endDate
            // Only the presence of both dates is checked here; the start-before-end rule is kept
            // by updateButtonState disabling btnView. Dates go out as yyyy-MM-dd HH:mm:ss in the
            // US locale, e.g. a reset day gives 00:00:00 to 23:59:59.
            if (from != null && to != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val startDate = dateFormat.format(from)
                val endDate = dateFormat.format(to)
                val referralReport = ReservationSearchRequest(viewModel!!.repository.getFleetId(), viewModel!!.referralCode, startDate, endDate, 0, 20, reportFilter)
                activity?.startActivity(ReferralReportDetailActivity.buildIntent(activity!!, referralReport))
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showDatePickerDialog(isFromDate: Boolean) {
        // AlertDialog builder for the hosting activity
        val alertBuilder = activity?.let { createBuilder(it) }
        val mainView = layoutInflater.inflate(R.layout.date_picker, null, false)
        // set the dialog's content view
        alertBuilder!!.setView(mainView)
        val datePicker = mainView.findViewById<View>(R.id.date_picker) as DatePicker
        val timePicker = mainView.findViewById<View>(R.id.time_picker) as TimePicker
        timePicker.setIs24HourView(viewModel!!.isEnabled)

        // Defaults to the current date and time, which are used as they are when the field text
        // cannot be parsed.
        val date = Calendar.getInstance()
        var mYear = date.get(Calendar.YEAR)
        var mMonth = date.get(Calendar.MONTH)
        var mDay = date.get(Calendar.DAY_OF_MONTH)
        var mHour = date.get(Calendar.HOUR_OF_DAY)
        var mMinute = date.get(Calendar.MINUTE)
        try {
            var dateFormat: SimpleDateFormat
            // The pattern must match the one used by the OK button and resetDateFields, because
            // the picker starts from the field's text rather than from startDate or endDate.
            dateFormat = if (viewModel!!.isEnabled) {
                SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
            }
            val mDate: Date
            if (isFromDate) {
                mDate = dateFormat.parse(tvFromDate.text.toString())
            } else {
                mDate = dateFormat.parse(tvToDate.text.toString())
            }
            date.time = mDate
            mYear = date.get(Calendar.YEAR)
            mMonth = date.get(Calendar.MONTH)
            mDay = date.get(Calendar.DAY_OF_MONTH)
            mHour = date.get(Calendar.HOUR_OF_DAY)
            mMinute = date.get(Calendar.MINUTE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // negative button
        alertBuilder.setNegativeButton(getString(R.string.str_cancel)) { dialog, which ->
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
        }
        // positive button
        alertBuilder.setPositiveButton(getString(R.string.str_ok)) { dialog, which ->
            date.set(datePicker.year, datePicker.month, datePicker.dayOfMonth,
                    timePicker.currentHour, timePicker.currentMinute)
            var formatter: SimpleDateFormat
            if (viewModel!!.isEnabled) {
                formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            } else {
                formatter = SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
            }
            if (isFromDate) {
                startDate = date.time
                val fromDate = formatter.format(date.time)
                tvFromDate.text = fromDate
            } else {
                endDate = date.time
                val toDate = formatter.format(date.time)
                tvToDate.text = toDate
            }
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
            // A confirmed pick or a reset re-checks the range.
            updateButtonState()
        }
        // neutral button
        alertBuilder.setNeutralButton(getString(R.string.str_reset)) { dialog, which ->
            if (isFromDate) {
                this.resetDateFields(1)
            } else {
                this.resetDateFields(2)
            }
            dialog.dismiss()
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
            updateButtonState()
        }

        // create the dialog
        val alertDialog = alertBuilder.create()
        timePicker.currentHour = mHour
        timePicker.currentMinute = mMinute
        // Attaches DatePickerChangedListener so a user date change enables this dialog's OK
        // button.
        datePicker.init(mYear, mMonth, mDay, DatePickerChangedListener(alertDialog))
        // Touches outside are ignored, but back still cancels, so the cancel listener restores the
        // fields' clickability.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnCancelListener {
            tvToDate.isClickable = true
            tvFromDate.isClickable = true
        }
        alertDialog.show()
    }

    /**
     * Enables btnView only when both dates exist and start is before or equal to end, e.g. 10:00
     * to 09:59 disables it while 10:00 to 10:00 enables it.
     */
    private fun updateButtonState() {
        val ok = btnView
        if (startDate != null && endDate != null) {
            ok.isEnabled = startDate!!.before(endDate) || startDate == endDate
        } else {
            ok.isEnabled = false
        }
    }

    /**
     * type selects what to reset: 0 sets both fields to the whole current day, 00:00:00 to
     * 23:59:59; 1 sets start and 2 sets end to the current hour and minute with zero seconds;
     * other values change nothing.
     */
    private fun resetDateFields(type: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val formatter: SimpleDateFormat
        if (viewModel!!.isEnabled) {
            formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        } else {
            formatter = SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault())
        }
        when (type) {
            0 -> {
                calendar.set(year, month, day, 0, 0, 0)
                startDate = calendar.time
                calendar.set(year, month, day, 23, 59, 59)
                endDate = calendar.time
                try {
                    val fromDate = formatter.format(startDate)
                    tvFromDate.text = fromDate
                    val toDate = formatter.format(endDate)
                    tvToDate.text = toDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                calendar.set(year, month, day, hour, minute, 0)
                startDate = calendar.time
                try {
                    val fromDate = formatter.format(startDate)
                    tvFromDate.text = fromDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                calendar.set(year, month, day, hour, minute, 0)
                endDate = calendar.time
                try {
                    val toDate = formatter.format(endDate)
                    tvToDate.text = toDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
