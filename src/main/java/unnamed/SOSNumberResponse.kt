/*
 * Wraps a single SOS phone number in a Serializable response value.
 */
package unnamed

import java.io.Serializable

data class SOSNumberResponse(
    var SOSPhoneNumber: String = ""
) : Serializable
