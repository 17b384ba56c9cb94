/*
 * Sends the driver app's server requests over two channels. One is HTTP calls through appApi,
 * built on the base strings that dbSource returns. The other is named socket events through the
 * Repository held as socket. Most HTTP calls run inside retryIO. On an "invalid_request" error it
 * starts refreshToken, waits on the shared refreshJob and runs the call a second time.
 * refreshToken builds its request with fetchAccessToken and saves the returned DeviceToken through
 * dbSource. checkFleetCode reads and fills the stored registration config. The two cancel calls
 * report their returnCode on the socket's bus and may delete the stored booking.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppConfig.Callback
import io.socket.client.IO
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * One instance per injection graph, but the refresh state lives in the companion, so every
 * instance shares it. The socket-backed Repository and dbSource are shared with whatever else
 * injects them.
 */
@Singleton
class RemoteDataSource @Inject constructor(
    private val appApi: RideApi,
    private val gson: Gson,
    private val socket: Repository,
    private val dbSource: DriverDataStore,
) {
    /**
     * This is a getter, not a stored value, so dbSource.getCountry() is read again on every
     * request. A value saved later takes effect on the next call. Each endpoint appends a path
     * that starts with "/", so a stored "X" gives "X/api/v3/booking/get_info".
     */
    private val serverUrl get() = dbSource.getCountry()
    /**
     * This is also re-read on each use. It is the base for the "/api/v1/report/..." paths and the
     * InboxContent path, while the other HTTP endpoints use serverUrl.
     */
    private val reportServerUrl get() = dbSource.getFleetCode()

    companion object {
        // It is null until the first refreshToken call. refreshToken assigns it while holding the
        // companion lock, and retryIO joins it. Because it sits in the companion, every caller
        // waits on the same refresh.
        private var refreshJob: Job? = null
    }

    // Retries the call once after refreshing the token when the server rejects the request as invalid.
    internal suspend fun <T> retryIO(block: suspend () -> T): T {
        return try {
            // This is the first attempt. Any Throwable is caught here, but only HttpException is
            // inspected. Everything else, including coroutine cancellation, is rethrown unchanged
            // further down.
            block()
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> {
                    // APIErrorResponse.mapError converts the HTTP failure. Only when the result is
                    // an APIErrorResponse is its error field compared. Any other mapped value is
                    // thrown in place of the original HttpException.
                    when (val jsonException = APIErrorResponse.mapError(e)) {
                        is APIErrorResponse -> {
                            if (jsonException.error == "invalid_request") {
                                refreshToken()
                                // refreshToken() only launches the refresh and returns at once.
                                // This waits for the shared refresh job to finish so the new
                                // token is fetched and saved before the retry.
                                refreshJob?.join()
                                // The second attempt is not guarded. A second failure, even
                                // another "invalid_request", goes straight to the caller, so each
                                // call runs at most twice.
                                block()
                            } else {
                                // For any error other than "invalid_request", callers receive the
                                // mapped APIErrorResponse rather than the HttpException.
                                throw jsonException
                            }
                        }

                        else -> {
                            throw jsonException
                        }
                    }
                }

                else -> {
                    throw e
                }
            }
        }
    }

    fun refreshToken() {
        // The lock is the companion object, so the active check and the assignment happen as one
        // step across threads and instances. A caller arriving while a refresh runs returns at
        // once and can wait for that same job through refreshJob.
        synchronized(RemoteDataSource) {
        if (refreshJob?.isActive == true) {
            return
        }
        // The job runs in a new IO scope. fetch calls fetchAccessToken with an empty map.
        // saveCallResult turns the DeviceToken into a JSON string with a fresh Gson rather than
        // the injected one and stores it with saveTokenResponse. The returned Job is kept so
        // retryIO can join it.
        refreshJob = networkBoundResource(
            viewModelScope = CoroutineScope(Dispatchers.IO), fetch = {
                val params = HashMap<String, Any>()
                fetchAccessToken(params)
            }, saveCallResult = { tokenResponse: DeviceToken ->
                val strToken = Gson().toJson(tokenResponse)
                dbSource.saveTokenResponse(strToken)
            }
        )
        }
    }

    fun isConnected(): Boolean = socket.isConnected()

    suspend fun checkFleetCode(country: String, fleetCode: String): Resource<RegistrationConfig?> {
        val params = HashMap<String, Any>()
        params["fleetId"] = fleetCode
        // The lookup is keyed by fleetCode and country. A stored config returns before any
        // request, so a known fleet is not rechecked with the server here.
        val config = dbSource.getRegistrationConfig(fleetCode, country)
        if (config != null) {
            return Resource.success(config)
        }
        // The caller's country string is used as the base instead of serverUrl. The call is not
        // wrapped in retryIO, so an HTTP failure is thrown to the caller with no token refresh.
        val response = appApi.updateProfile(country + "/api/fleet/info", params)
        // Only an active fleet's 200 response is stored; a refused fleet leaves the stored server and fleet as they were.
        if (response.returnCode == 200 && response.isActive) {
            // The caller's country is saved next to response.country and response.countryCode.
            // Both values reach the store together.
            dbSource.saveFleetRegistration(
                fleetCode,
                response.isPassword,
                response.isSmsVerifyDriver,
                response.regBy,
                response.isActive,
                country,
                response.country,
                response.countryCode,
                response.isShowSignUpLink,
                response.termAndPolicy
            )
        }
        // Re-reads the store so the result is the saved form; an inactive fleet's reply is handed back as it
        // came, and after a non-200 response this is normally success(null), since the first lookup found nothing.
        return Resource.success(dbSource.getRegistrationConfig(fleetCode, country) ?: response.takeIf { it.returnCode == 200 })
    }

    fun connectSocket(server: String) {
        // This is a no-op while connected. The server argument is ignored then, so an existing
        // connection to a different server is kept.
        if (socket.isConnected()) {
            return
        }
        // The socket decodes replies with the injected gson and connects with default IO.Options.
        socket.connect(server, gson, IO.Options())
    }

    fun login(queries: JSONObject, listener: Callback?) {
        // This is fire-and-forget on a new IO scope. The method returns before the login finishes,
        // and the outcome reaches only the listener.
        CoroutineScope(Dispatchers.IO).launch {
            socket.login(queries, listener)
        }
    }

    suspend fun logout(params: JSONObject): Any {
        // Each socket call passes an event name, a payload and the type to decode the reply into.
        // None of them go through retryIO, so the token refresh never applies to socket calls.
        return socket.request("logout", params, Any::class.java)
    }

    suspend fun getTokenMapProvider(params: JSONObject): Any {
        return socket.requestPut(
            "getTokenMapProvider", params, Any::class.java
        )
    }

    suspend fun submitLocationBatch(params: JSONArray): Any {
        // The whole batch goes as one JSONArray payload under the "f1" event, via requestPost.
        return socket.requestPost("f1", params, Any::class.java)
    }

    fun disconnectSocket() {
        socket.disconnect()
    }

    suspend fun bookIn(): Int {
        // bookIn and bookOff send an empty JSONObject and decode the reply as Int.
        return socket.request("bookIn", JSONObject(), Int::class.java)
    }

    suspend fun bookOff(): Int {
        return socket.request("bookOff", JSONObject(), Int::class.java)
    }

    suspend fun editProfile(params: JSONObject): AvatarResponse {
        return socket.request("editProfile", params, AvatarResponse::class.java)
    }

    suspend fun denyBooking(params: JSONObject): Any {
        return socket.requestPost("deny", params, Any::class.java)
    }

    suspend fun checkDriverBalance(params: JSONObject): DepositInfo {
        return socket.requestPost(
            "checkDriverBalance", params, DepositInfo::class.java
        )
    }

    suspend fun acceptJob(queries: HashMap<String, Any>, isPre: Boolean): PagedRequest {
        // isPre picks the endpoint. true posts to serverUrl + "/api/v3/booking/accept_pre" through
        // listRides, and false posts to "/api/v3/booking/accept" through searchRides. Both decode
        // to PagedRequest.
        return if (isPre) {
            retryIO {
                appApi.listRides(serverUrl + "/api/v3/booking/accept_pre", queries)
            }
        } else {
            retryIO {
                appApi.searchRides(serverUrl + "/api/v3/booking/accept", queries)
            }
        }
    }

    suspend fun acceptJobAsync(params: JSONObject, isPre: Boolean): PagedRequest {
        // This is the socket counterpart of acceptJob. It uses "acceptPre" or "accept" with the
        // same PagedRequest result and no token retry.
        return if (isPre) {
            socket.request(
                "acceptPre", params, PagedRequest::class.java
            )
        } else {
            socket.request("accept", params, PagedRequest::class.java)
        }
    }

    suspend fun markReceived(params: JSONObject): Any {
        return socket.requestPost("received", params, Any::class.java)
    }

    suspend fun getMyTrips(params: JSONObject): ReservationTrips {
        // For targets such as a List, a class literal would lose the type arguments to erasure. A
        // Gson TypeToken subclass supplies the full Type to the socket layer.
        return socket.request(
            "getMyTrips", params, ReservationTripsTypeToken().type
        )
    }

    suspend fun getMaskedPhoneNumbers(params: String): ArrayList<String> {
        // Unlike most socket calls, the payload here is a plain String rather than a JSONObject.
        return socket.request(
            "getMaskedPhoneNumber",
            params,
            StringArrayListTypeToken().type
        )
    }

    suspend fun arriveBooking(params: JSONObject): CountdownResponse {
        return socket.request(
            "arrive_booking", params, CountdownResponse::class.java
        )
    }

    internal suspend fun fetchAccessToken(params: HashMap<String, Any>): DeviceToken {
        // Without stored driver info, no fields are added and the token request goes out with only
        // what the caller put in params. From refreshToken, that is an empty map.
        val info = dbSource.getGpsDriverInfo()
        if (info != null) {
            // getRadius() equal to 1 selects the password grant. Any other value selects
            // device_token. For example, with radius 1 and a null userName, "username" is sent as
            // "".
            if (dbSource.getRadius() == 1) {
                params["username"] = info.userName ?: ""
                params["password"] = info.password ?: ""
                params["grant_type"] = "password"
            } else {
                // The phone map is added only when phoneFormat is set. The grant type is
                // "device_token" either way.
                info.phoneFormat?.let {
                    val phone = HashMap<String, Any>()
                    phone["number"] = it.number
                    phone["country"] = it.country
                    params["phone"] = phone
                }
                params["grant_type"] = "device_token"
            }
            // In both grant branches, device_token is set from imei, or "" when imei is null.
            params["device_token"] = info.imei ?: ""
            // This runs after all grant fields are set, on the same params map, with the stored
            // fleet servers and the driver's fleetId.
            ApiRequests.putClientCredentials(dbSource.getFleetServers(), info.fleetId, params)
        }
        // This is not wrapped in retryIO. Inside the refresh job, an "invalid_request" would make
        // retryIO join refreshJob, which is the job running this very call.
        return appApi.saveDeviceToken(serverUrl + "/oauth/app/token", params)
    }

    suspend fun pickup(params: JSONObject): EmptyPayload {
        return socket.request("pickup", params, EmptyPayload::class.java)
    }

    suspend fun startTrip(params: JSONObject): ReservationLimit {
        return socket.request("startTrip", params, ReservationLimit::class.java)
    }

    suspend fun dropOff(params: JSONObject): RideBookingResponse {
        return socket.request("drop", params, RideBookingResponse::class.java)
    }

    suspend fun dropExtraDestination(params: JSONObject): StatusCode {
        return socket.request(
            "dropExtraDestination", params, StatusCode::class.java
        )
    }

    suspend fun cancelBooking(params: JSONObject): Any {
        // The reply is passed through postReturnCode before it is returned, so the bus post and
        // any store deletion happen before the caller resumes.
        return postReturnCode(socket.requestPut("cancel", params, Any::class.java), params)
    }

    suspend fun driverCancel(params: JSONObject): Any {
        // This mirrors cancelBooking with the "driver_cancel" event, so both cancel paths feed the
        // same bus signal.
        return postReturnCode(socket.requestPut("driver_cancel", params, Any::class.java), params)
    }

    /**
     * The trips and booking screens learn a cancel's result from the bus, as a ValueHolder(returnCode); a booking the
     * server cancelled (1, 4) leaves the store, as the screens remove it.
     */
    private fun postReturnCode(reply: Any, params: JSONObject): Any {
        // returnCode is read only when the reply is a Map holding a Number. Any Number type works,
        // so a decoded 4.0 becomes 4. Any other reply shape yields 0.
        val code = ((reply as? Map<*, *>)?.get("returnCode") as? Number)?.toInt() ?: 0
        // The bookId is taken from the request params, not the reply, so the deletion targets the
        // booking the caller asked to cancel.
        if (code == 1 || code == 4) dbSource.deleteBook(params.optString("bookId"))
        // A ValueHolder is posted for every code, including 0, so listeners hear about every
        // cancel attempt.
        socket.bus.post(ValueHolder(code))
        return reply
    }

    suspend fun getTicketDetail(params: JSONObject): RideBookingResponse {
        return socket.request("ticketDetail", params, RideBookingResponse::class.java)
    }

    suspend fun completeBooking(params: JSONObject): Any {
        return socket.requestPut("complete", params, Any::class.java)
    }

    suspend fun requestChangePaymentMethod(params: JSONObject): Any {
        return socket.request(
            "request_change_payment_method", params, Any::class.java
        )
    }

    suspend fun noShow(params: JSONObject): ShiftStatus {
        return socket.request("noShow", params, ShiftStatus::class.java)
    }

    suspend fun getBook(queries: HashMap<String, Any>): DetailResponse {
        // This goes through retryIO with the caller's queries. The same map object is sent again
        // if the retry runs.
        return retryIO {
            appApi.getBookingDetail(serverUrl + "/api/v3/booking/get_info", queries)
        }
    }

    suspend fun getReport(queries: HashMap<String, Any>): TicketQueryResponse {
        // The report endpoints here and below use reportServerUrl rather than serverUrl. They
        // still refresh the token on "invalid_request".
        return retryIO {
            appApi.cancelRide(
                reportServerUrl + "/api/v1/report/list-tickets-by-driver", queries
            )
        }
    }

    suspend fun getReceipt(queries: HashMap<String, Any>): TripList {
        return retryIO {
            appApi.getTripStatus(
                reportServerUrl + "/api/v1/report/list-tickets-by-driver-and-status", queries
            )
        }
    }

    suspend fun getReportSettlement(queries: HashMap<String, Any>): EarningSummaryResponse {
        return retryIO {
            appApi.startTrip(reportServerUrl + "/api/v1/report/get-report-settlement", queries)
        }
    }

    suspend fun sendMailApp(params: JSONObject): Any {
        return socket.request("sendMailApp", params, Any::class.java)
    }

    suspend fun getAboutSetting(queries: HashMap<String, Any>): ResponseWrapper {
        // The about content is fetched through loginUser. The path passed in decides the endpoint.
        return retryIO { appApi.loginUser(serverUrl + "/api/v3/about/get_content", queries) }
    }

    suspend fun getEarning(queries: HashMap<String, Any>): EarningResponse {
        return retryIO {
            appApi.endTrip(reportServerUrl + "/api/v1/report/driver-earning", queries)
        }
    }

    suspend fun getListInbox(queries: HashMap<String, Any>): InboxResponse {
        return retryIO {
            appApi.getWithdrawSettings(reportServerUrl + "/api/v1/report/get-inbox-app", queries)
        }
    }

    suspend fun deleteListInbox(params: JSONObject): Any {
        return socket.request("deleteListInbox", params, Any::class.java)
    }

    suspend fun readInbox(params: JSONObject): Any {
        return socket.requestPost("readInbox", params, Any::class.java)
    }

    suspend fun getInboxUnread(queries: HashMap<String, Any>): InboxUnread {
        return retryIO {
            appApi.updateAvailability(reportServerUrl + "/api/v1/report/inbox-notification", queries)
        }
    }

    suspend fun getListTransactionHistory(queries: HashMap<String, Any>): TransactionHistoryResponse {
        return retryIO {
            appApi.getMetaData(reportServerUrl + "/api/v1/report/driver-deposit-mobile", queries)
        }
    }

    suspend fun sos(params: JSONObject): Any {
        return socket.request("sos", params, Any::class.java)
    }

    suspend fun getSosPhoneNumber(params: JSONObject): SOSNumberResponse {
        return socket.request(
            "getSOSPhoneNumber", params, SOSNumberResponse::class.java
        )
    }

    suspend fun getListCard(params: JSONObject): PaymentConfig {
        return socket.request("getListCard", params, PaymentConfig::class.java)
    }

    suspend fun topUpDriverBalance(params: JSONObject): TopUpResponse {
        return socket.request(
            "topupDriverBalance", params, TopUpResponse::class.java
        )
    }

    suspend fun createCreditToken(params: JSONObject): RawResponse {
        return socket.request(
            "createCreditToken", params, RawResponse::class.java
        )
    }

    suspend fun deleteListCreditToken(params: JSONObject): ReturnStatus {
        return socket.request(
            "deleteListCreditToken", params, ReturnStatus::class.java
        )
    }

    suspend fun chat(params: JSONObject): Message {
        return socket.request("chat", params, Message::class.java)
    }

    suspend fun getInboxDetail(contentId: String): InboxMessage {
        return retryIO {
            // The id becomes the last path segment with no query map. Id "42" gives
            // reportServerUrl + "/api/v1/object/InboxContent/42".
            appApi.getAccountSummary(
                reportServerUrl + "/api/v1/object/InboxContent/" + contentId
            )
        }
    }

    suspend fun getFleetInfo(params: JSONObject): EditFlags {
        return socket.request("getFleetInfo", params, EditFlags::class.java)
    }

    suspend fun updateBDestination(params: JSONObject): EmptyResult {
        return socket.request("updateBDestination", params, EmptyResult::class.java)
    }

    suspend fun updateKeyReferralEdited(
        queries: HashMap<String, Any>, server: String
    ): ReferralInfo {
        // The caller supplies the base server here instead of serverUrl, so the request can target
        // a host other than the stored one.
        return retryIO {
            appApi.sendFeedback(server + "/api/v3/referral/edited_code", queries)
        }
    }

    suspend fun getContentShareReferral(
        fleetId: String, promo: String, code: String, server: String
    ): SocialMedia {
        // This also uses a caller-given base. fleetId, promo and code go as separate arguments
        // rather than a query map.
        return retryIO {
            appApi.applyReferralPromo(
                server + "/api/setting/referral_social", fleetId, promo, code
            )
        }
    }

    suspend fun editReferralCode(queries: HashMap<String, Any>): ErrorDetail {
        return retryIO {
            appApi.getRideFare(serverUrl + "/api/v3/referral/edit_code", queries)
        }
    }

    suspend fun getReferralHistory(queries: HashMap<String, Any>): ReferralPage {
        return retryIO {
            appApi.rateRide(serverUrl + "/api/v3/referral/get_histories", queries)
        }
    }

    suspend fun getReferralReport(queries: HashMap<String, Any>): EarningsResponse {
        return retryIO {
            appApi.uploadDocument(reportServerUrl + "/api/v1/report/referral-earning", queries)
        }
    }

    suspend fun sendTrackOnline(log: JsonElement): Response<Void> {
        return retryIO {
            // The result type is Response<Void>, so Retrofit hands back non-2xx statuses as a
            // Response instead of throwing HttpException. The caller must check the status, and
            // the refresh branch of retryIO is not reached by a status code here.
            appApi.submitReport(serverUrl + "/api/v3/tracking/distance_time", log)
        }
    }

    fun clearBooking(bookId: String) {
        // This only forwards the id to the socket's clearBooking. The stored booking is not
        // deleted, unlike a cancel with code 1 or 4.
        socket.clearBooking(bookId)
    }

    suspend fun getSettlementReport(queries: HashMap<String, Any>): SettlementResponse {
        return retryIO {
            appApi.getEarnings(reportServerUrl + "/api/v1/report/get-settlement-history", queries)
        }
    }

    suspend fun checkBankingStatus(queries: HashMap<String, Any>): BankInfoResponse {
        return retryIO {
            appApi.getBankInfo(serverUrl + "/api/v3/check_stripe_ACHToken", queries)
        }
    }

    suspend fun updateBankingInfo(queries: HashMap<String, Any>): BankVerifyWrapper {
        return retryIO {
            appApi.getSupportChat(serverUrl + "/api/v3/update_bank_profile", queries)
        }
    }

    suspend fun checkRequiredFields(queries: HashMap<String, Any>): BankRequiredFieldsResponse {
        return retryIO {
            appApi.getTicketStatus(serverUrl + "/api/v2/get_required_fields", queries)
        }
    }

    suspend fun withdraw(queries: HashMap<String, Any>): HelpCenter {
        return retryIO {
            appApi.getHelpCenter(serverUrl + "/api/v3/withdrawal_request", queries)
        }
    }

    suspend fun getWalletBalance(queries: HashMap<String, Any>): PasswordReset {
        return retryIO {
            appApi.resetPassword(serverUrl + "/api/v3/get_wallet_info", queries)
        }
    }

    suspend fun getCashWalletHistory(queries: HashMap<String, Any>): CashWalletInfo {
        return retryIO {
            appApi.getCashWallet(reportServerUrl + "/api/v1/report/transaction-history", queries)
        }
    }

    suspend fun topUpGCash(queries: HashMap<String, Any>): GCashTopUpResponse {
        return retryIO {
            appApi.updateBankAccount(serverUrl + "/api/v3/topup_by_wallet", queries)
        }
    }

    suspend fun getDocuments(params: JSONObject): ArrayList<Document> {
        return socket.request(
            "get_documents",
            params,
            DocumentArrayListTypeToken().type
        )
    }

    suspend fun getContacts(): ResponseList {
        return retryIO {
            appApi.getDriverStatus(serverUrl + "/api/v3/emergency/get_contacts")
        }
    }

    suspend fun addContact(queries: HashMap<String, Any>): Any {
        return retryIO {
            appApi.logout(serverUrl + "/api/v3/emergency/add_contact", queries)
        }
    }

    suspend fun updateContact(queries: HashMap<String, Any>): Any {
        return retryIO {
            appApi.getDriverProfile(serverUrl + "/api/v3/emergency/update_contact", queries)
        }
    }

    suspend fun removeContact(queries: HashMap<String, Any>): Any {
        return retryIO {
            appApi.getVehicleInfo(serverUrl + "/api/v3/emergency/remove_contact", queries)
        }
    }

    suspend fun sendSms(queries: HashMap<String, Any>): Any {
        return retryIO {
            appApi.getTripHistory(serverUrl + "/api/v3/emergency/send_sms", queries)
        }
    }

    suspend fun getLogLevel(params: String): LevelHolder {
        // This call is not wrapped in retryIO, like resetPassword, removeBankProfile and
        // getDefaultValueTopup. An "invalid_request" reaches the caller without a token refresh.
        return appApi.getFleetInfo(serverUrl + "/api/log_level", params)
    }

    suspend fun leaveQueue(params: JSONObject): LeaveQueueResult {
        return socket.request(
            "leaveQueue", params, LeaveQueueResult::class.java
        )
    }

    suspend fun getListQueue(params: JSONObject): ArrayList<Queue> {
        return socket.request(
            "getListQueue",
            params,
            QueueArrayListTypeToken().type
        )
    }

    suspend fun joinQueue(params: JSONObject): QueueResult {
        return socket.request("joinQueue", params, QueueResult::class.java)
    }

    suspend fun getPosition(params: JSONObject): Any {
        return socket.request("getPosition", params, Any::class.java)
    }

    suspend fun changePassword(params: JSONObject): AccessCode {
        return socket.request("changePassword", params, AccessCode::class.java)
    }

    suspend fun resetPassword(params: HashMap<String, Any>): ResetPasswordResponse {
        return appApi.getWalletSettings(serverUrl + "/api/v2/resetPassword", params)
    }

    suspend fun cabHailing(params: JSONObject): Booking {
        return socket.request("cabHailing", params, Booking::class.java)
    }

    suspend fun removeBankProfile(params: HashMap<String, Any>): Any {
        return appApi.getPromoList(serverUrl + "/api/v3/remove_bank_profile", params)
    }

    suspend fun uploadDocumentStripe(queries: HashMap<String, Any>): FileUploadWrapper {
        return retryIO {
            appApi.getPaymentMethods(serverUrl + "/api/v3/gateway_file_id", queries)
        }
    }

    suspend fun getClientSecret(queries: HashMap<String, Any>): ClientAuthResult {
        return retryIO {
            appApi.getEarningsSummary(serverUrl + "/api/v3/payment/get_client_secret", queries)
        }
    }

    suspend fun getCars(params: JSONObject): List<VehicleInfo> {
        return socket.request(
            "getCars", params, VehicleInfoListTypeToken().type
        )
    }

    suspend fun cancelTripIntercity(params: JSONObject): ErrorResponse {
        return socket.request("cancelTripIntercity", params, ErrorResponse::class.java)
    }

    suspend fun startTripIntercity(params: JSONObject): StartTripIntercityResult {
        return socket.request("startTripIntercity", params, StartTripIntercityResult::class.java)
    }

    suspend fun setVehicle(params: String): SetVehicleResult {
        // The payload is a String sent with requestPut, not a JSONObject.
        return socket.requestPut("setVehicle", params, SetVehicleResult::class.java)
    }

    suspend fun getBanners(): List<Banner> {
        return retryIO {
            appApi.getCities(serverUrl + "/api/v3/setting/get_banner_ads")
        }
    }

    suspend fun getFlightInfo(body: JSONObject): FlightInfo {
        return socket.request("getFlightInfo", body, FlightInfo::class.java)
    }

    suspend fun getDefaultValueTopup(params: String): DriverAppList {
        return appApi.getFleetDrivers(serverUrl + "/api/setting/default_value_topup", params)
    }

    suspend fun getHeatMapsLocation(queries: HashMap<String, Any>): CoordinateArea {
        return retryIO {
            appApi.getSupportTicket(serverUrl + "/api/v3/heatmap_advance", queries)
        }
    }

    suspend fun loadMessage(bookId: String): List<Message> {
        return retryIO {
            // bookId is passed as its own argument next to the URL. The result is the list of
            // Message objects for that booking.
            appApi.getBookingCharges(serverUrl + "/api/v3/logchat", bookId)
        }
    }

    suspend fun getBookingMarketPlace(queries: HashMap<String, Any>): ListResponse {
        return retryIO {
            appApi.getNearbyDrivers(serverUrl + "/api/v3/marketplace/get_bookings", queries)
        }
    }

    suspend fun getSettingMarketPlace(queries: HashMap<String, Any>): ZoneInfo {
        return retryIO {
            appApi.getRideOffers(serverUrl + "/api/v3/marketplace/filter_setting", queries)
        }
    }

    suspend fun acceptBooking(queries: HashMap<String, Any>): PagedRequest {
        return retryIO {
            appApi.getRideHistory(serverUrl + "/api/v3/marketplace/accept_booking", queries)
        }
    }

    suspend fun updateDriverLocation(queries: HashMap<String, Any>): Any {
        return retryIO {
            appApi.getAppConfig(serverUrl + "/api/location/f1", queries)
        }
    }

    suspend fun offerTrip(queries: HashMap<String, Any>): ReceiptDetails {
        return retryIO {
            appApi.getReceiptDetails(serverUrl + "/api/v3/intercity/trips", queries)
        }
    }

    suspend fun getListRoute(page: Int): List<RouteDetail> {
        return retryIO {
            // Only the page number is sent. Each page is a separate call with its own retry.
            appApi.getRoutesPage(serverUrl + "/api/v3/intercity/routes", page)
        }
    }

    suspend fun getRouteDetail(id: String, number: Int): RouteConfig {
        return retryIO {
            // id is appended to the routes path and number goes as a separate argument. Id "7"
            // gives serverUrl + "/api/v3/intercity/routes/7".
            appApi.getRouteDetails(serverUrl + "/api/v3/intercity/routes/" + id, number)
        }
    }

    suspend fun getTripDetail(id: String): Trip {
        return retryIO {
            appApi.getLocation(serverUrl + "/api/v3/intercity/trips/" + id)
        }
    }

    suspend fun getBookingsFinished(id: String): Trip {
        return retryIO {
            appApi.refreshLocation(
                serverUrl + "/api/v3/intercity/finishedtrips/" + id
            )
        }
    }

    suspend fun uploadImageChat(
        part: MultipartBody.Part, requestBody: RequestBody
    ): List<String> {
        // requestBody comes before part in this argument list. A retry passes the same two objects
        // again.
        return retryIO {
            appApi.getBookingExtras(
                serverUrl + "/api/v3/chat/upload", requestBody, part
            )
        }
    }

    suspend fun referUser(params: JSONObject): ReferUserResponse {
        // This connects to serverUrl first, because the event needs a socket. If a socket is
        // already connected, connectSocket returns and that connection is used whatever its
        // server.
        this.connectSocket(serverUrl)
        return socket.requestGet("refer_user", params, ReferUserResponse::class.java)
    }

    suspend fun noShowCountDown(params: JSONObject): CountdownResponse {
        // The reply decodes to CountdownResponse, the same type arriveBooking returns.
        return socket.request(
            "noShowCountDown", params, CountdownResponse::class.java
        )
    }
}
