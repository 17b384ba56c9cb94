/*
 * Holds one fleet's numeric fare, info and vehicle-type values, keyed by fleetId, as a
 * serializable record.
 */
package unnamed

import java.io.Serializable

data class FleetRevision(
    var vehicleType: Int = 0,
    var fareFlat: Int = 0,
    var fleetFare: Int = 0,
    var fleetInfo: Int = 0,
    var fleetId: String? = null,
    var fareLocation: Int = 0,
    var fareNormal: Int = 0
) : Serializable
