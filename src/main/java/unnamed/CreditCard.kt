/*
 * Holds one stored payment card with its zone, gateway and pending-action data, and defines card
 * identity by token alone. Because equals and hashCode are overridden, no other field plays a part
 * in equality. Two cards with different masks but the same token are equal in sets and maps.
 */
package unnamed

import android.text.TextUtils
import java.io.Serializable

data class CreditCard(var cardHolder: String? = null,
                      var cardMask: String? = null,
                      var expiredDate: String? = null,
                      var cvv: String? = null,
                      var postalCode: String? = null,
                      var qrcodeImageUrl: String? = null,
                      var _id : String? = null,
                      var crossToken: String? = null, // used for cards from different zone
                      var localFleetId: String? = null,
                      var localToken: String? = null,
                      var cardType : String? = null,
                      var privateKeys : String? = null,
                      var gateway : String? = null,
                      var clientId : String? = null,
                      var chargeCode : String? = null,
                      var isDefault: Boolean = false,
                      private var isCrossZone: Boolean = false,
                      var action: Int = 0,
                      var type: Int = 0): Serializable {
    /**
     * True when the stored flag is set or a non-empty crossToken exists, so a card that has only a
     * crossToken still reports cross-zone.
     */
    fun isCrossZone(): Boolean = isCrossZone || !TextUtils.isEmpty(crossToken)

    override fun equals(other: Any?): Boolean {
        return if (other is CreditCard) {
            // Reads the stored flag, not isCrossZone(), so a card whose flag is false compares by
            // localToken even when it has a crossToken.
            if (isCrossZone) crossToken == other.crossToken else localToken == other.localToken
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return (if (isCrossZone) crossToken else localToken)?.hashCode() ?: 0
    }

    companion object {
        const val PERSONAL = 0
        const val CORPORATE = 1
        const val CASH = 2
        const val DIRECT_BILLING = 3
        const val FLEET_CARD = 4
        const val PRE_PAID = 5
        const val WALLET = 6

        const val ACTION_ADD = 0
        const val ACTION_UPDATE = 1
        const val ACTION_DELETE = 2
        const val ACTION_DEFAULT = 3
        const val ACTION_CANCEL = -1
    }
}
