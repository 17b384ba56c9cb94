/*
 * Fills spinner rows with Country data, both for the closed spinner and its drop-down list, from a
 * single row layout. Each method either inflates a new row and stores a ViewHolder in its tag, or
 * reuses a recycled row and reads that holder back, then writes the item's name, code and flag
 * into it. The resource id 0 passed to ArrayAdapter goes unused because both row methods are
 * overridden, and items arrive through ArrayAdapter's own add methods.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.ralvalix.driver.R

internal class CountryAdapter(context: Context) : ArrayAdapter<Country>(context, 0) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val resultView: View
        val viewHolder: ViewHolder
        // A null convertView means there is no recycled row; inflating with attachToRoot false
        // applies the parent's layout params while leaving the attaching to the spinner.
        if (convertView == null) {
            val view = inflater.inflate(R.layout.country_spinner_item, parent, false)
            viewHolder = ViewHolder().also {
                it.flagView = view.findViewById(R.id.iv_country_spinner_flag)
                it.nameView = view.findViewById(R.id.tv_country_spinner_country_name)
                it.codeView = view.findViewById(R.id.tv_country_spinner_country_code)
            }
            resultView = view
            view.tag = viewHolder
        } else {
            resultView = convertView
            // This cast holds only for rows made by this adapter, since only the inflate branch
            // sets the tag.
            viewHolder = resultView.tag as ViewHolder
        }

        // If getItem returns null, the recycled row keeps the text and flag from its earlier item.
        getItem(position)?.let { country ->
            viewHolder.nameView.text = country.mName
            viewHolder.codeView.text = country.mCountryCodeStr
            viewHolder.flagView.setBackgroundResource(country.getResId(context))
        }

        return resultView
    }

    /**
     * Same steps as getDropDownView, but for the row shown while the spinner is closed.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val resultView: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val view = inflater.inflate(R.layout.country_spinner_item, parent, false)
            viewHolder = ViewHolder().also {
                it.nameView = view.findViewById(R.id.tv_country_spinner_country_name)
                it.codeView = view.findViewById(R.id.tv_country_spinner_country_code)
                it.flagView = view.findViewById(R.id.iv_country_spinner_flag)
            }
            resultView = view
            view.tag = viewHolder
        } else {
            resultView = convertView
            viewHolder = resultView.tag as ViewHolder
        }
        getItem(position)?.let { country ->
            viewHolder.nameView.text = country.mName
            viewHolder.codeView.text = country.mCountryCodeStr
            viewHolder.flagView.setBackgroundResource(country.getResId(context))
        }

        return resultView
    }

    /**
     * Each lateinit field throws if read before it is set, so a holder is usable only after the
     * inflate branch assigns all three.
     */
    inner class ViewHolder {
        lateinit var nameView: TextView
        lateinit var codeView: TextView
        lateinit var flagView: ImageView
    }
}
