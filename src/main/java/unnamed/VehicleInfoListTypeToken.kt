/*
 * Gson type token that keeps List<VehicleInfo?>'s element type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class VehicleInfoListTypeToken internal constructor() : TypeToken<List<VehicleInfo?>?>()
