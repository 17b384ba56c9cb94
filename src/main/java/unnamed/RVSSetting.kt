/*
 * Compares a stored settings snapshot with a newer one to decide whether anything changed.
 * isChanged compares the counters and version directly and hands the fleet list to
 * isFleetInfoChanged. That method matches fleets by fleetId and compares every fare and info
 * field.
 */
package unnamed

import java.io.Serializable

data class RVSSetting(var userInfo: Int = 0,
                           var operation: Int = 0,
                           var inbox: Int = 0,
                           var maskedPhoneNumber: Int = 0,
                           var version: String = "4.6.4404",
                           var fleetInfo: List<FleetRevision>? = null) : Serializable {


    // Each fleet is compared with the fleet of the same id; a missing list or fleet counts as changed.
    private fun isFleetInfoChanged(otherFleets: List<FleetRevision>?): Boolean {
        // A null list on either side returns true, so two settings that both lack fleet info still
        // count as changed.
        fleetInfo?.let {
            otherFleets?.let {
                for (current in fleetInfo!!) {
                    if (otherFleets.none { it.fleetId == current.fleetId }) return true
                    for (other in otherFleets) {
                        if (current.fleetId == other.fleetId) {
                            if (!(current.fleetInfo == other.fleetInfo
                                    && current.fareFlat == other.fareFlat
                                    && current.fareLocation == other.fareLocation
                                    && current.fareNormal == other.fareNormal
                                    && current.fleetFare == other.fleetFare
                                    && current.vehicleType == other.vehicleType)) return true
                        }
                    }
                }
                // Every fleet here has an unchanged match; an empty list counts as unchanged.
                return false
            }
            return true
        }
        return true
    }

    /**
     * A null other counts as changed. inbox does not take part in the comparison.
     */
    fun isChanged(other: RVSSetting?): Boolean {
        if (other == null) return true
        val diffUserInfo = (other.userInfo != userInfo)
        val diffVersion = (other.version != version)
        // Runs on other's list with this list as the argument, so each of other's fleets must find
        // an equal fleet here. For example, other with fleets A and B against this with only A
        // returns true.
        val diffFleet = other.isFleetInfoChanged(fleetInfo)
        val diffOperation = (other.operation != operation)
        val diffMaskedNumber = (other.maskedPhoneNumber != maskedPhoneNumber)
        return diffUserInfo || diffVersion || diffFleet || diffOperation || diffMaskedNumber
    }

}
