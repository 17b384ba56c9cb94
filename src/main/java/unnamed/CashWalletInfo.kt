/*
 * Holds one page of the wallet history reply. list stays null until it is filled and total
 * defaults to 0; each Item is Serializable, so an entry can travel in a Bundle.
 */
package unnamed

import java.io.Serializable

/** Reply of POST {report}/api/v1/report/transaction-history: one page of cash-wallet transactions. */
class CashWalletInfo : BaseResponse() {
    var list: List<Item>? = null
    var total: Int = 0

    class Item : Serializable {
        var date: String? = null
        var type: String? = null
        var bookId: String? = null
        var receiverAccount: String? = null
        var currencyISO: String? = null
        var amount: Double = 0.0
    }
}
