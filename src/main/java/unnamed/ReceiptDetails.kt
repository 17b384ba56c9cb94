package unnamed

import java.io.Serializable

/** Reply of POST /api/v3/intercity/trips: code "Success" or "NotEnoughBalanceForAll", and the trip offered. */
class ReceiptDetails : Serializable {
    var code: String? = null
    var trip: Trip? = null
}
