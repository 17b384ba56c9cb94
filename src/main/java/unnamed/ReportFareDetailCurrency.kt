package unnamed

import java.io.Serializable

/** Filter of the fare detail report: payment type index, currency and the period ("yyyy-MM-dd HH:mm:ss"). */
class ReportFareDetailCurrency : Serializable {
    var type: Int? = null
    var currency: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
