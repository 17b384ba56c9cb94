/*
 * Builds request parameters in two shapes, org.json JSONObject and HashMap, with the builders
 * putting their arguments under fixed keys. reportQuery wraps the filters in a criteria map beside
 * fleetId and from/size paging, and several builders share it. QueryParams and ImageEncoder hold
 * further builders of the same kind. Points go out longitude first, whether through geo, geoList,
 * corner or written by hand. Many nullable arguments are sent as "" so that their key is always
 * present.
 */
package unnamed

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject

/**
 * Request bodies for RemoteDataSource: JSONObject for socket events, HashMap for HTTP bodies.
 * Geo arrays are [longitude, latitude].
 */
object ApiRequests {
    /**
     * Example: latitude 10.77 and longitude 106.70 give [106.70, 10.77]. No location gives an
     * empty array rather than no key.
     */
    private fun geo(location: Location?) = if (location == null) JSONArray() else JSONArray().put(location.longitude).put(location.latitude)
    /**
     * The same order as geo, as a list for the HashMap bodies.
     */
    private fun geoList(location: Location?): List<Double> = if (location == null) listOf() else listOf(location.longitude, location.latitude)

    /** Report-server query: paging plus fleet and a criteria object. */
    private fun reportQuery(fleetId: String, from: Int, size: Int, criteria: Map<String, Any?>) =
        hashMapOf<String, Any>("fleetId" to fleetId, "from" to from, "size" to size, "criteria" to criteria)

    /**
     * org.json's put drops the key when the value is null, so a null message or id leaves that key
     * out of the object.
     */
    fun buildBookMessage(psgUserId: String, fleetId: String, bookId: String, psgPhone: String, message: String?, id: String?, bookFrom: String): JSONObject =
        JSONObject().put("psgUserId", psgUserId).put("fleetId", fleetId).put("bookId", bookId).put("psgPhone", psgPhone)
            .put("message", message).put("id", id).put("bookFrom", bookFrom)

    private fun corner(point: LatLng?): List<Double> = if (point == null) listOf() else listOf(point.longitude, point.latitude)

    fun buildBoundingBoxQuery(farLeft: LatLng?, nearRight: LatLng?, zoom: Int) =
        hashMapOf<String, Any>("farLeft" to corner(farLeft), "nearRight" to corner(nearRight), "zoom" to zoom)

    fun buildChangePasswordParams(currentPassword: String, newPassword: String): JSONObject =
        JSONObject().put("currentPassword", currentPassword).put("newPassword", newPassword)

    /**
     * A null token goes out as "", so the key is always present.
     */
    fun buildDeviceToken(deviceToken: String?): JSONObject = JSONObject().put("deviceToken", deviceToken ?: "")

    /**
     * start and number become the report's from and size.
     */
    fun buildDriverEarningsQuery(start: Int, fleetId: String, driverId: String?, number: Int, currency: String) =
        reportQuery(fleetId, start, number, mapOf("driverId" to (driverId ?: ""), "currency" to currency))

    fun buildGeoQuery(vehicleType: String, location: Location?) = hashMapOf<String, Any>("vehicleType" to vehicleType, "geo" to geoList(location))

    fun buildMailReportQuery(email: String, startDate: String, endDate: String, reportType: Int, currency: String): JSONObject =
        JSONObject().put("email", email).put("startDate", startDate).put("endDate", endDate).put("reportType", reportType).put("currency", currency)

    fun buildPageParams(size: Int, page: Int, hasVehicleType: Boolean): JSONObject =
        JSONObject().put("page", page).put("size", size).put("hasVehicleType", hasVehicleType)

    /**
     * Paging is fixed at from 0 and size 100 whatever the caller passes.
     */
    fun buildPaymentQuery(driverId: String?, fleetId: String, startDate: String, endDate: String, paymentType: Int, status: Int, category: Int, currencyIso: String?) =
        reportQuery(fleetId, 0, 100, mapOf("driverId" to (driverId ?: ""), "startDate" to startDate, "endDate" to endDate,
            "paymentType" to paymentType, "status" to status, "category" to category, "currency" to currencyIso))

    /**
     * A null queueId becomes "" and a null location an empty geo array.
     */
    fun buildQueueGeoParams(queueId: String?, location: Location?): JSONObject = JSONObject().put("queueId", queueId ?: "").put("geo", geo(location))

    /**
     * Latitude and longitude come in separately but are still written longitude first.
     */
    fun buildQueueListQuery(driverId: String, lat: Double, lng: Double): JSONObject =
        JSONObject().put("driverId", driverId).put("geo", JSONArray().put(lng).put(lat))

    /**
     * Same order as buildQueueListQuery.
     */
    fun buildQueueLocation(queueId: String, lat: Double, lng: Double): JSONObject =
        JSONObject().put("queueId", queueId).put("geo", JSONArray().put(lng).put(lat))

