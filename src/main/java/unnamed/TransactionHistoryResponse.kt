/*
 * Wraps a list of TransactionHistory entries as one Serializable response.
 */
package unnamed

import java.io.Serializable

data class TransactionHistoryResponse(
        val list: List<TransactionHistory>) : Serializable
