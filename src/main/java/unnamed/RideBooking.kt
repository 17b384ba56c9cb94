/*
 * Holds one booked ride's details and fare settings as mutable serializable fields, and works out
 * the fare breakdown from them. getSubTotal adds the fare, the surcharge and the optional
 * heavy-traffic, other and toll amounts, then stores the result in subTotal. The tax, tip, tech
 * fee, commission and promo getters read that stored subTotal when they compute percentages, so
 * getSubTotal has to run before getTotal for those parts to match the current fare. While
 * actualFare is false, most charges come from stored flat amounts instead. The companion object
 * maps payment-type and canceller strings to string resource ids.
 */
package unnamed

import android.text.TextUtils
import java.io.Serializable
import java.util.Locale
import java.util.TimeZone

/**
 * Java serialization of a booking only succeeds if the objects held in its fields, including the
 * lists and the nested address and card objects, are serializable too.
 */
class RideBooking : Serializable {

    var bookId: String? = null
    var psgEmail: String? = null
    var bookFrom: String? = null
    var customerName: String? = null
    var destination: String? = null
    var pickup: String? = null
    var pickupTime: String? = null
    var approvalCode: String? = null
    var token: String? = null
    var passengerAvatar: String? = null
    /**
     * Starts as an empty string rather than null, unlike the other text fields.
     */
    var carTypeService: String? = ""
    var techFee = 0.0
    var techFeeType: String? = null
    var techFeeActive = false
    var techFeeValue = 0.0
    var tax = 0.0
    var taxFee = 0.0
    var taxActive = false
    var taxValue = 0.0
    var tip = 0.0
    var tipFee = 0.0
    var tipActive = false
    /**
     * -1.0 marks "no manual override" for both taxEdit and tipEdit; any other value, including
     * 0.0, replaces the computed tax or tip.
     */
    var taxEdit = -1.0
    var tipEdit = -1.0
    var editBasicFare = false
    var actualFare = false
    var airportSurcharge = 0.0
    var heavyTraffic = 0.0
    var meetDriverFee = 0.0
    var fare = 0.0
    var rushHour = 0.0
    var isHeavyTraffic = false
    var subTotal = 0.0
    var total = 0.0
    var airportActive = false
    var rushHourActive = false
    var heavyTrafficActive = false
    var meetDriverActive = false
    var otherFees = 0.0
    var otherFeeActive = false
    var isMinimum = 0
    var minimum = 0.0
    var isPending = false
    var promoCode: String? = null
    var couponValue = 0.0
    var couponType: String? = null
    var promoAmount = 0.0
    var bookingFee = 0.0
    /**
     * Counts as active only when it is exactly 1, as isBookingFeeActive shows.
     */
    var bookingFeeActive = 0
    var currencyISO: String? = null
    var paidBy: String? = null
    var paymentType = 0
    var editTax = false
    var editTip = false
    var editOtherFees = false
    var addNote = false
    var receiptComment: String? = null
    var canceller: String? = null
    var tollFee = 0.0
    var tollFeeActive = false
    var completedTime: String? = null
    var transactionStatus: String? = null
    var serviceActive = false
    var paymentStatus: String? = null
    var rideSharing = false
    var isVipPassenger = false
    var pricingType = 0
    var additionalServices: List<AdditionalService>? = null
    var shortTripChanged = false
    var extraDestination: List<Destination>? = null
    var otherFeesDetails = ""
    var tollFeeLimitDriverInputActive = false
    var otherFeeLimitDriverInputActive = false
    var tollFeeDriverCanInput = 0.0
    var otherFeeDriverCanInput = 0.0
    var qrName: String? = null
    var qrImage: String? = null
    var travellerSignature = false
    var rating = false
    var trackingLog = false
    var distanceTour = 0.0

    var totalCharged = 0.0

    var surchargeType: String? = null
    var surchargeFee = 0.0
    var surchargeParameter = 0.0
    var dynamicSurcharge = 0.0
    var serviceFee = 0.0
    var commissionType: String? = null
    var commissionValue = 0.0
    var partnerCommission = 0.0
        /**
         * Only code inside this class can assign it.
         */
        private set
    /**
     * Has no public setter; callers read it through getTimeZoneDestination, which supplies a
     * fallback.
     */
    private var timeZoneDestination: String? = null
    var dispatchRideSharing: Boolean? = false
    var otherFeeDetail: String? = null
    var creditInfo: CreditCard? = null
    var authAmount = 0.0
    var destinationAddressDetails: BookingLocation.AddressDetails? = null
    var pickupAddressDetails: BookingLocation.AddressDetails? = null
    /**
     * Example: fare 20, surchargeValue 12, heavyTraffic 3 applied, otherFee 1 and toll 2 give 38.
     * Storing the result in subTotal is what the percentage getters depend on, and reading
     * surchargeValue here also rewrites dynamicSurcharge.
     */
    fun getSubTotal(heavyTrafficApplied: Boolean, otherFee: Double, toll: Double): Double {
        subTotal = fare + surchargeValue + (if (heavyTrafficApplied) heavyTraffic else 0.0) + otherFee + toll
        return subTotal
    }

