/*
 * Fills a list with referral report rows: each ReferralReport item is drawn into an inflated row
 * layout whose text views are cached in a ViewHolder stored as the row's tag, so recycled rows
 * skip the lookups. Dates are formatted through DateUtils using the presenter's session state, and
 * money values through NumberFormatter in the item's currency. buildReferralLabel builds the
 * referral-type label from string resources. Rows alternate between two background colours by
 * position.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Passes 0 as the layout resource because getView inflates and binds every row itself.
 */
class ReferralReportAdapter (
        mContext: Context,
        private val presenter: ReferralReportDetailViewModel)
    : ArrayAdapter<ReferralReport>(mContext, 0) {
    private var context: Context? = mContext

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            // The context must be an Activity, since its layout inflater is taken by cast; any
            // other context fails here.
            val inflater = (context as Activity).layoutInflater
            convertView = inflater.inflate(R.layout.referral_report_detail_row, parent, false)
            holder.dateView = convertView!!.findViewById<View>(R.id.dateView) as TextView
            holder.bookingIdView = convertView.findViewById<View>(R.id.bookingIdView) as TextView
            holder.customerNameView = convertView.findViewById<View>(R.id.customerNameView) as TextView
            holder.subTotalView = convertView.findViewById<View>(R.id.subTotalView) as TextView
            holder.earningView = convertView.findViewById<View>(R.id.earningView) as TextView
            holder.referralTypeView = convertView.findViewById<View>(R.id.referralTypeView) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Items, their currency code and the isReferralMaxAmount flag must be non-null, or the !!
        // checks throw while binding.
        val item = getItem(position)!!
        holder.dateView!!.text = DateUtils.INSTANCE.formatDateOrTimeString(item.date.toString(), presenter.hasSession())
        holder.bookingIdView!!.text = item.bookingId
        holder.customerNameView!!.text = item.customerName
        holder.subTotalView!!.text = NumberFormatter.instance.formatCurrencyNoSymbol(item.currencyISO!!, item.subTotal)
        holder.earningView!!.text = NumberFormatter.instance.formatCurrencyNoSymbol(item.currencyISO!!, item.referralEarning)
        holder.referralTypeView!!.text = buildReferralLabel(item)
        // alternate row backgrounds
        if (position % 2 == 0) {
            // Even positions such as 0 and 2 get the light gray colour, odd ones such as 1 and 3
            // get white.
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightGray))
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
        }
        return convertView
    }

    private fun buildReferralLabel(item: ReferralReport): String {
        val label: String
        // The type test ignores case, so PERCENT also matches; any other value, null included,
        // yields the fixed amount label.
        if ("percent".equals(item.referralType, true)) {
            val referralPercent = NumberFormatter.instance.formatCurrencyNoSymbol(item.currencyISO!!, item.referralPercent)
            if (item.isReferralMaxAmount!!) {
                val referralMaxAmount = NumberFormatter.instance.formatCurrencyNoSymbol(item.currencyISO!!, item.referralMaxAmount)
                label = getContext().getString(R.string.referient_type_earning_percent_with_max, referralPercent, referralMaxAmount)
            } else {
                label = getContext().getString(R.string.referient_type_earning_percent, referralPercent)
            }
        } else {
            label = getContext().getString(R.string.fixed_amount)
        }
        return label
    }

    inner class ViewHolder {
        var dateView: TextView? = null
        var bookingIdView: TextView? = null
        var customerNameView: TextView? = null
        var subTotalView: TextView? = null
        var earningView: TextView? = null
        var referralTypeView: TextView? = null
    }
}
