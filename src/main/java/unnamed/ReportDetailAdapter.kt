/*
 * Fills one row of a fare-detail list for each TicketDetails item. It inflates item_fare_detail
 * once per new row and keeps the row's subviews in a ViewHolder stored in the view's tag, so
 * recycled rows skip the lookups. Every amount is formatted without a currency symbol, using the
 * currencyISO of that item. Whether each optional fee row is shown depends on the flags of the
 * FareBreakdown fixed at construction, or on flags read from the presenter. Rows whose flag is off
 * are hidden with makeGone.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import unnamed.NumberFormatter as CurrencyFormatter

/**
 * Resource id 0 is passed to ArrayAdapter because getView inflates its own layout and never uses
 * the default one. reportTotal stays the same for the adapter's lifetime, so each fee flag hides
 * or shows the same column on every row.
 */
internal class ReportDetailAdapter(private var mContext: Context, private var presenter: FareDetailViewModel, private val reportTotal: FareBreakdown) : ArrayAdapter<TicketDetails>(mContext, 0) {

    /**
     * Every field stays null until getView fills it on the first inflation of a row. Later reads
     * use !!, so each id must exist in item_fare_detail with the cast type.
     */
    inner class ViewHolder {

        var completedTime: TextView? = null
        var bookId: TextView? = null
        var fare: TextView? = null
        var airportSurcharge: TextView? = null
        var rushHour: TextView? = null
        var heavyTraffic: TextView? = null
        var tip: TextView? = null
        var status: TextView? = null
        var promoAmount: TextView? = null
        var partnerCommission: TextView? = null
        var otherFees: TextView? = null
        var techFee: TextView? = null
        var tax: TextView? = null
        var subTotal: TextView? = null
        var total: TextView? = null
        var meetDriverFee: TextView? = null
        var netEarning: TextView? = null
        var ridePayment: TextView? = null
        var grossEarning: TextView? = null
        var transactionFee: TextView? = null
        var tollFee: TextView? = null
        var driverDeduction: TextView? = null
        var serviceFee: TextView? = null
        var tipAfterCompleted: TextView? = null
        var shortTrip: RadioButton? = null
    }

