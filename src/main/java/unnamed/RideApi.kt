/*
 * Declares the app's server calls as Retrofit suspend functions. Each takes its endpoint as @Url,
 * so the caller picks the path on every call: a relative one resolves against the Retrofit base
 * URL, and an absolute one replaces it. POST calls mostly send a HashMap as the body, GET calls
 * put their arguments in the query string, and each reply is parsed into the declared return type.
 * Every call must run inside a coroutine. A non-2xx reply throws HttpException, except where the
 * return type is Response.
 */
package unnamed

import com.google.gson.JsonElement

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.*

interface RideApi {

    // The map's keys and values become the request body as the converter writes them. A return
    // type of Any leaves the reply's shape to the converter, so callers must cast or inspect what
    // they get.
    @POST
    suspend fun getDriverProfile(@Url url: String, @Body body: HashMap<String, Any>): Any

    @POST
    suspend fun getVehicleInfo(@Url url: String, @Body body: HashMap<String, Any>): Any

    @POST
    suspend fun getTripHistory(@Url url: String, @Body body: HashMap<String, Any>): Any

    @POST
    suspend fun getWalletSettings(@Url url: String, @Body body: HashMap<String, Any>): ResetPasswordResponse

    @POST
    suspend fun getPromoList(@Url url: String, @Body body: HashMap<String, Any>): Any

    @POST
    suspend fun getEarningsSummary(@Url url: String, @Body body: HashMap<String, Any>): ClientAuthResult

    @POST
    suspend fun getSupportTicket(@Url url: String, @Body body: HashMap<String, Any>): CoordinateArea

    @POST
    suspend fun getNearbyDrivers(@Url url: String, @Body body: HashMap<String, Any>): ListResponse

    @POST
    suspend fun getRideOffers(@Url url: String, @Body body: HashMap<String, Any>): ZoneInfo

    @POST
    suspend fun getRideHistory(@Url url: String, @Body body: HashMap<String, Any>): PagedRequest

    @POST
    suspend fun getPaymentMethods(@Url url: String, @Body body: HashMap<String, Any>): FileUploadWrapper

    @POST
    suspend fun getAppConfig(@Url url: String, @Body body: HashMap<String, Any>): Any

    @POST
    suspend fun getReceiptDetails(@Url url: String, @Body body: HashMap<String, Any>): ReceiptDetails

    // page is appended as a query parameter, after ? or after & when the url already carries a
    // query. The reply must be a JSON array.
    @GET
    suspend fun getRoutesPage(@Url url: String, @Query("page") page: Int): List<RouteDetail>

    // Response<Void> skips body parsing and does not throw on an error status, so the caller must
    // check isSuccessful or code itself. The JsonElement is sent as given.
    @POST
    suspend fun submitReport(@Url url: String, @Body body: JsonElement): Response<Void>

    @GET
    suspend fun getAccountSummary(@Url url: String): InboxMessage

    // In this multipart form, bookId goes as a part named "bookId". The second part must carry its
    // own name and file name, as MultipartBody.Part.createFormData sets them.
    @Multipart
    @POST
    suspend fun getBookingExtras(@Url url: String, @Part("bookId") bookId: RequestBody, @Part part: MultipartBody.Part): List<String>

    @GET
    suspend fun getFleetInfo(@Url url: String, @Query("fleetId") fleetId: String): LevelHolder

    // Each argument is URL-encoded into its named query parameter. All three are required, and a
    // null would fail before the request is sent.
    @GET
    suspend fun applyReferralPromo(@Url url: String, @Query("fleetId") fleetId: String, @Query("promo") promo: String, @Query("referral_code") referralCode: String): SocialMedia

    @POST
    suspend fun updateProfile(@Url url: String, @Body body: HashMap<String, Any>): RegistrationConfig

    @GET
    suspend fun getRouteDetails(@Url url: String, @Query("routeNumber") routeNumber: Int): RouteConfig

