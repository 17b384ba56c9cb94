package unnamed

import java.io.Serializable

/**
 * Bus event posted when the earnings report switches to another currency.
 */
class SerializableHolder : Serializable
