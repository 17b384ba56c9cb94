package unnamed

/** Reply of POST {report}/api/v1/report/driver-earning: the driver's earning for the day. */
class EarningResponse : BaseResponse() {
    var currencyISO: String? = null
    var total: Double = 0.0
}
