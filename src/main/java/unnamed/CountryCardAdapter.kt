/*
 * Adapter for a spinner-style list of strings. It renders the selected item and each drop-down row
 * with the same card_header_layout title view, and reuses recycled views through a ViewHolder
 * stored in the view tag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Passes 0 as the layout resource because both view methods inflate their own layout. The context
 * must be an Activity, since it is cast to one to get its layout inflater.
 */
class CountryCardAdapter (context: Context) : ArrayAdapter<String?>(
    context, 0
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            view = (context as Activity).layoutInflater.inflate(R.layout.card_header_layout, parent, false)
            holder = ViewHolder()
            holder.textView = view.findViewById<View>(R.id.title_text) as TextView
            view.tag = holder
        } else {
            view = convertView
            // A recycled view here always carries the ViewHolder set when it was inflated, so this
            // cast and the later non-null assertion hold.
            holder = convertView.tag as ViewHolder
        }
        val name = getItem(position)
        holder.textView!!.text = name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            view = (context as Activity).layoutInflater.inflate(R.layout.card_header_layout, parent, false)
            holder = ViewHolder()
            holder.textView = view.findViewById<View>(R.id.title_text) as TextView
            view.tag = holder
        } else {
            view = convertView
            // Same recycling path as getView, so drop-down rows look identical to the selected
            // item.
            holder = convertView.tag as ViewHolder
        }
        val title = getItem(position)
        holder.textView!!.text = title
        return view
    }

    inner class ViewHolder {
        var textView: TextView? = null
    }
}
