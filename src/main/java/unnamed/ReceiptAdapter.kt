/*
 * Adapts RideBooking records into receipt rows showing the trip number, completed time, total,
 * payment status and addresses. Each row's views are looked up once into a ViewHolder kept in the
 * row's tag, and that holder is reused when the ListView recycles the row. The presenter is used
 * only for its connectivity flag, which is passed to the date formatter.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ReceiptAdapter(private var mContext: Context, private val presenter: ReceiptViewModel):
  ArrayAdapter<RideBooking>(mContext, 0) {

  inner class ViewHolder {
    var bookIdView: TextView? = null
    var completedTimeView: TextView? = null
    var totalView: TextView? = null
    var statusView: TextView? = null
    var pickupView: TextView? = null
    var destinationView: TextView? = null
    var spareView: TextView? = null
  }

  /**
   * mContext must be an Activity. The item, its bookId and its completedTime must be non-null, or
   * binding throws.
   */
  @SuppressLint("SetTextI18n")
  override fun getView(i: Int, convertViews: View?, parent: ViewGroup): View {
    val holder: ViewHolder
    val rowView: View
    if (convertViews == null) {
      holder = ViewHolder()
      rowView= (mContext as Activity).layoutInflater.inflate(R.layout.adapter_receipt, parent, false)!!
      holder.bookIdView = rowView.findViewById<View>(R.id.tripNumberTV) as TextView
      holder.completedTimeView = rowView.findViewById<View>(R.id.createdTimeTV) as TextView
      holder.totalView = rowView.findViewById<View>(R.id.priceTV) as TextView
      holder.statusView = rowView.findViewById<View>(R.id.statusTV) as TextView
      holder.pickupView = rowView.findViewById<View>(R.id.pickupAddressTV) as TextView
      holder.destinationView = rowView.findViewById<View>(R.id.destinationAddressTV) as TextView
      holder.spareView = rowView.findViewById<View>(R.id.spareView) as TextView
      rowView.tag = holder
    } else {
      rowView = convertViews
      holder = rowView.tag as ViewHolder
    }


    val item = getItem(i)!!
    holder.bookIdView!!.text = "#" + item.bookId!!
    // The time is formatted in the destination's time zone, and the formatter also gets the
    // connectivity flag.
    holder.completedTimeView!!.text = DateUtils.INSTANCE.formatMonthDayYearTimeWithZone(item.completedTime!!, item.getTimeZoneDestination(), presenter.isConnected())
    holder.totalView!!.text = NumberFormatter.formatCurrency(item.currencyISO, item.total)
    // The status text is a string resource chosen from the transaction status and the canceller
    // together.
    holder.statusView!!.setText(RideBooking.getPaymentLabelRes(item.transactionStatus, item.canceller))
    holder.pickupView!!.text = item.pickup

    //check destination address
    if (item.destination.isNullOrEmpty().not()) {
      holder.destinationView!!.makeVisible()
      holder.destinationView!!.text = item.destination
    } else {
      holder.destinationView!!.makeGone()
    }
    return rowView
  }
}
