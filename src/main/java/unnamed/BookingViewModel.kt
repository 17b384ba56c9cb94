/*
 * A singleton view model that runs a driver's side of a ride booking: arrival, the no-show
 * countdown, no-show, pickup, drop-off (extra stops first), cancellation, changing the
 * destination, receipts, payment changes, flight lookup and SOS. Most actions build a JSONObject
 * or map payload and pass a fetch lambda to networkBoundResource on a new IO-dispatcher scope. The
 * success and error callbacks then update repository state and emit on one of the LiveEvent fields
 * the UI observes. When a reply has an unexpected code or times out, checkStatus fetches the
 * booking again and handleStatus decides what to show. The context set in onAttached must exist
 * before any path that reads resources or getConfig.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Singleton
class BookingViewModel @Inject constructor() : AppViewModel() {

    /**
     * Also serves as a cache: loadPhone re-emits a held list and only fetches when the value is
     * null.
     */
    val phoneNumbers = LiveEvent<ArrayList<String>>()
    /**
     * Emits a bookId with a status code: 3 after arrival or the no-show countdown, 4 after pickup
     * or an extra-stop drop, 5 after the final drop-off, 9 after a no-show, and -1 after
     * checkStatus saved a refreshed booking.
     */
    val statusEvents = LiveEvent<Pair<String, Int>>()
    /**
     * Carries either a ready string or an int code: -1 when onLocation gets no location, and -2
     * when a status check fails or the booking belongs to another driver.
     */
    val messageEvents = LiveEvent<Any?>()
    /**
     * Receives the SOS phone response on success and null on failure.
     */
    val loadingEvents = LiveEvent<Any?>()
    /**
     * Carries a string resource id for a toast.
     */
    val toastEvents = LiveEvent<Int?>()
    /**
     * Doubles as a cache, valid only while fleetInfoKey matches the requested fleet and vehicle
     * type.
     */
    val fleetInfoEvents = LiveEvent<EditFlags?>()
    // The fleet and vehicle type that the cached fleetInfoEvents value answers.
    private var fleetInfoKey: String? = null
    /**
     * Emits the new destination once the server accepts it, or null on rejection or failure.
     */
    val destinationEvents = LiveEvent<BookingLocation?>()
    /**
     * Cached like phoneNumbers, but a failed or non-200 fetch stores null, so the next
     * loadContacts call tries again.
     */
    val contactsEvents = LiveEvent<List<EmergencyContact>?>()
    /**
     * Delivers the ticket that getReceipt fetched, or null when the fetch fails or returns a
     * non-200 code.
     */
    val bookEvents = LiveEvent<RideBooking?>()
    /**
     * Set true by storeTicket and false by consumeTicketFlag.
     */
    val ticketReadyEvents = LiveEvent<Boolean?>()
    val flightInfoEvents = LiveEvent<FlightInfo?>()
    val bookingFinishedEvents = LiveEvent<Trip?>()

    /**
     * Set through setPending and cleared by both storeTicket and consumeTicketFlag.
     */
    private var ticketPending = false
    /**
     * Holds only the most recently launched tracking coroutine, which onCleared cancels.
     */
    private var trackingJob: Job? = null

    fun setPending(value: Boolean) {
        ticketPending = value
    }

    /**
     * Returns the same map instance, so changes made by a caller show up in tickets.
     */
    fun getTickets(): HashMap<String, RideBooking?> {
        return tickets
    }

    /**
     * Keyed by bookId and filled by storeTicket.
     */
    private val tickets = HashMap<String, RideBooking?>()

    fun hasActiveBooking(): Boolean {
        return repository.hasActiveJob()
    }

    fun isOnline(): Boolean {
        return repository.isOnline()
    }

    fun getDriverId(): String {
        return repository.getUserId()
    }

    fun getNoShow(): NoShow {
        return repository.getTermAndPolicy()
    }

    fun getBookingStatus(): String? {
        return repository.getBookingStatus()
    }

    fun isTrackingEnabled(): Boolean {
        return repository.isTrackingEnabled()
    }

    fun getRegion(): String {
        return repository.region()
    }

    fun getTimezone(): String {
        return repository.timezone()
    }

    fun getServiceOptions(): List<PaymentMethod>? {
        return repository.getVehicleList()
    }

    fun isCashEnabled(): Boolean {
        return repository.isCashEnabled()
    }

    fun isCardEnabled(): Boolean {
        return repository.isCardEnabled()
    }

    fun isPickupEnabled(): Boolean {
        return repository.isPickupEnabled()
    }

    fun isReady(): Boolean {
        return repository.isConnected()
    }

    fun getLanguage(): String {
        return repository.getLanguage()
    }

    fun isSharing(): Boolean {
        return repository.isSharing()
    }

    fun getRadius(): Int {
        return repository.getRadius()
    }

    fun getPollInterval(): Int {
        return repository.pollInterval()
    }

    fun isMapEnabled(): Boolean {
        return repository.isMapEnabled()
    }

    fun setBookingFilter(filter: Int) {
        repository.setBookingFilter(filter)
    }

    fun getFlightRounding(airlineId: String?): FleetInfo.RoundingCurrency? {
        return repository.getRoundingOption(airlineId)
    }

    fun hasBooking(bookId: String?): Boolean {
        return repository.hasBooking(bookId)
    }

    fun isBookingLocked(bookId: String?): Boolean {
        return repository.isBookingLocked(bookId)
    }

    fun getActiveBookings(): List<Booking> {
        return repository.getBooks()
    }

    /**
     * Reads and clears the pending flag in one step and tells observers the ticket is no longer
     * ready. After setPending(true), the first call returns true and the second returns false.
     */
    fun consumeTicketFlag(): Boolean {
        ticketReadyEvents.setValue(false)
        val result = ticketPending
        ticketPending = false
        return result
    }

    fun getFinishedBooking(): Trip? {
        return repository.finishedBooking()
    }

    /**
     * Holds the application context. Because it is lateinit, reading it before onAttached throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Keeping the application context rather than the passed one means this singleton holds no
        // Activity.
        this.context = context.applicationContext
    }

    /**
     * The geo array is longitude first, then latitude, the same order used by every geo payload
     * here except updateDriverLocation.
     */
    fun sendSosLocation(lat: Double, lng: Double) {
        val location = JSONObject()
        val coordinates = ArrayList<Double>()
        coordinates.add(lng)
        coordinates.add(lat)
        val geoArray = JSONArray(coordinates)
        location.put("geo", geoArray)

        // On success the SOS number is stored in the repository before the whole response is
        // emitted.
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getSosPhoneNumber(location) },
            success = { response ->
                repository.setPhoneNumber(response.SOSPhoneNumber)
                loadingEvents.value = response
            },
            error = {
                loadingEvents.value = null
            }
        )
    }

    /**
     * Fire-and-forget: no callbacks are passed, so neither the result nor a failure reaches any
     * event.
     */
    fun sendDriverGeo(latitude: Double, longitude: Double, bookId: String) {
        val payload = JSONObject()
        val array = ArrayList<Double>()
        array.add(longitude)
        array.add(latitude)
        payload.put("geo", JSONArray(array))
        payload.put("bookId", bookId)
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.sos(payload) }
        )
    }

    /**
     * A held value is set again, so observers are notified once more without a network call.
     */
    fun loadContacts() {
        val cached = contactsEvents.value
        if (cached != null) {
            contactsEvents.value = cached
            return
        }

        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getContacts() },
            success = { response ->
                if (response.returnCode == 200) {
                    contactsEvents.value = response.response
                } else {
                    contactsEvents.value = null
                }
            },
            error = {
                contactsEvents.value = null
            }
        )
    }

    /**
     * Fire-and-forget, like sendDriverGeo.
     */
    fun sendSms(bookId: String) {
        val params = hashMapOf<String, Any>()
        params["bookId"] = bookId
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.sendSms(params) }
        )
    }

    /**
     * The countdown start is stored per booking in the repository and written back through
     * setCountdownStart.
     */
    fun getCountdownStart(bookId: String): Long {
        return repository.getBookTimestamp(bookId)
    }

    fun setCountdownStart(bookId: String, time: Long) {
        repository.setBookTimestamp(bookId, time)
    }

    fun isBookingFlagged(bookId: String?): Boolean {
        return repository.isBookingFlagged(bookId)
    }

    fun findBook(bookId: String): Booking? {
        return repository.findBook(bookId)
    }

    /**
     * fleetId must be non-null whenever no list is cached, because the fetch applies !! to it. An
     * error stores an empty list rather than null, so later calls re-emit that empty list and do
     * not fetch again.
     */
    fun loadPhone(fleetId: String?) {
        val cached = phoneNumbers.value
        if (cached != null) {
            phoneNumbers.value = cached
            return
        }

        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getMaskedPhoneNumbers(fleetId!!) },
            success = { numbers ->
                phoneNumbers.value = numbers
            },
            error = {
                phoneNumbers.value = ArrayList()
            }
        )
    }

    /**
     * Submits the driver position first, then reports arrival. Only returnCode 1 changes state and
     * emits status 3. Any other code just hides loading.
     */
    fun callArrived(bookId: String, location: Location, tripId: String?) {
        updateDriverLocation(bookId, location)
        val params = JSONObject()
        // The chat id is the bookId plus the current epoch millis, so bookId "B1" at millis 1000
        // gives "chat-B1-1000".
        val chatId = "chat-$bookId-" + System.currentTimeMillis()
        params.put("bookId", bookId)
        // With Android's org.json, putting a null value drops the key, so a null tripId is left
        // out of the payload entirely.
        params.put("tripId", tripId)
        params.put("chatId", chatId)
        val geo = JSONArray()
        geo.put(location.longitude)
        geo.put(location.latitude)
        params.put("geo", geo)
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.arriveBooking(params) },
            success = { response ->
                hideLoading()
                if (response.returnCode == 1) {
                    // The two flags are opposites taken from tripId. tripId "T1" passes false and
                    // true, while null or "" passes true and false. The no-show countdown duration
                    // from the reply is saved with them.
                    repository.saveBookState(
                        bookId,
                        tripId.isNullOrEmpty(),
                        response.durationCountdownNoshow,
                        !tripId.isNullOrEmpty()
                    )
                    statusEvents.setValue(Pair(bookId, 3))
                }
            },
            error = {
                postError(it)
            }
        )
    }

    /**
     * Same payload as callArrived minus the chat id and the location submit. On success both flags
     * are passed as true whatever tripId is.
     */
    fun noShowCountdown(bookId: String, tripId: String?, location: Location) {
        val params = JSONObject()
        params.put("bookId", bookId)
        params.put("tripId", tripId)
        val geo = JSONArray()
        geo.put(location.longitude)
        geo.put(location.latitude)
        params.put("geo", geo)
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.noShowCountDown(params) },
            success = { response ->
                hideLoading()
                if (response.returnCode == 1) {
                    repository.saveBookState(
                        bookId,
                        true,
                        response.durationCountdownNoshow,
                        true
                    )
                    statusEvents.setValue(Pair(bookId, 3))
                }
            },
            error = {
                postError(it)
            }
        )
    }

    /**
     * Also sends OTWdistance, the distance the repository tracked for this booking. On returnCode
     * 1 the booking moves to status 4, an attached trip moves to 3, the location is saved and
     * status 4 is emitted. Any other code falls back to checkStatus.
     */
    fun callPickup(bookId: String, location: Location, tripId: String?) {
        updateDriverLocation(bookId, location)
        val trackingLocation = repository.getTripTrackingLocation(bookId)
        val payload = JSONObject()
        payload.put("bookId", bookId)
        payload.put("tripId", tripId)
        val geo = JSONArray()
        geo.put(location.longitude)
        geo.put(location.latitude)
        payload.put("geo", geo)
        payload.put("OTWdistance", trackingLocation.distance)
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.pickup(payload) },
            success = { response ->
                if (response.returnCode == 1) {
                    hideLoading()
                    repository.setBookStatus(bookId, 4)
                    if (!tripId.isNullOrEmpty()) {
                        repository.setTripStatus(tripId, 3)
                    }
                    repository.saveLocation(location, bookId)
                    statusEvents.setValue(Pair(bookId, 4))
                } else {
                    checkStatus(bookId)
                }
            },
            error = {
                if (it is TimeoutException) {
                    checkStatus(bookId)
                } else {
                    postError(it)
                }
            }
        )
    }

    /**
     * A null location only emits -1. An unknown bookId returns without any output.
     */
    fun onLocation(bookId: String, location: Location?) {
        if (location == null) {
            messageEvents.value = -1
            return
        }
        val booking = findBook(bookId) ?: return
        val extraDestination = booking.extraDestination
        // An extra destination that is not dropped yet is processed before the final drop off
        if (extraDestination != null && extraDestination.isNotEmpty() && !extraDestination[0].isDropped) {
            this.startTrackingOnTrip(bookId, location)
        } else {
            this.startTracking(bookId, location, booking)
        }
    }

    /**
     * Asks the config for a driving route from pickup to destination and passes the route distance
     * on as distanceGG. A booking with no pickup or destination ends the coroutine before any
     * request.
     */
    private fun startTracking(bookId: String, location: Location, booking: Booking) {
        showLoading()
        trackingJob = CoroutineScope(Dispatchers.IO).launch {
            val pickup = booking.pickup ?: return@launch
            val destination = booking.destination ?: return@launch
            val result = getConfig(context).directionSimple(pickup.getLatLngString(), destination.getLatLngString(), false, "driving")
            if (result is DirectionsResult) {
                callProcessDropOff(bookId, result.distance, location, pickup, destination, booking.tripId)
            } else {
                // handleError emits events and clears config, so it runs on the main dispatcher
                // rather than the IO thread this coroutine started on.
                withContext(Dispatchers.Main) {
                    handleError(result)
                }
            }
        }
    }

    /**
     * Replaces the first extra stop's geoGps with the current position, longitude first, before it
     * is sent.
     */
    private fun startTrackingOnTrip(bookId: String, location: Location) {
        showLoading()
        trackingJob = CoroutineScope(Dispatchers.IO).launch {
            val destination = findBook(bookId)?.extraDestination?.firstOrNull() ?: return@launch
            destination.geoGps = doubleArrayOf(location.longitude, location.latitude)
            callProcessDropOffExtra(bookId, destination)
        }
    }

    /**
     * Only trackingJob is cancelled here. The scopes created for network calls are not stored and
     * keep running. Any exception from cancelling is ignored.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            if (trackingJob != null && trackingJob!!.isActive) {
                trackingJob!!.cancel()
            }
        } catch (throwable: Throwable) {
            // ignored
        }
    }


    /**
     * Only MapError results are acted on, and unknown codes do nothing. Code 1 clears the
     * inherited config and the session before showing the no-access text. Code 2 picks the coupon
     * text when the detail contains "2001", otherwise it appends the detail in parentheses, so
     * detail "x" gives "<no permission text>(x)". Code 3 shows the no-access text with "(1)".
     */
    private fun handleError(error: MapResponse) {
        if (error !is MapError) {
            return
        }
        val detail = error.error
        val errorCode = error.code
        when (errorCode) {
            1 -> {
                config = null
                repository.clearSession()
                messageEvents.setValue(context.getString(R.string.msg_no_access))
            }

            2 -> {
                val message = if (detail.contains("2001")) {
                    context.getString(R.string.notify_coupon_not_user_messag)
                } else {
                    context.getString(R.string.msg_no_permission) + '(' + detail + ')'
                }
                messageEvents.setValue(message)
            }

            3 -> {
                messageEvents.setValue(context.getString(R.string.msg_no_access) + "(1)")
            }

            else -> {}
        }
    }

    /**
     * pricingType 1 routes to driverCancel, and any other value to cancelBooking. Success emits
     * nothing.
     */
    fun cancelBooking(bookId: String, pricingType: Int) {
        val payload = JSONObject()
        payload.put("bookId", bookId)
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { if (pricingType == 1) repository.driverCancel(payload) else repository.cancelBooking(payload) },
            success = {},
            error = {
                postError(it)
            }
        )
    }

    /**
     * Without a location the geo key is left out. The reply goes to handleShiftResponse, and a
     * timeout to checkStatus.
     */
    fun onNoShow(bookId: String, tripId: String?, location: Location?) {
        val payload = JSONObject()
        payload.put("bookId", bookId)
        payload.put("tripId", tripId)
        val geo = JSONArray()
        if (location != null) {
            geo.put(location.longitude)
            geo.put(location.latitude)
            payload.put("geo", geo)
        }
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.noShow(payload) },
            success = { response: ShiftStatus ->
                handleShiftResponse(bookId, tripId, response)
            },
            error = {
                if (it is TimeoutException) {
                    checkStatus(bookId)
                } else {
                    postError(it)
                }
            }
        )
    }

    /**
     * The fallback used by pickup, drop-off and no-show when a reply is unexpected or times out.
     * It re-reads the booking from the server and routes it through handleStatus.
     */
    fun checkStatus(bookId: String) {
        val payload = HashMap<String, Any>()
        payload["bookId"] = bookId
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getBook(payload) },
            success = { response ->
                hideLoading()
                handleStatus(response, bookId)
            },
            error = {
                postError(it)
            }
        )
    }

    /**
     * Status 7, 8, 9 and 10 each unlock the booking and show their own message, then stop. For any
     * other status, a booking owned by this driver is saved and status -1 is emitted. A booking
     * owned by another driver gets an unlock and -2. For example, status 8 unlocks and shows the
     * taken-by-other text.
     */
    private fun handleStatus(response: DetailResponse, bookId: String) {
        val booking = response.response
        if (response.returnCode != 200 || booking == null) {
            repository.unlock(bookId)
            messageEvents.setValue(-2)
            return
        }

        when (booking.status) {
            7 -> {
                repository.unlock(bookId)
                messageEvents.setValue(context.getString(R.string.msg_schedule_completed))
                return
            }

            8 -> {
                repository.unlock(bookId)
                messageEvents.setValue(context.getString(R.string.msg_taken_by_other))
                return
            }

            9 -> {
                repository.unlock(bookId)
                messageEvents.setValue(
                    context.getString(
                        R.string.msg_schedule_cancelled,
                        bookId
                    )
                )
                return
            }

            10 -> {
                repository.unlock(bookId)
                // A booking with status 10 must have a pickup, which the !! assumes.
                val address = addressText(booking.pickup!!)
                messageEvents.setValue(
                    context.getString(
                        R.string.msg_broadcasted,
                        bookId,
                        address
                    )
                )
                return
            }

            else -> {}
        }
        // Compares the booking's driver with the signed-in user id, so a booking reassigned on the
        // server is not saved locally.
        if (booking.driverUserId != repository.getUserId()) {
            repository.unlock(bookId)
            messageEvents.setValue(-2)
            return
        }
        repository.saveBook(booking)
        statusEvents.setValue(Pair(bookId, -1))
    }

    /**
     * Overwrites the passed destination's geoGps with the current position and its distanceTour
     * with the tracked distance. The payload then carries both the tracked distance and the route
     * distance, as distanceGG. On success handleArrival runs before the tracking log is written.
     */
    private fun callProcessDropOff(
        bookId: String,
        distance: Double,
        location: Location,
        pickup: BookingLocation,
        destination: BookingLocation,
        tripId: String?
    ) {
        val trackingLocation = repository.getTrackingLocation(bookId)
        destination.geoGps = doubleArrayOf(location.longitude, location.latitude)
        destination.distanceTour = trackingLocation.distance
        // The destination is serialised with Gson and re-parsed, so bookId and the other keys sit
        // beside its fields, named as Gson names them.
        val params = JSONObject(Gson().toJson(destination))
        params.put("distanceGG", distance)
        params.put("bookId", bookId)
        params.put("tripId", tripId)
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.dropOff(params) },
            success = { response ->
                hideLoading()
                handleArrival(bookId, response, tripId)
                logTrackingData(
                    pickup.getLatLngString(),
                    destination.getLatLngString(),
                    trackingLocation.tripLocations,
                    trackingLocation.distance,
                    bookId
                )
            },
            error = {
                if (it is TimeoutException) {
                    checkStatus(bookId)
                } else {
                    postError(it)
                }
            }
        )
    }

    /**
     * Sends only the extra stop and bookId. handleDropOffResponse decides whether the stop counts
     * as dropped.
     */
    private fun callProcessDropOffExtra(bookId: String, destination: BookingLocation) {
        val params = JSONObject(Gson().toJson(destination))
        params.put("bookId", bookId)
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.dropExtraDestination(params) },
            success = { response ->
                hideLoading()
                handleDropOffResponse(bookId, response)
            },
            error = {
                if (it is TimeoutException) {
                    checkStatus(bookId)
                } else {
                    postError(it)
                }
            }
        )
    }

    /**
     * Every exception is caught and printed, so building or writing this log never reaches the
     * drop-off callbacks. Each location adds a segment such as "1.5,2.5| Age 1000| Accuracy 3.0|
     * Provider gps| Altitude 0.0; ".
     */
    private fun logTrackingData(
        startLocation: String?,
        endLocation: String?,
        locations: List<Location>?,
        distance: Double,
        bookId: String
    ) {
        try {
            val booking = repository.findBook(bookId) ?: return

            val gpsData = StringBuilder()
            // Locale.US fixes the digits and the Z pattern gives a numeric zone offset, for
            // example +0000.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            val watchTime = dateFormat.format(Date())

            locations?.takeIf { it.isNotEmpty() }?.forEach { location ->
                gpsData.append(location.latitude).append(",")
                    .append(location.longitude).append("| Age ")
                    .append(location.time).append("| Accuracy ")
                    .append(location.accuracy).append("| Provider ")
                    .append(location.provider).append("| Altitude ")
                    .append(location.altitude).append("; ")
            }

            // The inner catch covers only JSONException from put. A null pickup throws
            // NullPointerException, which the outer catch turns into a skipped log.
            val messageParams = JSONObject().apply {
                try {
                    put("userId", repository.getUserId())
                    put("bookId", booking.bookId)
                    put("distance", distance)
                    put("reversion", 71510)
                    put("fromAddress", booking.pickup!!.address)
                    put("startLocation", startLocation)
                    put("endLocation", endLocation)
                    put("ws", "GPS Tracking : $watchTime")
                    put("gps", gpsData)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            Logger.log("BookViewModel", "TrackingLog", messageParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Code 1 unlocks the booking and marks an attached trip as status 3. It sets shift status 2
     * only when onShift is false, not when it is null, and emits 9. Code 2 shows a toast, and any
     * other code re-checks the booking.
     */
    private fun handleShiftResponse(
        bookId: String,
        tripId: String?,
        response: ShiftStatus
    ) {
        when (response.returnCode) {
            1 -> {
                hideLoading()
                repository.unlock(bookId)
                if (response.onShift == false) repository.updateShiftStatus(2)
                if (!tripId.isNullOrEmpty()) repository.setTripStatus(tripId, 3)
                statusEvents.setValue(Pair(bookId, 9))
            }
            2 -> {
                hideLoading()
                toastEvents.setValue(2131690052)
            }
            else -> checkStatus(bookId)
        }
    }


    /**
     * A 200 reply saves the returned ticket, sets the booking to 5 and an attached trip to 4, then
     * emits 5. A 200 reply with no body throws inside the success callback. Other codes re-check.
     */
    private fun handleArrival(
        bookId: String,
        response: RideBookingResponse,
        tripId: String?
    ) {
        if (response.returnCode != 200) {
            checkStatus(bookId)
        } else {

            val booking = response.response ?: throw NullPointerException()
            repository.saveTicket(booking)
            repository.setBookStatus(bookId, 5)
            if (!tripId.isNullOrEmpty()) {
                repository.setTripStatus(tripId, 4)
            }
            statusEvents.setValue(Pair(bookId, 5))
        }
    }

    /**
     * On code 1 the first extra stop is marked dropped and saved, then status 4 is emitted.
     * onLocation tests only index 0's isDropped, so this flag decides which drop-off path comes
     * next. A booking missing from the repository ends the call silently.
     */
    private fun handleDropOffResponse(bookId: String, body: StatusCode) {
        if (body.code == 1) {
            val booking = findBook(bookId) ?: return
            val destinations = booking.extraDestination ?: throw NullPointerException()
            val destination = destinations[0]
            destination.isDropped = true
            repository.saveBookingLocations(bookId, arrayListOf(destination))
            statusEvents.setValue(Pair(bookId, 4))
        } else {
            checkStatus(bookId)
        }
    }

    /**
     * This array is latitude, longitude, bookId, unlike the longitude-first geo arrays elsewhere.
     * A null location still submits an empty array.
     */
    @Throws(JSONException::class)
    private fun updateDriverLocation(bookId: String, location: Location?) {
        val latlong = JSONArray()
        if (location != null) {
            latlong.put(location.latitude)
            latlong.put(location.longitude)
            latlong.put(bookId)
        }

        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.submitLocationBatch(latlong) }
        )
    }

    /**
     * A null dev is sent as "". fleetInfoKey changes only on success, so the cache always matches
     * the last fetch that worked, for example "F1|sedan". There is no error callback, so a failure
     * leaves the previous value in place.
     */
    fun getFleetInfo(fleetId: String, vehicleType: String, dev: String?) {
        val params = ApiRequests.buildVehicleRequest(fleetId, vehicleType, dev ?: "")
        // Cached fleet info for the same fleet and vehicle type short-circuits the request. The
        // request parameters are still built before this check.
        val key = "$fleetId|$vehicleType"
        val chached = fleetInfoEvents.value
        if (chached != null && key == fleetInfoKey) {
            fleetInfoEvents.setValue(chached)
            return
        }

        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getFleetInfo(params) },
            success = { response ->
                fleetInfoKey = key
                fleetInfoEvents.value = response
            }
        )
    }

    /**
     * A null destination is ignored without showing loading.
     */
    fun changeDestination(destination: BookingLocation?, bookId: String?) {
        if (destination != null) {
            showLoading()
            changeDestinationRemote(destination, bookId)
        }
    }

    /**
     * On returnCode 1 the new destination is written both as a booking location and onto the
     * booking object, which is then saved. Both writes happen before observers hear of it.
     */
    private fun changeDestinationRemote(destination: BookingLocation, bookId: String?) {
        if (bookId != null) {
            val booking = findBook(bookId) ?: return
            val json = Gson().toJson(destination)
            val params = JSONObject(json)
            params.put("bookId", bookId)
            params.put("fleetId", booking.fleetId)

            networkBoundResource(
                CoroutineScope(Dispatchers.IO),
                fetch = { repository.updateBDestination(params) },
                success = { response ->
                    hideLoading()
                    if (response.returnCode == 1) {
                        repository.saveBookingLocation(bookId, destination)
                        booking.destination = destination
                        repository.saveBook(booking)
                        destinationEvents.setValue(destination)
                    } else {
                        destinationEvents.setValue(null)
                    }
                },
                error = {
                    hideLoading()
                    destinationEvents.setValue(null)
                }
            )
        }
    }

    fun onCancelBookingId(bookId: String) {
        repository.setBookingActive(bookId)
    }

    /**
     * With Android's org.json, optional arguments left null drop their keys. address is sent as
     * "url" and status as "type". Fire-and-forget.
     */
    fun submitPayment(
        bookId: String?, psgId: String?, errorCode: Int,
        totalAmount: String?, preAuthAmount: String?, clientSecret: String? = null,
        address: String? = null, status: String? = null
    ) {
        val params = JSONObject().apply {
            put("bookId", bookId)
            put("psgId", psgId)
            put("errorCode", errorCode)
            put("totalAmount", totalAmount)
            put("preAuthAmount", preAuthAmount)
            put("clientSecret", clientSecret)
            put("url", address)
            put("type", status)
        }
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.requestChangePaymentMethod(params) }
        )
    }

    fun isReceiptSet(): Boolean {
        return repository.isReceiptSet()
    }

    fun getDistance(bookId: String?): Double {
        return repository.getDistance(bookId)
    }

    /**
     * Returns a stored receipt at once. Without one it returns null and starts a fetch whose
     * ticket arrives on bookEvents, after being saved to the repository. A non-200 reply unlocks
     * the booking and emits null.
     */
    fun getReceipt(bookId: String): RideBooking? {
        val receipt = repository.getReceipt(bookId)
        if (receipt == null) {
            val params = JSONObject().apply {
                put("bookId", bookId)
            }
            showLoading()
            networkBoundResource(
                CoroutineScope(Dispatchers.IO),
                fetch = { repository.getTicketDetail(params) },
                success = { response ->
                    hideLoading()
                    if (response.returnCode != 200) {
                        repository.unlock(bookId)
                        bookEvents.setValue(null)
                        return@networkBoundResource
                    }

                    val ticket = response.response ?: throw NullPointerException()
                    repository.saveTicket(ticket)
                    bookEvents.value = ticket
                },
                error = {
                    bookEvents.value = null
                    postError(it)
                }
            )
        }
        return receipt
    }

    /**
     * Only failures are reported; success has no callback.
     */
    fun complete(queries: JSONObject) {
        showLoading()
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.completeBooking(queries) },
            error = {
                postError(it)
            }
        )
    }

    fun saveTicket(ticket: RideBooking) {
        repository.saveTicket(ticket)
    }

    /**
     * The ticket must carry a bookId. Storing it clears the pending flag and emits true, the
     * counterpart of consumeTicketFlag.
     */
    fun storeTicket(ticket: RideBooking) {
        val bookId = ticket.bookId ?: throw NullPointerException()
        tickets[bookId] = ticket
        ticketPending = false
        ticketReadyEvents.setValue(true)
    }

    fun updateServices(bookId: String?, services: ArrayList<AdditionalService>) {
        repository.saveServices(bookId, services)
    }

    fun archiveBook(bookId: String) {
        repository.unlock(bookId)
    }

    fun markPaid(bookId: String) {
        repository.markPaid(bookId)
    }

    /**
     * faFlightID is sent only for a non-empty flightId. A null ident or time drops its key.
     */
    fun requestFlightInfo(ident: String?, time: Long?, flightId: String?) {
        showLoading()

        val params = JSONObject().apply {
            put("ident", ident)
            put("departuretime", time)
            if (!flightId.isNullOrEmpty()) {
                put("faFlightID", flightId)
            }
        }

        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getFlightInfo(params) },
            success = {
                hideLoading()
                flightInfoEvents.value = it
            },
            error = { postError(it) }
        )
    }

    /**
     * A null tripId throws NullPointerException before the repository is asked.
     */
    fun getBooksByStatus(tripId: String?, status: Trip.TripStatus): List<Booking?> {
        if (tripId == null) throw NullPointerException()
        return repository.getTripsWithStatus(tripId, status)
    }

    /**
     * A null trip yields an empty list, but a trip whose tripId is null throws.
     */
    fun getBooksForTrip(trip: Trip?): List<Booking?> {
        if (trip == null) return ArrayList<Booking?>()
        val tripId = trip.tripId ?: throw NullPointerException()
        return repository.getBooksByTripStatus(tripId, trip.tripStatus)
    }

    fun completeTrip(tripId: String) {
        repository.completeTrip(tripId)
    }

    fun markTripStarted(tripId: String) {
        repository.markTripStarted(tripId)
    }

    /**
     * The success callback is the event's setValue itself. On failure the error is posted and
     * bookingFinishedEvents is also signalled through call().
     */
    fun loadBookingFinished(tripId: String) {
        networkBoundResource(
            CoroutineScope(Dispatchers.IO),
            fetch = { repository.getBookingsFinished(tripId) },
            success = bookingFinishedEvents::setValue,
            error = {
                postError(it)
                bookingFinishedEvents.call()
            }
        )
    }

}
