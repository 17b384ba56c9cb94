/*
 * Adapts a list of AdditionalService items into rows of a name and a fee, with every fee formatted
 * in the currency given at construction. Rows are inflated once and then recycled through a
 * ViewHolder kept in the view's tag.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class AdditionalServicesCompletedAdapter(private var mContext: Context, private var currency: String) : ArrayAdapter<AdditionalService>(mContext, 0) {

  inner class ViewHolder {
    var nameView: TextView? = null
    var valueView: TextView? = null
  }

  /**
   * When the list hands back aView, it is reused, so findViewById runs only on inflation. mContext
   * must be an Activity, or the inflater cast throws.
   */
  @SuppressLint("SetTextI18n")
  override fun getView(i: Int, aView: View?, viewGroup: ViewGroup?): View {

    val holder: ViewHolder
    val rowView: View

    if (null == aView) {
      holder = ViewHolder()
      rowView= (mContext as Activity).layoutInflater.inflate(R.layout.adapter_service_completed, viewGroup, false)!!
      holder.nameView = rowView.findViewById<View>(R.id.nameServiceCompletedTV) as TextView
      holder.valueView = rowView.findViewById<View>(R.id.valueServiceCompletedTV) as TextView
      rowView.tag = holder
    } else {
      rowView = aView
      holder = rowView.tag as ViewHolder
    }

    val item = getItem(i)
    if (item != null) {
      // The match is exact and case-sensitive: type "Compulsory" shows name "Wash" as "Wash*",
      // while "compulsory" shows plain "Wash".
      if (item.type.equals("Compulsory", false)) {
        holder.nameView!!.text = item.name + "*"
      } else {
        holder.nameView!!.text = item.name
      }
      holder.valueView!!.text = NumberFormatter.formatCurrency(currency, item.fee)
    }
    return rowView
  }


}