    /**
     * Builds a new row only when convertView is null. Otherwise it reuses the holder stored in the
     * tag, then rewrites the background, all texts and the radio state for the item at this
     * position.
     */
    override fun getView(
        position: Int, convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertViews = convertView
        val viewHolder: ViewHolder
        if (convertViews == null) {
            viewHolder = ViewHolder()
            // The constructor's Context is cast to Activity to reach its layoutInflater. Passing
            // any other kind of Context makes this line throw ClassCastException.
            val inflater = mContext as Activity
            // attachToRoot is false so that the parent's layout params apply while the list itself
            // attaches the row.
            convertViews = inflater.layoutInflater
                .inflate(R.layout.item_fare_detail, parent, false)
            viewHolder.completedTime = convertViews!!.findViewById<View>(R.id.completedTime) as TextView
            viewHolder.bookId = convertViews.findViewById<View>(R.id.booking_id) as TextView
            viewHolder.fare = convertViews.findViewById<View>(R.id.delivery_fee) as TextView
            viewHolder.promoAmount = convertViews.findViewById<View>(R.id.promo_amount) as TextView
            viewHolder.partnerCommission = convertViews.findViewById<View>(R.id.partner_commission) as TextView
            viewHolder.total = convertViews.findViewById<View>(R.id.total) as TextView
            viewHolder.heavyTraffic = convertViews.findViewById<View>(R.id.heavy_traffic) as TextView
            viewHolder.rushHour = convertViews.findViewById<View>(R.id.rush_hour) as TextView
            viewHolder.tip = convertViews.findViewById<View>(R.id.tip) as TextView
            viewHolder.airportSurcharge = convertViews.findViewById<View>(R.id.airport_surcharge) as TextView
            viewHolder.status = convertViews.findViewById<View>(R.id.status) as TextView
            viewHolder.otherFees = convertViews.findViewById<View>(R.id.other_fees) as TextView
            viewHolder.techFee = convertViews.findViewById<View>(R.id.tech_fee) as TextView
            viewHolder.tax = convertViews.findViewById<View>(R.id.tax) as TextView
            viewHolder.subTotal = convertViews.findViewById<View>(R.id.sub_total) as TextView
            viewHolder.meetDriverFee = convertViews.findViewById<View>(R.id.meet_driver) as TextView
            viewHolder.netEarning = convertViews.findViewById<View>(R.id.net_earning) as TextView
            viewHolder.ridePayment = convertViews.findViewById<View>(R.id.ride_payment) as TextView
            viewHolder.grossEarning = convertViews.findViewById<View>(R.id.gross_earning) as TextView
            viewHolder.transactionFee = convertViews.findViewById<View>(R.id.transaction_fees) as TextView
            viewHolder.tollFee = convertViews.findViewById<View>(R.id.toll_fee) as TextView
            viewHolder.driverDeduction = convertViews.findViewById<View>(R.id.driver_deduction) as TextView
            viewHolder.serviceFee = convertViews.findViewById<View>(R.id.service_fee) as TextView
            viewHolder.tipAfterCompleted = convertViews.findViewById<View>(R.id.tip_after_completed) as TextView
            viewHolder.shortTrip = convertViews.findViewById<View>(R.id.radio_btn_short_trip) as RadioButton
            // Storing the holder here is what lets the else branch below find it when this view
            // comes back as convertView.
            convertViews.tag = viewHolder
        } else {
            // This assumes that every recycled view was created by this adapter; a view with
            // another tag would fail the cast.
            viewHolder = convertViews.tag as ViewHolder
        }
        // Even positions get a transparent background and odd positions get offWhite, so position
        // 3 is offWhite. The color is set on every call because a recycled row still carries the
        // color of its previous position.
        if (position % 2 == 0) {
            convertViews.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        } else {
            convertViews.setBackgroundColor(ContextCompat.getColor(context, R.color.offWhite))
        }
        // The item, its currencyISO and its completedTime must be non-null; if one is null, the !!
        // throws NullPointerException and the list cannot draw.
        val details = getItem(position)
        val currencyISO = details!!.currencyISO
        val timestamp = details.completedTime
        // presenter.canShowDetail is passed to the formatter along with the completion timestamp.
        viewHolder.completedTime!!.text = DateUtils.INSTANCE.formatDateOrTimeString(timestamp!!, presenter.canShowDetail)
        viewHolder.bookId!!.text = details.bookId
        viewHolder.fare!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO!!, details.fare)
        viewHolder.partnerCommission!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
            currencyISO,
            details.partnerCommission
        )
        viewHolder.promoAmount!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.promoAmount)
        viewHolder.total!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.total)
        viewHolder.heavyTraffic!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
            currencyISO,
            details.heavyTraffic
        )
        viewHolder.airportSurcharge!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
            currencyISO,
            details.airportSurcharge
        )
        // The status label comes from a string resource chosen by RideBooking from the transaction
        // status together with who cancelled.
        viewHolder.status!!.text = getContext().getString(
            RideBooking.getPaymentLabelRes(details.transactionStatus, details.canceller)
        )
        viewHolder.netEarning!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.netEarning)
        viewHolder.ridePayment!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.ridePayment)
        viewHolder.grossEarning!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
            currencyISO,
            details.grossEarning
        )
        viewHolder.tax!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.tax)
        viewHolder.subTotal!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.subTotal)
        viewHolder.tipAfterCompleted!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
            currencyISO,
            details.tipAfterCompleted
        )
        // The transaction fee row depends on the presenter's canSendMail flag, not on a
        // FareBreakdown flag.
        if (presenter.canSendMail) {
            viewHolder.transactionFee!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
                currencyISO,
                details.transactionFee
            )
        } else {
            viewHolder.transactionFee!!.makeGone()
        }
        // The driver deduction row is controlled by the presenter's canExportDetail flag.
        if (presenter.canExportDetail) {
            viewHolder.driverDeduction!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
                currencyISO,
                details.driverDeduction
            )
        } else {
            viewHolder.driverDeduction!!.makeGone()
        }

        // Each FareBreakdown flag is a nullable Boolean that is dereferenced with !!, so a null
        // flag throws here instead of hiding the row.
        if (reportTotal.techFeeActive!!) {
            viewHolder.techFee!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.techFee)
        } else {
            viewHolder.techFee!!.makeGone()
        }
        if (reportTotal.airportActive!!) {
            viewHolder.airportSurcharge!!.text = CurrencyFormatter.formatCurrencyNoSymbol(
                currencyISO,
                details.airportSurcharge
            )
        } else {
            viewHolder.airportSurcharge!!.makeGone()
        }
        if (reportTotal.taxActive!!) {
            viewHolder.tax!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.tax)
        } else {
            viewHolder.tax!!.makeGone()
        }
        if (reportTotal.heavyTrafficActive!!) {
            viewHolder.heavyTraffic!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.heavyTraffic)
        } else {
            viewHolder.heavyTraffic!!.makeGone()
        }
        if (reportTotal.otherFeeActive!!) {
            viewHolder.otherFees!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.otherFees)
        } else {
            viewHolder.otherFees!!.makeGone()
        }

        // Rush hour is shown when it is active or a surcharge parameter is set
        if (reportTotal.rushHourActive!! || reportTotal.surchargeParameter!! > 0) {
            // Either condition alone shows the row: with rushHourActive false and
            // surchargeParameter 2, rush hour is still displayed. It is hidden only when the flag
            // is false and the parameter is 0 or less.
            viewHolder.rushHour!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.rushHour)
        } else {
            viewHolder.rushHour!!.makeGone()
        }

        if (reportTotal.meetDriverActive!!) {
            viewHolder.meetDriverFee!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.meetDriverFee)
        } else {
            viewHolder.meetDriverFee!!.makeGone()
        }
        if (reportTotal.tipActive!!) {
            viewHolder.tip!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.tip)
        } else {
            viewHolder.tip!!.makeGone()
        }
        if (reportTotal.tollFeeActive!!) {
            viewHolder.tollFee!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.tollFee)
        } else {
            viewHolder.tollFee!!.makeGone()
        }
        if (reportTotal.serviceActive!!) {
            viewHolder.serviceFee!!.text = CurrencyFormatter.formatCurrencyNoSymbol(currencyISO, details.serviceFee)
        } else {
            viewHolder.serviceFee!!.makeGone()
        }
        // This is set on every call so that a recycled row does not keep the checked state of an
        // earlier item.
        viewHolder.shortTrip!!.isChecked = details.shortTrip
        return convertViews
    }
}
