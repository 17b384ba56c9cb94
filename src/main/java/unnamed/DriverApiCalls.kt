/*
 * Wraps each continuation-passing member of DriverApi as a Kotlin suspend extension of the same
 * name. bridge hands the caller's continuation to the member without dispatcher interception and
 * returns whatever the member returns. A ready result ends the call at once. The coroutine
 * suspension marker makes the caller wait until the member resumes the continuation with a value
 * or an exception. No wrapper checks the result's type: T comes from the declared return type, so
 * a member that produces another type fails only where the caller reads the value.
 */
package unnamed

import com.google.gson.JsonElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/*
 * The suspend forms of DriverApi's remote calls for Kotlin callers: each hands the caller's
 * continuation to the Java member of the same name.
 */
private suspend inline fun <T> bridge(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { call(it) }

/**
 * T is fixed at ErrorDetail by the declared return type, and the member's raw result is taken as
 * that type without a check.
 */
suspend fun DriverApi.editReferralCode(hashMap: HashMap<String, Any>): ErrorDetail = bridge { editReferralCode(hashMap, it) }
/**
 * The four Strings go to the member in the order given. Because they share one type, swapping two
 * of them still compiles, so keep this order in step with the member.
 */
suspend fun DriverApi.getContentShareReferral(first: String, second: String, third: String, fourth: String): SocialMedia = bridge { getContentShareReferral(first, second, third, fourth, it) }
/**
 * Passes the map and then the String value to the member unchanged, and returns the member's
 * ReferralInfo.
 */
suspend fun DriverApi.updateKeyReferralEdited(hashMap: HashMap<String, Any>, value: String): ReferralInfo = bridge { updateKeyReferralEdited(hashMap, value, it) }
suspend fun DriverApi.getReferralHistory(hashMap: HashMap<String, Any>): ReferralPage = bridge { getReferralHistory(hashMap, it) }
suspend fun DriverApi.getReferralReport(hashMap: HashMap<String, Any>): EarningsResponse = bridge { getReferralReport(hashMap, it) }
suspend fun DriverApi.getSettlementReport(hashMap: HashMap<String, Any>): SettlementResponse = bridge { getSettlementReport(hashMap, it) }
suspend fun DriverApi.getInboxDetail(id: String): InboxMessage = bridge { getInboxDetail(id, it) }
/**
 * Both Strings are passed by position, like getContentShareReferral's. The result is a Resource
 * wrapping a RegistrationConfig that may be null, the same config type
 * DeviceStore.getRegistrationConfig rebuilds from its saved row.
 */
suspend fun DriverApi.checkFleetCode(first: String, second: String): Resource<RegistrationConfig?> = bridge { checkFleetCode(first, second, it) }
/**
 * Returns Any: the member's result is passed on untyped, so a caller that needs its content must
 * cast it. The same holds for every wrapper declared with Any.
 */
suspend fun DriverApi.logout(jsonObject: JSONObject): Any = bridge { logout(jsonObject, it) }
suspend fun DriverApi.getTokenMapProvider(jsonObject: JSONObject): Any = bridge { getTokenMapProvider(jsonObject, it) }
/**
 * The only wrapper that takes a JSONArray, so the whole batch goes to the member in one call.
 */
suspend fun DriverApi.submitLocationBatch(jsonArray: JSONArray): Any = bridge { submitLocationBatch(jsonArray, it) }
/**
 * Only the continuation is passed. The Int comes back boxed through the bridge and is unboxed for
 * the caller. bookOff works the same way.
 */
suspend fun DriverApi.bookIn(): Int = bridge { bookIn(it) }
suspend fun DriverApi.bookOff(): Int = bridge { bookOff(it) }
suspend fun DriverApi.updateAvatar(jsonObject: JSONObject): AvatarResponse = bridge { updateAvatar(jsonObject, it) }
suspend fun DriverApi.denyBooking(jsonObject: JSONObject): Any = bridge { denyBooking(jsonObject, it) }
suspend fun DriverApi.checkDriverBalance(jsonObject: JSONObject): DepositInfo = bridge { checkDriverBalance(jsonObject, it) }
/**
 * isNew is passed straight through. This map form and acceptJobAsync's JSONObject form both return
 * PagedRequest, as acceptBooking does.
 */
suspend fun DriverApi.acceptJob(hashMap: HashMap<String, Any>, isNew: Boolean): PagedRequest = bridge { acceptJob(hashMap, isNew, it) }
suspend fun DriverApi.acceptJobAsync(jsonObject: JSONObject, isNew: Boolean): PagedRequest = bridge { acceptJobAsync(jsonObject, isNew, it) }
suspend fun DriverApi.markReceived(jsonObject: JSONObject): Any = bridge { markReceived(jsonObject, it) }
suspend fun DriverApi.getMyTrips(jsonObject: JSONObject): ReservationTrips = bridge { getMyTrips(jsonObject, it) }
suspend fun DriverApi.getMaskedPhoneNumbers(id: String): ArrayList<String> = bridge { getMaskedPhoneNumbers(id, it) }
/**
 * Shares its CountdownResponse result type with noShowCountDown, so the same handling code can
 * read both replies.
 */
suspend fun DriverApi.arriveBooking(jsonObject: JSONObject): CountdownResponse = bridge { arriveBooking(jsonObject, it) }
suspend fun DriverApi.pickup(jsonObject: JSONObject): EmptyPayload = bridge { pickup(jsonObject, it) }
suspend fun DriverApi.startTrip(jsonObject: JSONObject): ReservationLimit = bridge { startTrip(jsonObject, it) }
/**
 * dropOff and getTicketDetail both return RideBookingResponse, though they call different members.
 */
suspend fun DriverApi.dropOff(jsonObject: JSONObject): RideBookingResponse = bridge { dropOff(jsonObject, it) }
suspend fun DriverApi.dropExtraDestination(jsonObject: JSONObject): StatusCode = bridge { dropExtraDestination(jsonObject, it) }
suspend fun DriverApi.cancelBooking(jsonObject: JSONObject): Any = bridge { cancelBooking(jsonObject, it) }
suspend fun DriverApi.driverCancel(jsonObject: JSONObject): Any = bridge { driverCancel(jsonObject, it) }
suspend fun DriverApi.getTicketDetail(jsonObject: JSONObject): RideBookingResponse = bridge { getTicketDetail(jsonObject, it) }
suspend fun DriverApi.completeBooking(jsonObject: JSONObject): Any = bridge { completeBooking(jsonObject, it) }
suspend fun DriverApi.requestChangePaymentMethod(jsonObject: JSONObject): Any = bridge { requestChangePaymentMethod(jsonObject, it) }
suspend fun DriverApi.noShow(jsonObject: JSONObject): ShiftStatus = bridge { noShow(jsonObject, it) }
suspend fun DriverApi.getBook(hashMap: HashMap<String, Any>): DetailResponse = bridge { getBook(hashMap, it) }
suspend fun DriverApi.getReport(hashMap: HashMap<String, Any>): TicketQueryResponse = bridge { getReport(hashMap, it) }
suspend fun DriverApi.getReceipts(hashMap: HashMap<String, Any>): TripList = bridge { getReceipts(hashMap, it) }
/**
 * Differs from getSettlementReport above: it calls another member and returns
 * EarningSummaryResponse rather than SettlementResponse, though both take a map.
 */
suspend fun DriverApi.getReportSettlement(hashMap: HashMap<String, Any>): EarningSummaryResponse = bridge { getReportSettlement(hashMap, it) }
suspend fun DriverApi.sendMailApp(jsonObject: JSONObject): Any = bridge { sendMailApp(jsonObject, it) }
suspend fun DriverApi.getAboutSetting(hashMap: HashMap<String, Any>): ResponseWrapper = bridge { getAboutSetting(hashMap, it) }
/**
 * Returns EarningResponse, a different type from getReferralReport's EarningsResponse despite the
 * near-identical names.
 */
suspend fun DriverApi.getEarning(hashMap: HashMap<String, Any>): EarningResponse = bridge { getEarning(hashMap, it) }
/**
 * The inbox calls mix argument kinds: listing and the unread count take maps, delete and read take
 * JSONObjects, and getInboxDetail takes a bare id.
 */
suspend fun DriverApi.getListInbox(hashMap: HashMap<String, Any>): InboxResponse = bridge { getListInbox(hashMap, it) }
suspend fun DriverApi.deleteListInbox(jsonObject: JSONObject): Any = bridge { deleteListInbox(jsonObject, it) }
suspend fun DriverApi.readInbox(jsonObject: JSONObject): Any = bridge { readInbox(jsonObject, it) }
suspend fun DriverApi.getInboxUnread(hashMap: HashMap<String, Any>): InboxUnread = bridge { getInboxUnread(hashMap, it) }
suspend fun DriverApi.getListTransactionHistory(hashMap: HashMap<String, Any>): TransactionHistoryResponse = bridge { getListTransactionHistory(hashMap, it) }
suspend fun DriverApi.sos(jsonObject: JSONObject): Any = bridge { sos(jsonObject, it) }
suspend fun DriverApi.getSosPhoneNumber(jsonObject: JSONObject): SOSNumberResponse = bridge { getSosPhoneNumber(jsonObject, it) }
suspend fun DriverApi.getListCard(jsonObject: JSONObject): PaymentConfig = bridge { getListCard(jsonObject, it) }
suspend fun DriverApi.topUp(jsonObject: JSONObject): TopUpResponse = bridge { topUp(jsonObject, it) }
suspend fun DriverApi.createCreditToken(jsonObject: JSONObject): RawResponse = bridge { createCreditToken(jsonObject, it) }
suspend fun DriverApi.deleteCard(jsonObject: JSONObject): ReturnStatus = bridge { deleteCard(jsonObject, it) }
suspend fun DriverApi.chat(jsonObject: JSONObject): Message = bridge { chat(jsonObject, it) }
suspend fun DriverApi.getFleetInfo(jsonObject: JSONObject): EditFlags = bridge { getFleetInfo(jsonObject, it) }
suspend fun DriverApi.updateBDestination(jsonObject: JSONObject): EmptyResult = bridge { updateBDestination(jsonObject, it) }
/**
 * Takes a Gson JsonElement rather than an org.json value, and returns the whole retrofit2
 * Response, so the status code and headers reach the caller while the Void body carries no
 * content.
 */
suspend fun DriverApi.sendOnlineTrack(element: JsonElement): Response<Void> = bridge { sendOnlineTrack(element, it) }
suspend fun DriverApi.getWalletBalance(hashMap: HashMap<String, Any>): PasswordReset = bridge { getWalletBalance(hashMap, it) }
suspend fun DriverApi.withdraw(hashMap: HashMap<String, Any>): HelpCenter = bridge { withdraw(hashMap, it) }
suspend fun DriverApi.checkBankingStatus(hashMap: HashMap<String, Any>): BankInfoResponse = bridge { checkBankingStatus(hashMap, it) }
suspend fun DriverApi.updateBankingInfo(hashMap: HashMap<String, Any>): BankVerifyWrapper = bridge { updateBankingInfo(hashMap, it) }
suspend fun DriverApi.getCashWalletHistory(hashMap: HashMap<String, Any>): CashWalletInfo = bridge { getCashWalletHistory(hashMap, it) }
suspend fun DriverApi.checkRequiredFields(hashMap: HashMap<String, Any>): BankRequiredFieldsResponse = bridge { checkRequiredFields(hashMap, it) }
suspend fun DriverApi.topupGCash(hashMap: HashMap<String, Any>): GCashTopUpResponse = bridge { topupGCash(hashMap, it) }
suspend fun DriverApi.getDocuments(jsonObject: JSONObject): ArrayList<Document> = bridge { getDocuments(jsonObject, it) }
/**
 * Takes no argument besides the continuation, as getBanners does. addContact, updateContact and
 * removeContact each take a map and return Any.
 */
suspend fun DriverApi.getContacts(): ResponseList = bridge { getContacts(it) }
suspend fun DriverApi.addContact(hashMap: HashMap<String, Any>): Any = bridge { addContact(hashMap, it) }
suspend fun DriverApi.updateContact(hashMap: HashMap<String, Any>): Any = bridge { updateContact(hashMap, it) }
suspend fun DriverApi.removeContact(hashMap: HashMap<String, Any>): Any = bridge { removeContact(hashMap, it) }
suspend fun DriverApi.sendSms(hashMap: HashMap<String, Any>): Any = bridge { sendSms(hashMap, it) }
suspend fun DriverApi.loadConfig(id: String): LevelHolder = bridge { loadConfig(id, it) }
/**
 * The queue calls leaveQueue, getListQueue, joinQueue and getPosition each take a JSONObject. Only
 * getPosition's result is untyped.
 */
suspend fun DriverApi.leaveQueue(jsonObject: JSONObject): LeaveQueueResult = bridge { leaveQueue(jsonObject, it) }
suspend fun DriverApi.getListQueue(jsonObject: JSONObject): ArrayList<Queue> = bridge { getListQueue(jsonObject, it) }
suspend fun DriverApi.joinQueue(jsonObject: JSONObject): QueueResult = bridge { joinQueue(jsonObject, it) }
suspend fun DriverApi.getPosition(jsonObject: JSONObject): Any = bridge { getPosition(jsonObject, it) }
suspend fun DriverApi.changePassword(jsonObject: JSONObject): AccessCode = bridge { changePassword(jsonObject, it) }
suspend fun DriverApi.uploadDocumentStripe(hashMap: HashMap<String, Any>): FileUploadWrapper = bridge { uploadDocumentStripe(hashMap, it) }
suspend fun DriverApi.createBooking(jsonObject: JSONObject): Booking = bridge { createBooking(jsonObject, it) }
suspend fun DriverApi.removeBankingInfo(hashMap: HashMap<String, Any>): Any = bridge { removeBankingInfo(hashMap, it) }
suspend fun DriverApi.resetPassword(hashMap: HashMap<String, Any>): ResetPasswordResponse = bridge { resetPassword(hashMap, it) }
/**
 * Returns a Kotlin List, which the caller sees as read-only, unlike the ArrayList results of
 * getDocuments and getListQueue.
 */
suspend fun DriverApi.getCars(jsonObject: JSONObject): List<VehicleInfo> = bridge { getCars(jsonObject, it) }
suspend fun DriverApi.cancelTripIntercity(jsonObject: JSONObject): ErrorResponse = bridge { cancelTripIntercity(jsonObject, it) }
suspend fun DriverApi.requestStartTrip(jsonObject: JSONObject): StartTripIntercityResult = bridge { requestStartTrip(jsonObject, it) }
suspend fun DriverApi.setVehicle(id: String): SetVehicleResult = bridge { setVehicle(id, it) }
suspend fun DriverApi.getBanners(): List<Banner> = bridge { getBanners(it) }
suspend fun DriverApi.getFlightInfo(jsonObject: JSONObject): FlightInfo = bridge { getFlightInfo(jsonObject, it) }
suspend fun DriverApi.getClientSecret(hashMap: HashMap<String, Any>): ClientAuthResult = bridge { getClientSecret(hashMap, it) }
suspend fun DriverApi.getValueDefault(value: String): DriverAppList = bridge { getValueDefault(value, it) }
suspend fun DriverApi.getHeatMapsLocation(hashMap: HashMap<String, Any>): CoordinateArea = bridge { getHeatMapsLocation(hashMap, it) }
/**
 * Returns a List of Message for one id, while chat returns a single Message.
 */
suspend fun DriverApi.loadMessage(id: String): List<Message> = bridge { loadMessage(id, it) }
suspend fun DriverApi.getBookingMarketPlace(hashMap: HashMap<String, Any>): ListResponse = bridge { getBookingMarketPlace(hashMap, it) }
/**
 * The Int is passed unchanged. getRouteDetail takes an id String and then an Int, both passed by
 * position.
 */
suspend fun DriverApi.getListRoute(i: Int): List<RouteDetail> = bridge { getListRoute(i, it) }
suspend fun DriverApi.getRouteDetail(id: String, i: Int): RouteConfig = bridge { getRouteDetail(id, i, it) }
/**
 * getTripDetail and getBookingsFinished both take a single id String and return Trip, so calling
 * one in place of the other still compiles.
 */
suspend fun DriverApi.getTripDetail(id: String): Trip = bridge { getTripDetail(id, it) }
suspend fun DriverApi.getBookingsFinished(id: String): Trip = bridge { getBookingsFinished(id, it) }
suspend fun DriverApi.offerTrip(hashMap: HashMap<String, Any>): ReceiptDetails = bridge { offerTrip(hashMap, it) }
suspend fun DriverApi.getSettingMarketPlace(hashMap: HashMap<String, Any>): ZoneInfo = bridge { getSettingMarketPlace(hashMap, it) }
suspend fun DriverApi.acceptBooking(hashMap: HashMap<String, Any>): PagedRequest = bridge { acceptBooking(hashMap, it) }
suspend fun DriverApi.updateDriverLocation(hashMap: HashMap<String, Any>): Any = bridge { updateDriverLocation(hashMap, it) }
/**
 * The multipart Part and the RequestBody go to the member in that order, and the reply is a list
 * of Strings.
 */
suspend fun DriverApi.uploadImageChat(part: MultipartBody.Part, requestBody: RequestBody): List<String> = bridge { uploadImageChat(part, requestBody, it) }
suspend fun DriverApi.referUser(jsonObject: JSONObject): ReferUserResponse = bridge { referUser(jsonObject, it) }
/**
 * Like every wrapper above, this one adds no retry, timeout or error mapping, so failures reach
 * the caller exactly as the member raises them.
 */
suspend fun DriverApi.noShowCountDown(jsonObject: JSONObject): CountdownResponse = bridge { noShowCountDown(jsonObject, it) }
