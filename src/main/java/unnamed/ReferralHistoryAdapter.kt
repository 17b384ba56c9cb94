/*
 * Binds a list of Referee items into rows that show a name and a first booking date. Recycled row
 * views are reused through a ViewHolder kept in each view's tag. The date format depends on a flag
 * read from the supplied ReferralHistoryViewModel each time a row is bound.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ReferralHistoryAdapter(private var mContext: Context, private val presenter: ReferralHistoryViewModel) : ArrayAdapter<Referee>(mContext, 0) {

    /**
     * Holds the two TextViews of one row, so a recycled view skips the findViewById lookups.
     */
    inner class ViewHolder {
        var nameView: TextView? = null
        var dateView: TextView? = null
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        var view: View? = convertView
        if (view == null) { // if it's not recycled, initialize some attributes
            holder = ViewHolder()
            // The context must be an Activity, because any other Context fails this cast with a
            // ClassCastException.
            val inflater = (mContext as Activity).layoutInflater
            view = inflater.inflate(R.layout.row_referral_item, parent, false)
            holder.nameView = view!!.findViewById<View>(R.id.txt_name) as TextView
            holder.dateView = view.findViewById<View>(R.id.txt_date) as TextView
            view.tag = holder
        } else
            holder = view.tag as ViewHolder

        val referee = getItem(position)
        holder.nameView!!.text = referee!!.refereeName
        // With no first booking date the date text is cleared, so a recycled row does not keep its
        // previous date.
        if (referee.firstBookingDate != null)
            // hasMorePages is read again from the view model for every row bound, so rows bound at
            // different times can be formatted differently.
            holder.dateView!!.text = DateUtils.INSTANCE.formatDateOrTimeString(referee.firstBookingDate!!, presenter.hasMorePages)
        else
            holder.dateView!!.text = ""

        return view
    }


}
