/*
 * List adapter that shows each place prediction's description in a row inflated from
 * item_search_result. Rows are recycled through a holder stored in the view's tag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class LocationAdapter(mContext: Context) : ArrayAdapter<PlacePrediction>(mContext, 0) {

    /**
     * Holder for the list items.
     */
    inner class ViewHolder {
        var label: TextView? = null
    }

    /**
     * A new row is inflated only when there is no view to recycle. Its holder goes into the tag,
     * so recycled rows skip findViewById. The context must be an Activity, and the position must
     * hold an item.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val item = getItem(position)!!
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = (context as Activity).layoutInflater
                    .inflate(R.layout.item_search_result, parent, false)
            holder.label = convertView!!.findViewById<View>(R.id.labelTextView) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.label!!.text = item.description
        return convertView
    }

}
