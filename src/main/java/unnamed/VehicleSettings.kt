package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * Settings of one vehicle type from the login reply's listVTConfig: ty = vehicle type, di = its
 * intercity routes, ch = car hailing, eb/ea = ETA before/after accepting, hp = heat map, hpm = hide
 * payment method.
 */
class VehicleSettings {
    var ty: String? = null
    var di: List<String>? = null
    var travelMode: String? = null
    var maxPassengers: Int = 0
    var hideDesRV: Boolean = false
    var ch: Boolean = false
    var hideDesOD: Boolean = false
    var marketplace: Boolean = false
    var intercity: Boolean = false
    var eb: Boolean = false
    var ea: Boolean = false
    var hp: Boolean = false
    var hpm: Boolean = false

    /** Reads a listVTConfig array; anything else gives an empty list. */
    fun get(json: JsonElement): List<VehicleSettings> =
        if (json.isJsonArray) Gson().fromJson(json, object : TypeToken<List<VehicleSettings>>() {}.type) else emptyList()
}
