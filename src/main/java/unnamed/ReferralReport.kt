package unnamed

import java.io.Serializable

/** One booking of a referred passenger in the referral earnings report, with what it earned the driver. */
class ReferralReport : Serializable {
    var bookingId: String? = null
    var customerName: String? = null
    var date: String? = null
    var currencyISO: String? = null
    var subTotal: Double = 0.0
    var referralEarning: Double = 0.0
    /** "percent" or a fixed amount. */
    var referralType: String? = null
    var referralPercent: Double = 0.0
    var isReferralMaxAmount: Boolean? = null
    var referralMaxAmount: Double = 0.0
}