    fun getTotal(subTotalAmount: Double, airportApplied: Boolean, otherAmount: Double, currency: FleetInfo.RoundingCurrency?): Double {
        // subTotalAmount is only added once here; the tax, tip, tech fee, commission and promo
        // parts use the stored subTotal field, not this parameter. The promo is subtracted last.
        val total = subTotalAmount + (if (airportApplied) airportSurcharge else 0.0) + (if (meetDriverActive) meetDriverFee else 0.0) + otherAmount + taxValueBaseOnSubTotal + tipValue + getTechFeeValue + getCommissionValue - promoValueBaseOnSubTotal
        // With no rounding currency, the total is rounded to two decimal places and a null mode is
        // passed.
        val numberOfDigits = if (currency == null) 2 else currency.digits
        // A negative total, for example a promo larger than every other charge, becomes 0.0
        // without rounding.
        return if (total >= 0) NumberFormatter.instance.roundWithMode(total, numberOfDigits, currency?.mode) else 0.0
    }

    /**
     * Treated as a percentage only when techFeeType is set and is not "amount" (any case); a null
     * type counts as a flat amount. Example: subTotal 38 and techFeeValue 5 as a percentage give
     * 1.9. The setter stores the raw rate or amount, so reading the value back can return the
     * computed fee, not the number that was set.
     */
    var getTechFeeValue: Double
        get() {
            if (!techFeeActive) return 0.0
            return if (techFeeType != null && !techFeeType!!.equals("amount", true))
                NumberFormatter.instance.roundToPlaces(subTotal * techFeeValue / 100, 2)
            else techFeeValue
        }
        set(fee) {
            techFeeValue = fee
        }
    /**
     * Until the actual fare is known, this returns the flat bookingFee. After that it follows the
     * same amount-or-percent rule as the tech fee, using commissionType and commissionValue.
     */
    val getCommissionValue: Double
        get() {
            if (!actualFare) {
                return bookingFee
            }
            return if (commissionType != null && !"amount".equals(commissionType, true))
                NumberFormatter.instance.roundToPlaces(subTotal * commissionValue / 100, 2)
            else commissionValue
        }
    /**
     * Checks run in order: inactive gives 0, then a manual override, then the flat taxFee before
     * the actual fare, and otherwise a percentage of the stored subTotal. Example: 38 at 10 gives
     * 3.8.
     */
    val taxValueBaseOnSubTotal: Double
        get() {
            if (!taxActive) return 0.0
            if (taxEdit != -1.0) {
                return taxEdit
            }
            return if (!actualFare) {
                taxFee
            } else
                NumberFormatter.instance.roundToPlaces(subTotal * taxValue / 100, 2)
        }
    /**
     * Follows the same order as the tax, using tipEdit, tipFee and tip as the percentage.
     */
    val tipValue: Double
        get() {
            if (!tipActive) return 0.0
            if (tipEdit != -1.0) {
                return tipEdit
            }
            return if (!actualFare) {
                tipFee
            } else
                NumberFormatter.instance.roundToPlaces(subTotal * tip / 100, 2)
        }
    /**
     * There is no active flag here. Before the actual fare, promoAmount is used. After it, a
     * subTotal or couponValue of zero or less gives 0, a couponType of "amount" gives a flat
     * couponValue, and any other type is a percentage. Example: 10 on a subTotal of 38 gives 3.8.
     */
    val promoValueBaseOnSubTotal: Double
        get() {
            if (!actualFare) {
                return promoAmount
            }
            return if (subTotal <= 0 || couponValue <= 0) 0.0 else if ("amount".equals(couponType!!, true)) couponValue else NumberFormatter.instance.roundToPlaces(subTotal * couponValue / 100, 2)
        }
    val isBookingFeeActive: Boolean
        get() = bookingFeeActive == 1

    /**
     * The percentage surcharge is taken from the fare, not the subtotal. Example: fare 20 with a
     * 10 percent surcharge gives 2.0, and a surchargeParameter of 1.5 adds (1.5 - 1) * 20 = 10.0,
     * so the result is 12.0. A parameter below 1.0 adds nothing.
     */
    val surchargeValue: Double
        get() = if (!actualFare) rushHour else {
            val fee = if ("percent".equals(surchargeType, true)) NumberFormatter.instance.roundToPlaces(fare * surchargeFee / 100, 2) else surchargeFee
            // Because this getter writes dynamicSurcharge, that field only holds the result of the
            // latest read made while actualFare is true.
            dynamicSurcharge = if (surchargeParameter >= 1.0) NumberFormatter.instance.roundToPlaces((surchargeParameter - 1) * fare, 2) else 0.0
            fee + dynamicSurcharge
        }

