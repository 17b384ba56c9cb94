/*
 * Keeps one socket session with the server and stores what its login returns. connect routes both
 * HTTP polling and websocket traffic through the shared OkHttp client, then registers the push
 * handlers. login persists a successful reply through DriverDataStore before marking the socket
 * ready. The login query and callback are kept so a reconnect can log in again on a background
 * coroutine. The request methods differ only in which superclass emit they use: acknowledged, no
 * timeout, or allowed before ready.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import io.socket.client.IO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The app's socket connection to the dispatch server: login, request/response calls and the
 * server pushes, which go to BookingNotificationHelper (bookings) or the bus (login replies).
 */
class Repository(
    val context: Context,
    private val notification: BookNotificationManager,
    private val dbSource: DriverDataStore,
    val bus: EventBus,
    private val gson: Gson,
    private val client: OkHttpClient
) : SocketClient() {

    /**
     * A private copy of the last login query, replayed by onReconnected. It stays null until login
     * is first called, so nothing is replayed before that.
     */
    private var lastLogin: JSONObject? = null
    private var loginCallback: AppConfig.Callback? = null
    /**
     * Set only by a successful login. It is passed with loginCallback to handleAuthorReconnect.
     */
    private var lastResponse: AppConfig? = null
    /** Offers already shown; clearBooking lets the same booking be offered again. */
    private val offeredBooks = HashSet<String>()

    override fun connect(url: String, gson: Gson, options: IO.Options) {
        // Both factories are set before super.connect, so the connection uses this client from the
        // first request.
        options.callFactory = client
        options.webSocketFactory = client
        super.connect(url, gson, options)
        // Handlers are registered only after super.connect has run with the options.
        registerPushes()
    }

    /**
     * Sends the login event (allowed before the socket is ready). A successful reply is stored,
     * marks the socket ready and, like every reply, is posted on the bus; a failure posts
     * SERVER_UNAVAILABLE.
     */
    suspend fun login(queries: JSONObject, listener: AppConfig.Callback?) {
        // Rebuilding from the string makes a separate object, so later changes the caller makes to
        // queries do not change what is replayed.
        lastLogin = JSONObject(queries.toString())
        loginCallback = listener
        // Any Throwable from the call, such as a timeout, becomes a reply with SERVER_UNAVAILABLE,
        // so the bus always gets exactly one AppConfig.
        val response = try {
            emitWaiting<AppConfig>("login", queries, AppConfig::class.java)
        } catch (e: Throwable) {
            AppConfig().apply { returnCode = AppConfig.SERVER_UNAVAILABLE }
        }
        // Other return codes are posted but keep the earlier lastResponse and ready state.
        if (response.returnCode == AppConfig.SUCCESSFUL) {
            saveLogin(response, queries)
            lastResponse = response
            // Marked ready only after saveLogin has stored everything, so later requests see the
            // saved user and settings.
            setReady(true)
        }
        bus.post(response)
    }

    private fun saveLogin(response: AppConfig, queries: JSONObject) {
        response.userInfo?.let {
            // Missing password and imei are filled from the query. The imei comes from the key
            // "ime".
            if (it.password == null) it.password = queries.optString("password", null)
            if (it.imei == null) it.imei = queries.optString("ime", null)
            dbSource.saveUser(it)
            // Server urls are saved only when dispatch is present and non-empty.
            if (!it.dispatch.isNullOrEmpty()) dbSource.saveServerUrls(it.dispatch, it.map, it.report, it.driver_signup)
        }
        dbSource.saveFleetInfo(response.fleetInfo)
        response.operation?.let {
            dbSource.saveOperation(it, true)
            dbSource.assignTrip(it.currentBook, null)
            dbSource.saveAll(it.currentTrip)
        }
        response.rvsSetting?.let { dbSource.setRvsSetting(it) }
        response.vehicleTypes?.let { dbSource.saveVehicles(it) }
        dbSource.saveCurrencies(response.currenciesCompleted)
        response.referral?.let { dbSource.saveReferral(it) }
        response.referralInfo?.let { dbSource.saveReferralInfo(it) }
        response.smsMarketing?.let { dbSource.saveSmsMarketing(it) }
        response.bankingInfo?.let { dbSource.saveBankingSetting(it) }
        response.driverCashWallet?.let { dbSource.saveCashWalletSetting(it) }
        dbSource.saveImageAndToken(response.imagesUrl ?: "", response.isDriver, response.tokenMapProvider, response.mapUrl)
    }

    suspend fun <T> request(action: String, data: Any?, type: Type): T = emitAck(action, data, type)

    /** No timeout: the reply may come late (location batches, receipts of offers). */
    suspend fun <T> requestPost(action: String, data: Any?, type: Type): T = emitNoTimeout(action, data, type)

    suspend fun <T> requestPut(action: String, data: Any?, type: Type): T = emitAck(action, data, type)

    /** Allowed before login (refer_user on the sign-in screen). */
    suspend fun <T> requestGet(action: String, data: Any?, type: Type): T = emitWaiting(action, data, type)

    fun clearBooking(bookId: String) {
        offeredBooks.remove(bookId)
    }

    override fun onReconnectRequested() {
        // A new IO scope is made on each call and is not cancelled by this class.
        CoroutineScope(Dispatchers.IO).launch { handleAuthorReconnect(loginCallback, lastResponse) }
    }

    override fun onConnect(vararg args: Any?) {}

    /** A new server session needs the login again before requests are sent. */
    override fun onReconnected(vararg args: Any?) {
        val login = lastLogin ?: return
        // A fresh copy is passed because login takes its own copy and replaces lastLogin again.
        CoroutineScope(Dispatchers.IO).launch { login(JSONObject(login.toString()), loginCallback) }
    }

    override fun onDisconnected() {}

    override fun onReconnecting(attempt: Int) {}

    override fun onEvent(type: EventType, action: String, data: Any?) {
        // "f1" events are not logged.
        if (action != "f1") Logger.debug("Socket", "$type $action $data")
    }

    override fun onError(e: Exception?, errorCount: Int) {
        Logger.log("Socket", "error $errorCount", e)
    }

    override fun onEventWithData(action: String, type: String, data: Any?) {
        Logger.debug(action, type)
    }

    /** Server pushes: the same actions and payloads as the push messages of NotificationService. */
    private fun registerPushes() {
        val session: DriverSessionApi = dbSource
        val helper = BookingNotificationHelper
        // Each handler takes args[0], decoded by on as the given class, and casts it to T without
        // a check.
        fun <T> push(action: String, type: Class<T>, handle: (T) -> Unit) =
            on<T>(action, { args -> @Suppress("UNCHECKED_CAST") handle(args[0] as T) }, type)
        push("accepted", EmptyResponse::class.java) { helper.handleStatusChange(it, session, notification, context) }
        // The helper expects the wrapper response, so the bare payload is placed in its info
        // field. The complete and incident pushes do the same.
        push("cancel", CancelInfoResponse.CancelInfo::class.java) {
            helper.notifyBookCanceledInfo(CancelInfoResponse().apply { info = it }, session, notification, context)
        }
        push("kickOutQueue", ToastResponse::class.java) { helper.forwardOrderNotification(it, notification, session) }
        push("newJob", Booking::class.java) { helper.forwardBookNotification(it, notification) }
        push("complete", TicketInfoResponse.TicketInfo::class.java) {
            helper.handleTicketUpdate(TicketInfoResponse().apply { info = it }, session, notification, context)
        }
        push("continue", StatusResponse::class.java) { helper.handleCancelStatus(it, session, notification, context) }
        push("topupSuccessful", ResultResponse::class.java) { helper.notifyResult(it, notification, context) }
        push("assignBookingToTrip", Booking::class.java) { helper.handleIntercityInfo(it, session, notification, context) }
        push("chat", MessageReceive::class.java) { helper.handleChatMessage(it, session, notification, context) }
        push("incident", BookInfoResponse.BookInfo::class.java) {
            helper.handleBookRejected(BookInfoResponse().apply { info = it }, session, notification, context)
        }
        push("rqJob", Booking::class.java) {
            // HashSet.add returns false for an id already present. A second rqJob with the same
            // bookId is therefore dropped until clearBooking removes it, and a null bookId is
            // never shown.
            if (it.bookId != null && offeredBooks.add(it.bookId!!)) helper.notifyBookAssigned(it, session, notification, true)
        }
        push("flightNotification", FlightStatus::class.java) { helper.handleEventUpdate(it, session, notification, context) }
        push("enter_queue", EnterQueue::class.java) { helper.sendResponseNotification(it, notification) }
        push("newInboxDrv", NotificationItem::class.java) { helper.notifyNewInbox(it, session, notification, context) }
        push("force_enter_queue", QueueResult::class.java) { helper.forwardTripNotification(it, notification, session) }
        push("assignedJob", Booking::class.java) { helper.handleBookAccepted(it, session, notification, context) }
        push("updateBooking", DtInfoResponse::class.java) { helper.handleTripUpdate(it, session, notification, context) }
        push("noteChanged", NoteResponse::class.java) { helper.handleNoteChange(it, session, notification, context) }
        push("tripStatus", TripUpdate::class.java) { helper.handleTripStatus(it, session, notification) }
        // Only this push goes to the bus instead of the helper.
        push("operationStatus", Operation::class.java) { bus.post(it) }
    }
}
