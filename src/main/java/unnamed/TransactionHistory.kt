/*
 * Describes one transaction with an optional reason and timestamp, a type code, an amount and a
 * currency.
 */
package unnamed

import java.io.Serializable

data class TransactionHistory(
        val reason: String?,
        val dateAndTime: String?,
        val type: Int,
        val amount: Double,
        val currency: String) : Serializable
