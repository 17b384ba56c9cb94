/*
 * Serves as the driver screen's view model. Small getters pass stored settings straight through
 * from the repository. Request methods build a query body, run it with networkBoundResource on
 * viewModelScope, and publish either the result or a failure on one of the LiveEvent fields. Many
 * requests call showLoading first and hideLoading in a callback. Queue, trip and booking results
 * are also written back to the repository, so later getters such as isQueueEnabled-style reads and
 * inboxBookingsList see them. The queue distance notification needs the Context that onAttached
 * stores.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.ui.main.MainActivity
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion as TencentVisibleRegion
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class DriverViewModel @Inject constructor() : AppViewModel() {
    // region Live data containers
    val statusEvent = LiveEvent<Int>()
    val balanceEvent = LiveEvent<DepositInfo>()
    val currencyEvent = LiveEvent<EarningResponse>()
    /**
     * Receives the fixed values 1 to 10 from requestQueueTwo through requestQueueEleven, in that
     * order.
     */
    val tripActionEvent = LiveEvent<Int>()
    val actionFlag = LiveEvent<Int>()
    val unreadEvent = LiveEvent<InboxUnread>()
    val bookingsEvent = LiveEvent<ReservationTrips>()
    val zoneEvent = LiveEvent<EarningSummary>()
    val walletEvent = LiveEvent<PasswordReset>()
    val rideEvent = LiveEvent<Int>()
    val queueListEvent = LiveEvent<ArrayList<Queue>>()
    val queueEvent = LiveEvent<QueueResult>()
    val nameEvent = LiveEvent<String>()
    val messageEvent = LiveEvent<Any>()
    val bannersEvent = LiveEvent<List<Banner>>()
    val paxLocationEvent = LiveEvent<CoordinateArea>()
    val marketEvent = LiveEvent<ListResponse>()
    val ratingEvent = LiveEvent<ZoneInfo>()
    val routeListEvent = LiveEvent<List<RouteDetail>>()
    val positionEvent = LiveEvent<ErrorResponse>()
    val phoneEvent = LiveEvent<ArrayList<String>>()
    /**
     * Set by onAttached and read only by applyDistance and showDistanceNotification. It stays null
     * until onAttached runs.
     */
    private var context: Context? = null
    // endregion

    fun getBookingList(id: String): List<Booking> = repository.getBooksByTrip(id)

    fun getUserName(): String = repository.getUsername()

    fun isQueueEnabled(): Boolean = repository.isQueueEnabled()

    fun isMarketplaceEnabled(): Boolean = repository.isBookingEnabled()

    fun isLoggedIn(): Boolean = repository.isLoggedIn()

    fun getUnreadCount(): Int = repository.getInboxCount()

    fun getVehicle() = repository.getVehicle()

    fun getDriverSettings() = repository.getReferralInfo()

    fun isAvailable(): Boolean = repository.isAvailable()

    fun isShiftStarted(): Boolean = repository.isShiftStarted()

    fun isOnDuty(): Boolean = repository.isOnDuty()

    fun getFleetInfo() = repository.getFleetInfo()

    fun getPhoneNumber(): String = repository.getPhoneNumber() ?: ""

    fun getDriverCode(): String = repository.getDriverCode()

    fun getZoneName(): String = repository.getZoneName()

    fun isStatusLocked(): Boolean = repository.isStatusLocked()

    fun getCurrency() = repository.getCurrencyInfo()

    fun getQueuePosition(): Int = repository.getQueuePosition()

    fun isOnline(): Boolean = repository.isOnline()

    fun getCompanyInfo() = repository.getBookingNote()

    fun isReportEnabled(): Boolean = repository.isReportEnabled()

    fun isIntercityEnabled(): Boolean = repository.isIntercityEnabled()

    fun isWalletEnabled(): Boolean = repository.isWalletEnabled()

    fun getCountryCode(): String = repository.getCountryCode()

    // Falls back to the second currency source when the first one is missing or empty
    fun getCurrencyList() = repository.getCurrencies().let { list ->
        if (list.isNullOrEmpty()) repository.getCurrencyList() else list
    }

    fun isRouteEnabled(): Boolean = repository.isRouteEnabled()

    fun isPickupEnabled(): Boolean = repository.isPickupEnabled()

    fun getAppSettings() = repository.getCashWallet()

    fun isBookingEnabled(): Boolean = repository.isBookingEnabled()

    fun getMinPrice(): Int = repository.getMinPrice()

    fun getMaxPrice(): Int = repository.getMaxPrice()

    fun getQueueInfo() = repository.getPreferredRoute()

    private fun getMaxDistance(): Int = repository.getMaxDistance()

    fun getRangeLimit(): Int = repository.getRangeLimit()

    fun getQueueCount(): Int = repository.getQueueCount()

    fun isTripActive(): Boolean = repository.isDeductionEnabled()

    fun getFleetId(): String = repository.getServerUrl() ?: ""

    // The fleet's default home screen: "map" makes the queue map the home tab.
    fun getAddressString(): String? = repository.getLanguage()

    fun getAcceptedCount(): Int = repository.getAcceptedCount()

    // The list adapters read these: the 24-hour clock setting, the queue check-in, and whether a
    // vehicle type belongs to the fleet.
    fun hasBanners(): Boolean = repository.isTracking()

    fun isCheckedIn(): Boolean = repository.isOnline()

    // The fleet's distance unit text: "mi" for miles, anything else kilometres.
    fun getDistanceUnit(): String = repository.getDriverName() ?: ""

    // Read by the More tab's profile card and rows.
    fun getDriverInfo(): BankingSetting? = repository.getBankingInfo()

    fun getPaxPosition(): UserInfo? = repository.getGpsDriverInfo()

    fun getWallet(): WalletSetting? = repository.getCashWallet()

    fun isAutoAccept(): Boolean = repository.isAutoAccept()

    /**
     * A null vehicle type is checked as an empty string, so the repository always gets a non-null
     * key.
     */
    fun hasFleet(vehicleType: String?): Boolean = repository.hasVehicleType(vehicleType ?: "")

    // Whether the passenger is called through the masked numbers of getPhone.
    fun isLeaveAllowed(): Boolean = repository.isMaskedPhoneEnabled()

    fun isNotificationOn(): Boolean = repository.isNotificationOn()

    fun hasVehicleType(): Boolean {
        // Whether the driver's vehicle type runs intercity trips; a missing vehicle is checked as an empty type.
        val vehicleType = repository.getVehicle()?.vehicleType ?: ""
        return repository.hasUserId(vehicleType)
    }

    fun isAutoReplyEnabled(): Boolean = repository.isAutoReplyEnabled()

    fun setDistance(distance: Int) {
        repository.setDistance(distance)
    }

    fun hasBooking(id: String?): Boolean = repository.hasBooking(id)

    // region Loaders
    fun changeStatus(checked: Boolean) {
        showLoading()
        // The first lambda picks the endpoint from the switch state: bookIn when checked, bookOff
        // otherwise. The second lambda maps the returned code to a statusEvent value.
        networkBoundResource(viewModelScope,
            { if (checked) repository.bookIn() else repository.bookOff() },
            {
                hideLoading()
                when (it) {
                    1 -> {
                        // For example, code 1 with checked false gives 2, which is both saved as
                        // the shift status and posted.
                        val i = if (checked) 1 else 2
                        if (i == 2) {
                            // When the driver goes off duty, the queue membership is dropped,
                            // unless the status is locked.
                            if (!repository.isStatusLocked()) {
                                repository.setJoinedQueue(false)
                            }
                        }
                        repository.updateShiftStatus(i)
                        statusEvent.post(i)
                    }
                    2 -> statusEvent.post(3)
                    3 -> statusEvent.post(5)
                    else -> statusEvent.post(4)
                }
            }, null, {
                // On failure the event is failed before the error is posted, so observers waiting
                // on statusEvent are released either way.
                statusEvent.fail()
                postError(it)
            }
        )
    }

    fun requestFleetStatus() {
        // Uses the saved currency first, then the first entry of getCurrencyList. Without an ISO
        // code the request is skipped and nothing is posted.
        val currency = getCurrency() ?: getCurrencyList()?.firstOrNull()
        val code = currency?.iso
        if (code.isNullOrEmpty()) return
        // The locale here only selects the calendar system. The time itself comes from the device
        // clock and default time zone.
        val calendar = Calendar.getInstance(Locale("vi", "VN"))
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = sdf.format(calendar.time)
        val profile = repository.getUserMap()
        // Missing fleetId or userId entries in the user map are sent as empty strings.
        val body = ApiRequests.buildTimeDriverQuery(profile["fleetId"] ?: "", date, profile["userId"] ?: "", code)
        networkBoundResource(viewModelScope,
            { repository.getEarning(body) },
            {
                // If the response has no currency ISO, it is filled with the code that was
                // requested, so observers always get one when the call succeeds.
                if (it.currencyISO.isNullOrEmpty()) it.currencyISO = code
                currencyEvent.post(it)
            }, null, {
                currencyEvent.fail()
            }
        )
    }


    /**
     * Runs only while the repository reports the driver online. There is no error callback, so a
     * failed check posts nothing.
     */
    fun checkBalance(location: LatLng) {
        if (repository.isOnline()) {
            val obj = JSONObject()
            val array = JSONArray()
            // Longitude goes in before latitude, matching the GeoJSON coordinate order of the
            // "geo" array.
            array.put(location.longitude)
            array.put(location.latitude)
            obj.put("geo", array)
            networkBoundResource(viewModelScope,
                { repository.checkDriverBalance(obj) },
                {
                    balanceEvent.post(it)
                }, null, null
            )
        }
    }

    val inboxBookingsList: List<Booking> get() = repository.getBooks()

    fun requestInboxUnread() {
        // Skipped entirely unless isBannersEnabled is true. The inbox query shares that switch.
        if (!repository.isBannersEnabled()) return
        val params = repository.getUserMap()
        val body = HashMap<String, Any>()
        body["fleetId"] = params["fleetId"] ?: ""
        val criteria = HashMap<String, String>()
        criteria["userId"] = params["userId"] ?: ""
        body["criteria"] = criteria
        networkBoundResource(viewModelScope,
            { repository.getInboxUnread(body) }, {
                unreadEvent.post(it)
            }, {
                // The third callback writes the unread count into the repository, which
                // getUnreadCount later reads.
                repository.setUnreadCount(it.unread)
            }, null
        )
    }

    fun requestQueueOne() {
        // Unlike the methods below, this one posts on actionFlag rather than tripActionEvent.
        actionFlag.post(1)
    }

    fun requestQueueTwo() {
        tripActionEvent.post(1)
    }

    fun requestQueueThree() {
        tripActionEvent.post(2)
    }

    fun requestQueueFour() {
        tripActionEvent.post(3)
    }

    fun requestQueueFive() {
        tripActionEvent.post(4)
    }

    fun requestQueueSix() {
        tripActionEvent.post(5)
    }

    fun requestQueueSeven() {
        tripActionEvent.post(6)
    }

    fun requestQueueEight() {
        tripActionEvent.post(7)
    }

    fun requestQueueNine() {
        tripActionEvent.post(8)
    }

    fun requestQueueTen() {
        tripActionEvent.post(9)
    }

    fun requestQueueEleven() {
        tripActionEvent.post(10)
    }

    /**
     * Computes the average star rating as stars divided by times, rounded to one place. For
     * example, 46 stars over 10 ratings gives 4.6.
     */
    fun getRating(): String {
        // Returns an empty string when the profile or its rating is missing.
        val profile = repository.getProfile() ?: return ""
        val rating = profile.rating ?: return ""
        return if (rating.stars > 0 && rating.times > 0) {
            NumberFormatter.roundToPlaces(rating.stars.toDouble() / rating.times.toDouble(), 1).toString()
        } else {
            "5.0"
        }
    }

    fun isDriverActive(): Boolean = repository.isDriverActive()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // Hides the progress indicator when the view model is already initialized. The context is
        // stored after the super call.
        if (initialized) {
            setProgressVisible(false)
        }
        this.context = context
    }

    fun getReportSettlement(startDate: String, endDate: String, driverId: String, currencyISO: String, flag: Boolean) {
        showLoading()
        val obj = ApiRequests.buildStatisticsQuery(repository.getUserId(), startDate, endDate, driverId, currencyISO, flag)
        networkBoundResource(viewModelScope,
            { repository.getReportSettlement(obj) }, {
                hideLoading()
                // Only returnCode 200 posts a summary. Any other code just hides loading and
                // leaves zoneEvent without a value.
                if (it.returnCode == 200) {
                    zoneEvent.post(it.response)
                }
            }, null, {
                zoneEvent.fail()
            }
        )
    }

    fun setCurrency(currency: CurrencyInfo) {
        repository.saveCurrency(currency)
    }

    fun hasTrip(id: String?): Boolean = repository.hasTrip(id)

    fun getBooking(i: Int, apiLang: Int, hasNext: Boolean) {
        // When hasNext is true, the page is fetched from the server and replaces the locally
        // stored bookings. When it is false, page i is rebuilt from the local store without a
        // network call.
        if (hasNext) {
            val body = ApiRequests.buildPageParams(i, apiLang, hasVehicleType())
            networkBoundResource(viewModelScope,
                { repository.getMyTrips(body) }, {
                    // Local books are cleared before saving, so bookings missing from the new
                    // response do not linger.
                    repository.clearBooks()
                    if (!it.bookReservation.isNullOrEmpty()) repository.saveBooks(it.bookReservation, null)
                    if (!it.intercityTrip.isNullOrEmpty()) repository.saveTrips(it.intercityTrip)
                    bookingsEvent.post(it)
                }, null, {
                    bookingsEvent.fail()
                }
            )
        } else {
            val bookings = repository.getBookings(apiLang, i)
            val trips = repository.getIntercityTrips(apiLang, i)
            val reservationTrips = ReservationTrips()
            // Empty local lists leave the matching ReservationTrips field at its default instead
            // of setting an empty list.
            if (bookings.isNotEmpty()) reservationTrips.bookReservation = bookings
            if (trips.isNotEmpty()) reservationTrips.intercityTrip = trips
            bookingsEvent.post(reservationTrips)
        }

    }

    fun getBookingById(bookId: String): Booking? {
        return repository.findBook(bookId)
    }

    fun cancel(bookId: String, pricingType: Int) {
        val obj = JSONObject()
        obj.put("bookId", bookId)
        showLoading()
        networkBoundResource(viewModelScope,
            { if (pricingType == 1) repository.driverCancel(obj) else repository.cancelBooking(obj) },
            { hideLoading() }, null, { postError(it) }
        )
    }

    fun getWalletBalanceRequest() {
        showLoading()
        val obj = HashMap<String, Any>()
        obj["zoneId"] = repository.getZoneId()
        networkBoundResource(viewModelScope,
            { repository.getWalletBalance(obj) }, {
                hideLoading()
                walletEvent.post(it)
            }, null, {
                postError(it)
                walletEvent.fail()
            }
        )
    }

    fun joinQueue(queueId: String, location: Location) {
        showLoading()
        val obj = ApiRequests.buildQueueLocation(queueId, location.latitude, location.longitude)
        networkBoundResource(viewModelScope,
            { repository.joinQueue(obj) }, {
                hideLoading()
                // The queue id, position and queue info are stored only on returnCode 1. The
                // response is posted to queueEvent for any code.
                if (it.returnCode == 1) {
                    repository.saveQueue(true, it.queueId, it.position)
                    repository.saveQueueInfo(it.queueInfo)
                }
                queueEvent.post(it)
            }, null, {
                postError(it)
            }
        )
    }

    fun leaveQueue() {
        // The queue id comes from the saved preferred route, and the request is sent without a
        // location. If no route is saved, the id is null.
        val id = repository.getPreferredRoute()?.queueId
        val body = ApiRequests.buildQueueGeoParams(id, null)
        showLoading()
        networkBoundResource(viewModelScope,
            { repository.leaveQueue(body) }, {
                hideLoading()
                // On returnCode 1, the joined flag is cleared, the stored distance is reset to 0,
                // and 1 is posted on rideEvent.
                if (it.returnCode == 1) {
                    repository.setJoinedQueue(false)
                    repository.setDistance(0)
                    rideEvent.post(it.returnCode)
                } else {
                    hideLoading()
                }
            }, null, {
                postError(it)
            }
        )
    }

    fun getListQueue(location: Location) {
        showLoading()
        val id = repository.getUserId()
        val body = ApiRequests.buildQueueListQuery(id, location.latitude, location.longitude)
        networkBoundResource(viewModelScope,
            { repository.getListQueue(body) }, {
                hideLoading()
                queueListEvent.post(it)
            }, null, {
                postError(it)
            }
        )
    }

    fun getPosition(location: Location) {
        // Asks for the driver's place in the saved queue at the given location. The raw response
        // text is always posted to nameEvent first.
        val id = repository.getPreferredRoute()?.queueId
        val body = ApiRequests.buildQueueGeoParams(id, location)
        networkBoundResource(viewModelScope,
            { repository.getPosition(body) }, {
                nameEvent.post(it.toString())
                try {
                    // The text before the first slash is read as the position. For example,
                    // "12/..." gives 12. "0" means the driver is no longer in the queue, so the
                    // queue state is cleared and 1 is posted on rideEvent.
                    val parts = it.toString().split("/")
                    if (parts[0] == "0") {
                        repository.setJoinedQueue(false)
                        repository.saveQueueInfo(null)
                        rideEvent.post(1)
                    } else {
                        applyDistance(parts[0].toInt())
                    }
                } catch (ignored: Throwable) {

                }
            }, null, {
                postError(it)
            }
        )
    }

    /**
     * Turns the raw position into a step count by integer division by the queue range. For
     * example, 250 with a range of 100 gives 2.
     */
    private fun applyDistance(i: Int) {
        val max = getMaxDistance()
        val queueInfo = getQueueInfo()
        val range = queueInfo?.range ?: 0
        val current = i / range
        var result: String
        // A maximum of 0 disables the notification, but the step count is still stored.
        if (max != 0) {
            // With a maximum of 5 and a current step of 2, the notification is shown. A current
            // step of 5 or more only stores the value.
            if (current < max) {
                val intent = Intent(context, MainActivity::class.java)
                intent.apply {
                    // The activity opens in a new task and clears any activities above an existing
                    // MainActivity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Falls back to an empty message when no context has been stored yet.
                    result = context?.getString(2131690310) ?: ""
                }
                showDistanceNotification(result, intent)
            }
        }
        repository.setDistance(current)
    }

    private fun showDistanceNotification(message: String, intent: Intent) {
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so only the
        // newest intent stays live.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val title = context?.getString(2131689580)
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(message)
        val vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
        // Requires that onAttached has stored a context. Otherwise the non-null assertion throws.
        val notificationBuilder = NotificationCompat.Builder(context!!, "8959869")
            .setContentText(message)
            .setContentTitle(title)
            .setTicker(message)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(2131231298)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setVibrate(vibrationPattern)
            .setLights(Color.RED, 3000, 3000)
            .setSound(defaultSoundUri)
            .setStyle(bigTextStyle)
            .setContentIntent(pendingIntent)

        val manager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // All of the app's visible notifications are removed before posting, so only one distance
        // alert shows at a time.
        manager.cancelAll()
        // Uses the current time truncated to Int as the id. Each post therefore gets a new id
        // under the same tag.
        val m = System.currentTimeMillis().toInt()
        manager.notify("direct_tag", m, notificationBuilder.build())
    }

    fun getAddressToCarHailing(context: Context, location: Location) {
        showLoading()
        val params = HashMap<String, String>()
        // This params map is built but never passed on. The geocoding call below builds its own
        // "lat,lng" string.
        params["origin"] = location.latitude.toString() + "," + location.longitude.toString()
        networkBoundResource(viewModelScope, {
            val callable = getConfig(context)
            val s = location.latitude.toString() + "," + location.longitude.toString()
            callable.geoCoding(s)
        }, {

            // A successful geocode keeps the loading indicator up until createBooking's request
            // finishes. Any other MapResponse hides it and is turned into a message.
            if (it is GeoCodingResponse) {
                createBooking(context, it.searchDetail, location)
            } else {
                hideLoading()
                handleSearchResponse(it, context)
            }
        }, null, {
            hideLoading()
            postError(it)
        })

    }

    private fun handleSearchResponse(response: MapResponse, context: Context) {
        // Only MapError responses produce a message. Other response types and unmatched codes post
        // nothing.
        if (response is MapError) {
            when (response.code) {
                1 -> {
                    // Code 1 releases the shared map config and clears it before posting the
                    // message.
                    config?.release()
                    config = null
                    messageEvent.post(context.getString(2131690065))
                }
                2 -> {
                    // An error text containing "2001" gets its own message. Other errors show the
                    // generic message with the raw error appended in parentheses.
                    val string = if (response.error.contains("2001")) {
                        context.getString(2131690041)
                    } else {
                        context.getString(2131690040) + "(" + response.error + ")"
                    }
                    messageEvent.post(string)
                }
                3 -> messageEvent.post(context.getString(2131690065) + "(1)")
            }
        }
    }

    private fun createBooking(context: Context, loc: BookingLocation?, location: Location) {
        val bookingObject = Booking()
        // The pickup's GPS pair is stored as longitude then latitude. A null geocode result leaves
        // the pickup null.
        loc?.geoGps = doubleArrayOf(location.longitude, location.latitude)
        bookingObject.pickup = loc
        val obj = JSONObject(bookingObject.toJson())
        networkBoundResource(viewModelScope,
            { repository.createBooking(obj) }, { obj ->
                hideLoading()
                when (obj.code) {
                    -1 -> messageEvent.post(context.getString(2131690025))
                    // On code 1, the returned booking is marked with status 4 and a started trip,
                    // and fleetId is set to the user id. It is then saved as the active trip and
                    // posted on messageEvent.
                    1 -> {
                        val `object` = obj.apply {
                            fleetId = repository.getUserId()
                            status = 4
                            isStartTrip = true
                        }
                        // Starting a trip drops queue membership, the same way going off duty
                        // does.
                        repository.setJoinedQueue(false)
                        repository.setActiveTrip(`object`)
                        messageEvent.post(`object`)
                        repository.setPickupLocation(location, `object`.bookId)
                    }
                    // Codes -1, 2 and 3 each map to their own message. Any other code falls back
                    // to the shared generic message.
                    2 -> messageEvent.post(context.getString(2131690024))
                    3 -> messageEvent.post(context.getString(2131690026))
                    else -> messageEvent.post(context.getString(2131690065))
                }
            }, null, {
                postError(it)
            }
        )
    }

    fun getBanners(applyTo: Banner.ApplyTarget) {
        // Uses the visibility flag of the target screen. Requests are made only when that screen
        // is visible and banners are enabled.
        val visible = when (applyTo) {
            Banner.ApplyTarget.HOME -> AppActivity.isHomeVisible
            Banner.ApplyTarget.OTHER -> AppActivity.isOtherVisible
        }
        if (visible && repository.isBannersEnabled()) {
            networkBoundResource(viewModelScope,
                { repository.getBanners() }, {
                    // Only banners for the requested target that are explicitly activated are
                    // posted. A null activate value is filtered out.
                    bannersEvent.post(it.filter { b ->
                        (b.apply == applyTo && b.activate == true)
                    })
                }, null, null
            )
        }
    }

    fun getPaxLocation(region: Any?, zoom: Float, withLoading: Boolean) {
        var farLeft: LatLng? = null
        var nearRight: LatLng? = null
        // Both map SDKs' regions are reduced to the same far-left and near-right LatLng pair. Any
        // other region type leaves both null, and the query is still sent.
        when (region) {
            is VisibleRegion -> {
                farLeft = region.farLeft
                nearRight = region.nearRight
            }
            is TencentVisibleRegion -> {
                farLeft = LatLng(region.farLeft.latitude, region.farLeft.longitude)
                nearRight = LatLng(region.nearRight.latitude, region.nearRight.longitude)
            }
        }
        if (withLoading) showLoading()
        // The zoom is truncated, so 14.7 becomes 14.
        val obj = ApiRequests.buildBoundingBoxQuery(farLeft, nearRight, zoom.toInt())
        networkBoundResource(viewModelScope,
            { repository.getHeatMapsLocation(obj) }, {
                hideLoading()
                paxLocationEvent.post(it)
            }, null, {
                hideLoading()
                paxLocationEvent.fail()
            }
        )
    }

    fun getMarketplaceSetting(location: Location) {
        showLoading()
        // A driver without a vehicle is queried with an empty vehicle type.
        val vType = repository.getVehicle()?.vehicleType ?: ""
        val obj = ApiRequests.buildGeoQuery(vType, location)
        networkBoundResource(viewModelScope,
            { repository.getSettingMarketPlace(obj) }, {
                // Results are posted only when zone values are present; loading is hidden either
                // way. Every returned zone is flagged as the current zone.
                hideLoading()
                if (it.zones?.value != null) {
                    for (r in it.zones?.value!!) r.setCurrentZone(true)
                    ratingEvent.post(it)
                }
            }, null, {
                postError(it)
                ratingEvent.fail()
            }
        )
    }

    fun getListMarketplace(location: Location, time: Pair<String, String>, zones: List<String>) {
        // An empty start time skips the request, and no event is posted.
        if (time.first.isEmpty()) return
        val vType = repository.getVehicle()?.vehicleType ?: ""
        val body = ApiRequests.buildZoneQuery(vType, location, zones, time)
        networkBoundResource(viewModelScope,
            { repository.getBookingMarketPlace(body) }, {
                marketEvent.post(it)
            }, null, {
                postError(it)
                marketEvent.fail()
            }
        )
    }


    fun getListRoute(page: Int) {
        networkBoundResource(viewModelScope,
            { repository.getListRoute(page) }, {
                routeListEvent.post(it)
            }, null, {
                postError(it)
                routeListEvent.fail()
            }
        )
    }

    fun cancelTripIntercity(tripId: String) {
        val obj = JSONObject()
        obj.put("tripId", tripId)
        networkBoundResource(viewModelScope,
            { repository.cancelTripIntercity(obj) }, {
                // A null code is treated as failure. Only code 1 removes the trip from local
                // storage, and the response is posted for every code.
                if (it.code != null && it.code == 1) {
                    repository.clearTrip(tripId)
                    repository.deleteTrip(tripId)
                }
                positionEvent.post(it)
            }, null, {
                postError(it)
            }
        )
    }

    fun getActiveTripRecord(): Trip? {
        return repository.getLastTrip()
    }

    fun getTripsByStatus(id: String?, status: Trip.TripStatus): List<Booking> {
        // The id must not be null, or the assertion throws before the repository is reached.
        return repository.getTripsWithStatus(id!!, status)
    }

    /**
     * Reading this property starts a new masked-number request each time. Nothing is returned, and
     * results arrive on phoneEvent.
     */
    val phone: Unit
        get() {

            networkBoundResource(viewModelScope,
                { repository.getMaskedPhoneNumbers(repository.getUserId()) }, {
                    phoneEvent.post(it)
                }, null, {
                    // A failure posts an empty list instead of failing the event, so observers
                    // always get a list.
                    phoneEvent.post(ArrayList())
                }
            )
        }
    // endregion
}
