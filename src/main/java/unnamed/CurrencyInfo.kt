package unnamed

import java.io.Serializable

/**
 * Holds a currency's symbol and ISO code, both optional.
 */
data class CurrencyInfo (
    var symbol: String? = null,
    var iso: String? = null
) : Serializable
