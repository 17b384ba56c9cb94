/*
 * Gson type token that keeps List<VehicleType?>'s element type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class VehicleTypeListTypeToken internal constructor() : TypeToken<List<VehicleType?>?>()
