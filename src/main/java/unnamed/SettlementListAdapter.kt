/*
 * Fills one list row for each SettlementSummary, showing the covered range on two lines, the
 * settled date and the paid amount without a currency symbol. Rows are recycled through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a new row is inflated. Date
 * formatting depends on the presenter's canShowSettlement flag, which is read again for every row
 * bound.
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
 * currency defaults to USD, but an explicit null is accepted here and then throws as soon as a
 * non-null item is bound.
 */
class SettlementListAdapter @JvmOverloads constructor(mContext: Context, private val presenter: SettlementViewModel, private val currency: String? = "USD") : ArrayAdapter<SettlementSummary?>(mContext, 0) {

    private var mContext: Context? = mContext

    inner class ViewHolder {
        var rangeView: TextView? = null
        var dateView: TextView? = null
        var amountView: TextView? = null
    }

    @SuppressLint("SetTextI18n")
    override fun getView(i: Int, view: View?, parent: ViewGroup): View? {
        var convertViewVar = view
        val viewHolder: ViewHolder
        if (convertViewVar == null) {
            viewHolder = ViewHolder()
            // Inflation casts the context to Activity, so the adapter must be built with an
            // Activity context.
            convertViewVar = (mContext as Activity).layoutInflater.inflate(R.layout.item_settlement_list, parent, false)!!
            viewHolder.rangeView = convertViewVar.findViewById<View>(R.id.tv_range) as TextView
            viewHolder.dateView = convertViewVar.findViewById<View>(R.id.tvDate) as TextView
            viewHolder.amountView = convertViewVar.findViewById<View>(R.id.tv_price) as TextView
            convertViewVar.tag = viewHolder
        } else {
            // A recycled view's tag must be the ViewHolder set above; any other tag fails this
            // cast.
            viewHolder = convertViewVar.tag as ViewHolder
        }
        val summary = getItem(i)
        // With a null item the recycled row keeps its previous texts, and only its background is
        // set again.
        if (summary != null) {
            val fromStr = DateUtils.INSTANCE.formatDateOrTimeString(summary.rangeFrom, presenter.canShowSettlement)
            val toStr = DateUtils.INSTANCE.formatDateOrTimeString(summary.rangeTo, presenter.canShowSettlement)
            viewHolder.dateView!!.text = "$fromStr\n$toStr"
            viewHolder.rangeView!!.text = DateUtils.INSTANCE.formatDateOrTimeString(summary.settledDate, presenter.canShowSettlement)
            viewHolder.amountView!!.text = NumberFormatter.instance.formatCurrencyNoSymbol(currency!!, summary.paidAmount)
        }
        // Alternate the row background colors
        if (i % 2 == 0) {
            convertViewVar!!.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099936))
        } else {
            convertViewVar!!.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099681))
        }
        return convertViewVar
    }

}