    // No body is declared, so the POST goes out with an empty body and any input must ride in the
    // url.
    @POST
    suspend fun getDriverStatus(@Url url: String): ResponseList

    @GET
    suspend fun getFleetDrivers(@Url url: String, @Query("fleetId") fleetId: String): DriverAppList

    @POST
    suspend fun searchRides(@Url url: String, @Body body: HashMap<String, Any>): PagedRequest

    @POST
    suspend fun getCities(@Url url: String): List<Banner>

    @GET
    suspend fun getBookingCharges(@Url url: String, @Query("bookId") bookId: String): List<Message>

    @POST
    suspend fun listRides(@Url url: String, @Body body: HashMap<String, Any>): PagedRequest

    // Only the url reaches the server, so what it returns depends wholly on the path and query the
    // caller builds. refreshLocation below has the same shape.
    @GET
    suspend fun getLocation(@Url url: String): Trip

    @POST
    suspend fun saveDeviceToken(@Url url: String, @Body body: HashMap<String, Any>): DeviceToken

    @GET
    suspend fun refreshLocation(@Url url: String): Trip

    @POST
    suspend fun getBookingDetail(@Url url: String, @Body body: HashMap<String, Any>): DetailResponse

    @POST
    suspend fun cancelRide(@Url url: String, @Body body: HashMap<String, Any>): TicketQueryResponse

    @POST
    suspend fun getTripStatus(@Url url: String, @Body body: HashMap<String, Any>): TripList

    @POST
    suspend fun startTrip(@Url url: String, @Body body: HashMap<String, Any>): EarningSummaryResponse

    @POST
    suspend fun loginUser(@Url url: String, @Body body: HashMap<String, Any>): ResponseWrapper

    @POST
    suspend fun endTrip(@Url url: String, @Body body: HashMap<String, Any>): EarningResponse

    @POST
    suspend fun getWithdrawSettings(@Url url: String, @Body body: HashMap<String, Any>): InboxResponse

    @POST
    suspend fun updateAvailability(@Url url: String, @Body body: HashMap<String, Any>): InboxUnread

    @POST
    suspend fun getMetaData(@Url url: String, @Body body: HashMap<String, Any>): TransactionHistoryResponse

    @POST
    suspend fun sendFeedback(@Url url: String, @Body body: HashMap<String, Any>): ReferralInfo

    @POST
    suspend fun getRideFare(@Url url: String, @Body body: HashMap<String, Any>): ErrorDetail

    @POST
    suspend fun rateRide(@Url url: String, @Body body: HashMap<String, Any>): ReferralPage

    @POST
    suspend fun uploadDocument(@Url url: String, @Body body: HashMap<String, Any>): EarningsResponse

    @POST
    suspend fun getEarnings(@Url url: String, @Body body: HashMap<String, Any>): SettlementResponse

    @POST
    suspend fun getBankInfo(@Url url: String, @Body body: HashMap<String, Any>): BankInfoResponse

    @POST
    suspend fun getSupportChat(@Url url: String, @Body body: HashMap<String, Any>): BankVerifyWrapper

    @POST
    suspend fun getTicketStatus(@Url url: String, @Body body: HashMap<String, Any>): BankRequiredFieldsResponse

    @POST
    suspend fun getHelpCenter(@Url url: String, @Body body: HashMap<String, Any>): HelpCenter

    @POST
    suspend fun resetPassword(@Url url: String, @Body body: HashMap<String, Any>): PasswordReset

    @POST
    suspend fun getCashWallet(@Url url: String, @Body body: HashMap<String, Any>): CashWalletInfo

    @POST
    suspend fun updateBankAccount(@Url url: String, @Body body: HashMap<String, Any>): GCashTopUpResponse

    // Like the other calls returning Any, the reply comes back as the converter's generic form,
    // not a model class. An error status throws before it returns.
    @POST
    suspend fun logout(@Url url: String, @Body body: HashMap<String, Any>): Any
}
