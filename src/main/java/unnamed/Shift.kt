package unnamed

import java.io.Serializable

/** The driver's shift (login reply's operation.shift): name, full-day flag and each weekday's hours. */
class Shift : Serializable {
    var shiftId: String? = null
    var name: String? = null
    var full: Boolean = false
    var mon: String? = null
    var tue: String? = null
    var wed: String? = null
    var thu: String? = null
    var fri: String? = null
    var sat: String? = null
    var sun: String? = null
}
