package unnamed

import android.content.Context
import java.io.Serializable

/**
 * One country of the phone country pickers, read from a line of assets/countries.dat or
 * R.string.country_line: "name,ISO code,dialling code[,priority]" (priority 0 marks the main
 * country of a dialling code shared by several). num is the line's position in the list.
 */
class Country(line: String, var mNum: Int) : Serializable {
    var mName: String? = null
    var mCountryISO: String? = null
    var mCountryCode: Int = 0
    var mCountryCodeStr: String? = null
    var mPriority: Int = 0

    init {
        val data = line.split(",")
        mName = data[0]
        mCountryISO = data.getOrNull(1)
        mCountryCode = data.getOrNull(2)?.trim()?.toIntOrNull() ?: 0
        mCountryCodeStr = "+$mCountryCode"
        mPriority = data.getOrNull(3)?.trim()?.toIntOrNull() ?: 0
    }

    /** The country's flag drawable, flag_<iso> (e.g. flag_us), or 0 when the app has none. */
    fun getResId(context: Context): Int = context.resources.getIdentifier(
        "flag_" + mCountryISO.orEmpty().lowercase(), "drawable", context.packageName
    )
}
