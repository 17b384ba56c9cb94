package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The vehicle the driver works with (login reply's operation.vehicle; Operation table's V_ columns). */
class Vehicle : Serializable {
    var vehicleId: String? = null
    var vehicleType: String? = null
    var plateNumber: String? = null
    var vhcId: String? = null
    @SerializedName("hwMetered")
    var isHwMetered: Boolean = false
}
