/*
 * Spinner adapter that shows plain strings in a single-TextView row, both in the closed spinner
 * and in its drop-down list. Each method inflates spinner_row only for a new view and stores a
 * ViewHolder in the view's tag, so recycled rows skip the findViewById lookup. The context must be
 * an Activity, because its layout inflater is reached by a cast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ralvalix.driver.R

class BankInfoAdapter(context: Context) : ArrayAdapter<String>(context, 0) {
	override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: ViewHolder
		if (convertView == null) {
			view = (context as Activity).layoutInflater.inflate(
				R.layout.spinner_row,
				parent,
				false
			)
			holder = ViewHolder()
			holder.textView = view.findViewById<View>(R.id.textView) as TextView
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as ViewHolder
		}
		val item = getItem(i)
		val s = item as String
		holder!!.textView!!.text = s
		return view
	}

	override fun getDropDownView(i: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		val holder: ViewHolder
		if (convertView == null) {
			view = (context as Activity).layoutInflater.inflate(
				R.layout.spinner_row,
				parent,
				false
			)
			holder = ViewHolder()
			holder.textView = view.findViewById<View>(R.id.textView) as TextView
			view.tag = holder
		} else {
			view = convertView
			holder = convertView.tag as ViewHolder
		}
		val item = getItem(i)
		val s = item as String
		// This repeats getView's binding, so the two paths must keep the same holder layout.
		holder.textView!!.text = s
		return view
	}

	inner class ViewHolder {
		var textView: TextView? = null
	}
}