    // Falls back to the device time zone when the destination has none.
    fun getTimeZoneDestination(): String = if (TextUtils.isEmpty(timeZoneDestination)) {
        TimeZone.getDefault().id
    } else {
        timeZoneDestination!!
    }

    companion object {
        /**
         * 0: Cash
         * 1: Pass take card
         * 2: Input Credit card by mobile app
         * 3: Fleet Card
         * 4: Swipe Card
         */

        const val PAY_BY_CASH = 0
        const val PAY_BY_PASSENGER = 1
        const val PAY_BY_INPUT = 2
        const val PAY_BY_FLEET_CARD = 3
        const val PAY_BY_SWIPE_CARD = 4
        const val PAY_BY_DIRECT_BILLING = 6
        const val PAY_BY_PRE_PAID = 8
        const val PAY_BY_QR_CODE = 9
        const val PAY_BY_APPLE = 10
        const val PAY_BY_DMC_CARD = 12
        const val PAY_BY_PAX_WALLET = 13
        const val PAY_BY_TNG_WALLET = 14
        /**
         * ============== Payment Type of Booking ===================
         */

        const val CASH = "cash"
        const val CREDIT = "credit"
        const val PREPAID = "prepaid"
        const val CORPORATE_CARD = "corporatecard"
        const val MDISPATCHER_CARD = "mdispatchercard"
        const val FLEET_CARD = "fleetcard"
        const val DIRECT_INVOICING = "directbilling"
        const val QR_CODE = "qrcode"
        const val PAX_WALLET = "paxwallet"
        const val TNG_WALLET = "tngewallet"
        const val APPLE_PAY = "applepay"
        const val PAY_DMC_CARD = "creditcardexternal"
        const val CAB_HAILING = "Car-hailing"

        // ============== Cancelled Booking By ===================
        const val CANCELED = "canceled"
        const val CANCELED_BY_DISPATCH = "dispatch"
        const val CANCELED_BY_MDISPATCHER = "mdispatcher"
        const val CANCELED_BY_DRIVER = "driver"
        const val CANCELED_BY_PASSENGER = "passenger"
        const val CANCELED_BY_PARTNER = "partner"
        const val CANCELED_BY_WB = "webbooking"
        const val CANCELED_BY_CC = "cc"
        const val CANCELED_BY_API = "api"
        const val CANCELED_BY_CORPORATE_ADMIN = "corpad"
        const val CANCELED_BY_DMC = "dmc"
        const val NO_SHOW = "noshow"
        const val CANCELED_TIMEOUT = "timeout"
        const val INCIDENT = "incident"

        // Maps a payment type (and, for canceled bookings, the canceller) to a string resource id.
        fun getPaymentLabelRes(paymentType: String?, cancelledBy: String?): Int {
            // Lowercasing with Locale.US makes matching ignore case without depending on the
            // device's locale rules. A null payment type skips every branch and reaches the
            // default.
            when (paymentType?.lowercase(Locale.US)) {
                CASH -> return 2131689656
                // The canceller is matched the same way; an unknown or null canceller gets the
                // same id as a passenger cancellation.
                CANCELED -> when (cancelledBy?.lowercase(Locale.US)) {
                    CANCELED_BY_DISPATCH -> return 2131689639
                    CANCELED_BY_MDISPATCHER -> return 2131689640
                    CANCELED_BY_DRIVER -> return 2131689646
                    CANCELED_BY_PARTNER -> return 2131689647
                    CANCELED_BY_WB -> return 2131689650
                    CANCELED_BY_CC -> return 2131689644
                    CANCELED_BY_API -> return 2131689643
                    CANCELED_BY_CORPORATE_ADMIN -> return 2131689750
                    CANCELED_BY_DMC -> return 2131689645
                    CANCELED_TIMEOUT -> return 2131689649
                    CANCELED_BY_PASSENGER -> return 2131689648
                    else -> return 2131689648
                }
                NO_SHOW -> return 2131690242
                CREDIT -> return 2131690287
                PAY_DMC_CARD -> return 2131689756
                PREPAID -> return 2131689752
                CORPORATE_CARD -> return 2131689751
                MDISPATCHER_CARD -> return 2131690270
                QR_CODE -> return 2131690307
                FLEET_CARD -> return 2131690086
                PAX_WALLET -> return 2131690506
                TNG_WALLET -> return 2131690438
                DIRECT_INVOICING -> return 2131689785
                INCIDENT -> return 2131690136
                APPLE_PAY -> return 2131690280
                else -> return 2131689711
            }
        }
    }
}
