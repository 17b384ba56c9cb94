package unnamed

import java.io.Serializable

/**
 * Serializable emergency contact for a user, with a phone number and an auto-alert flag.
 */
data class EmergencyContact(
    var _id: String = "",
    var __v: Int? = null,
    var userId: String = "",
    var name: String = "",
    var phone: PhoneNumber? = null,
    var autoAlert: Boolean = false
) : Serializable