    /**
     * The type key is fixed to "referral".
     */
    fun buildReferralInvite(code: String, email: String, startDate: String, endDate: String, currency: String): JSONObject =
        JSONObject().put("type", "referral").put("code", code).put("email", email).put("startDate", startDate).put("endDate", endDate).put("currency", currency)

    fun buildReferralQuery(fleetId: String, code: String, startDate: String, endDate: String, start: Int, number: Int, currency: String) =
        reportQuery(fleetId, start, number, mapOf("code" to code, "startDate" to startDate, "endDate" to endDate, "currency" to currency))

    /**
     * A null userId is sent as "", and weekly goes as a boolean.
     */
    fun buildStatisticsQuery(userId: String?, startDate: String, endDate: String, driverId: String, currencyISO: String, weekly: Boolean) =
        hashMapOf<String, Any>("userId" to (userId ?: ""), "startDate" to startDate, "endDate" to endDate, "driverId" to driverId,
            "currencyISO" to currencyISO, "weekly" to weekly)

    fun buildTimeDriverQuery(fleetId: String, date: String, userId: String, currencyISO: String) =
        hashMapOf<String, Any>("fleetId" to fleetId, "date" to date, "userId" to userId, "currencyISO" to currencyISO)

    fun buildTransactionQuery(offset: Int, pageSize: Int, fleetId: String, userId: String, types: List<String>) =
        reportQuery(fleetId, offset, pageSize, mapOf("userId" to userId, "transactionType" to types))

    fun buildVehicleRequest(fleetId: String, vehicleType: String, dev: String): JSONObject =
        JSONObject().put("fleetId", fleetId).put("vehicleType", vehicleType).put("dev", dev)

    /**
     * time.first becomes "from" and time.second becomes "to".
     */
    fun buildZoneQuery(vehicleType: String, location: Location?, zoneIds: List<String>, time: Pair<String, String>) = hashMapOf<String, Any>(
        "vehicleType" to vehicleType, "geo" to geoList(location), "zoneIds" to zoneIds, "from" to time.first, "to" to time.second)

    /** fleetServers holds the client id and secret saved by the server screen. */
    fun putClientCredentials(fleetServers: Array<String>?, fleetId: String?, params: HashMap<String, Any>) {
        // getOrNull keeps a missing or short array from throwing: with a one-element array,
        // client_secret is "". The three keys overwrite any already in params.
        params["client_id"] = fleetServers?.getOrNull(0) ?: ""
        params["client_secret"] = fleetServers?.getOrNull(1) ?: ""
        params["fleetId"] = fleetId ?: ""
    }

    /**
     * The string goes under the key "avatar" as given.
     */
    fun wrapEncodedData(data: String): JSONObject = JSONObject().put("avatar", data)
}

/**
 * Same fleetId, from, size and criteria layout as reportQuery, with the user as the only filter.
 */
object QueryParams {
    fun buildDriverPageQuery(offset: Int, pageSize: Int, fleetId: String, userId: String) =
        hashMapOf<String, Any>("fleetId" to fleetId, "from" to offset, "size" to pageSize, "criteria" to mapOf("userId" to userId))
}

object ImageEncoder {
    /**
     * All 19 keys are always present: fleetId, iban and the two documents fall back to "", and
     * iban goes under the upper-case key "IBAN".
     */
    fun buildBankingInfoRequest(fleetId: String?, bankName: String, accountName: String, routingNumber: String, bankNumber: String, ssn: String,
                                document: String, birthDay: String, address: String, zipCode: String, city: String, state: String,
                                checkNumber: String, iban: String?, driverIc: String, phone: String, email: String,
                                verificationDocument: String?, additionalDocument: String?) = hashMapOf<String, Any>(
        "fleetId" to (fleetId ?: ""), "bankName" to bankName, "accountName" to accountName, "routingNumber" to routingNumber,
        "bankNumber" to bankNumber, "ssn" to ssn, "document" to document, "birthDay" to birthDay, "address" to address,
        "zipCode" to zipCode, "city" to city, "state" to state, "checkNumber" to checkNumber, "IBAN" to (iban ?: ""),
        "driverIc" to driverIc, "phone" to phone, "email" to email, "verificationDocument" to (verificationDocument ?: ""),
        "additionalDocument" to (additionalDocument ?: ""))

    /**
     * The type key is fixed to "receipt".
     */
    fun buildManualBookingNotice(email: String, bookId: String): JSONObject = JSONObject().put("type", "receipt").put("email", email).put("bookId", bookId)

    /**
     * Paged by page number and size rather than by a from offset, with driverId and userId in the
     * criteria.
     */
    fun buildUserPageQuery(page: Int, driverId: String, userId: String, pageSize: Int) =
        hashMapOf<String, Any>("page" to page, "size" to pageSize, "criteria" to mapOf("driverId" to driverId, "userId" to userId))
}
