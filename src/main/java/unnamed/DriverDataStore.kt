/*
 * Serves as the driver app's gateway to its local SQLCipher database and a private
 * SharedPreferences file. Most methods take the database from UserDatabase through the database
 * getter, pass it to one DAO singleton or to DeviceStore, and return that call's result unchanged.
 * Construction opens both stores and copies rows from older database files when they exist: one
 * copy runs on a background coroutine and the other on the calling thread. The preferences hold
 * one-time hint flags keyed by user id, the notification switch, the booking filter and a JSON
 * copy of the fleet settings, which saveFleetInfo writes and getFleetInfo reads. A few fields keep
 * session state only in memory, and several methods run raw SQL on the Book, FleetInfo and Vehicle
 * tables.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import dagger.internal.Preconditions
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabase
// The DAOs are Java singletons: these names stand for their instances, so calls read DAO.member(db, ...).
import unnamed.BookingDao.INSTANCE as BookingDao
import unnamed.FleetInfoDao.instance as FleetInfoDao
import unnamed.OperationDao.INSTANCE as OperationDao
import unnamed.ReceiptDao.instance as ReceiptDao
import unnamed.TrackDao.instance as TrackDao
import unnamed.TripDao.INSTANCE as TripDao
import unnamed.UserSettingStore.instance as UserSettingDao
import unnamed.UserStore.INSTANCE as UserStore

@Singleton
class DriverDataStore @Inject constructor(private val context: Context) : DriverSessionApi {

    /**
     * Opened once in init. Every database access below goes through its getDatabase() via the
     * database getter, so it must be assigned before anything in init reads database.
     */
    private val dbHelper: UserDatabase
    /**
     * Holds the hint flags with the user ids they were shown to, the notification switch, the
     * booking filter and the serialized fleet settings.
     */
    private val prefs: SharedPreferences

    init {
        Preconditions.checkNotNull(context, "mContext cannot be null")
        // Assigned before the migrations below because they write through the database getter,
        // which reads dbHelper.
        dbHelper = UserDatabase(context)
        prefs = context.getSharedPreferences("QUp", Context.MODE_PRIVATE)

        // Move data from the old unencrypted database into the current one
        val oldPath = context.getDatabasePath("QUp.db")
        // The copy runs on an IO coroutine, so the constructor returns before it finishes, and
        // reads made right after construction may not yet see the copied user, points or tracks.
        if (oldPath.exists()) {
            CoroutineScope(Dispatchers.IO).launch {
                // The old helper is closed in finally whether or not a copy step throws.
                // deleteDatabase comes after the try, so a throw skips it and leaves QUp.db in
                // place to be found at the next construction.
                val original = QUpDatabaseHelper(context)
                try {
                // A user row is copied only when the old database has one.
                UserStore.getUser(original.writableDatabase)?.let { UserStore.saveUser(database, it) }
                TrackDao.getAllLocations(original.writableDatabase).forEach {
                    // Track points are re-inserted with their latitude, longitude and time.
                    TrackDao.insertPoint(database, it.lat, it.lng, it.time)
                }
                BookingDao.getLocationTracks(original.writableDatabase).forEach {
                    // Each booking track is passed on as a Location with provider "db" on which
                    // only latitude and longitude are set, together with the old entry's bookId.
                    BookingDao.saveTrackingLocation(database, Location("db").apply {
                        latitude = it.latitude
                        longitude = it.longitude
                    }, it.bookId)
                }
                // The same copy for the on-the-way tracks, which go through the Otw read and save
                // methods.
                BookingDao.getLocationTracksOtw(original.writableDatabase).forEach {
                    BookingDao.saveTrackingLocationOtw(database, Location("db").apply {
                        latitude = it.latitude
                        longitude = it.longitude
                    }, it.bookId)
                }
                } finally {
                    original.close()
                }
                context.deleteDatabase("QUp.db")
            }
        }

        // Unlike QUp.db, this copy runs synchronously on the constructing thread and carries over
        // only the fleet id. The old database is then closed and its file deleted.
        val oldPath1 = context.getDatabasePath("device.db")
        if (oldPath1.exists()) {
            val oldDbHelper = DeviceDatabaseHelper(context).readableDatabase
            DeviceStore.setFleetId(database, DeviceDatabaseHelper.Companion.getFleetId(oldDbHelper))
            oldDbHelper.close()
            context.deleteDatabase("device.db")
        }
    }

    /**
     * Has no backing field: each access asks dbHelper again, and this class keeps no database
     * handle of its own.
     */
    private val database: SQLiteDatabase
        get() = dbHelper.getDatabase()

    fun isBooleanSettingSet(): Boolean = OperationDao.isHidePaymentMethod(database)
    fun getGpsDriverInfo() = UserStore.getUser(database)

    fun getRvsSetting(): RVSSetting? = UserSettingDao.getUserSetting(database)

    fun getPhoneNumber(): String = DeviceStore.getSosNumber(database)

    fun getCountry(): String = DeviceStore.getCountryInfo(database)

    /**
     * Reads the same DeviceStore.getUserName value as getServerReport.
     */
    fun getFleetCode(): String = DeviceStore.getUserName(database)
    fun getFleetId(): String = DeviceStore.getFleetId(database)

    fun getServerName(): String = DeviceStore.getServerConfig(database)

    fun getServerReport(): String = DeviceStore.getUserName(database)
    fun getServerLocation(): String = DeviceStore.getMapsUrl(database)
    /**
     * Returns the same value as getAvatarUrl.
     */
    fun getUserId(): String? = UserStore.getUserId(database)
    /**
     * isLoggedIn, isDriverVerified and isProfileComplete all return UserStore.hasUser, so they
     * always agree.
     */
    fun isLoggedIn(): Boolean = UserStore.hasUser(database)

    fun getFleetIds(): Array<String> = DeviceStore.getClientCredentials(database)
    fun getServices(): Array<String> = DeviceStore.getServerList(database)

    /**
     * Reads the queue index that setQueueIndex writes.
     */
    fun getRetryCount(): Int = DeviceStore.getQueueIndex(database)
    fun getUsername(): String = DeviceStore.getPhoneAndCountry(database)
    fun getOperation(): Operation? = OperationDao.getOperation(database)


    /**
     * Returns the raw stored status integer that isAvailable compares with 1.
     */
    fun getOperationCount(): Int = OperationDao.getStatus(database)
    /**
     * Reads the same isFormat24Hour value as getTimeFormat, isTracking and
     * isNotificationSelectable.
     */
    fun isTripActive(): Boolean = FleetInfoDao.isFormat24Hour(database)

    fun getReferral(): FleetInfo.About? = FleetInfoDao.getAboutSetting(database)
    fun getVehicle(): Vehicle? = OperationDao.getVehicle(database)
    override fun getReminderMinutes(): Int = FleetInfoDao.getDriverAppAlert(database)
    fun getToken(): String? = FleetInfoDao.getPhone(database)
    override fun getTimeFormat(): Boolean = FleetInfoDao.isFormat24Hour(database)
    /**
     * Returns false both when no notification list is stored and when the stored list is empty.
     */
    fun isNotificationEnabled(): Boolean = FleetInfoDao.getLocalNotifications(database)?.isNotEmpty() == true


    /**
     * Returns the same isSosDriverEnabled value as isAutoAccept.
     */
    fun isLocationEnabled(): Boolean = FleetInfoDao.isSosDriverEnabled(database)

    fun getTermAndPolicy(): NoShow? = FleetInfoDao.getNoShow(database)
    fun getFleetServers(): Array<String> = DeviceStore.getFleetServers(database)

    fun getAuthToken(): String = DeviceStore.getAuthToken(database)
    fun getAvatarUrl(): String? = UserStore.getUserId(database)
    override fun getStatusText(): String? = UserStore.getDriverType(database)

    fun isDriverVerified(): Boolean = UserStore.hasUser(database)

    fun isOnline(): Boolean = OperationDao.isJoinedQueue(database)
    /**
     * Returns an empty string when no user row exists.
     */
    fun getEmail(): String = UserStore.getUser(database)?.email.orEmpty()

    fun isMapEnabled(): Boolean {
        return FleetInfoDao.isHeatMapDrv(database)
    }

    fun getCurrencyInfo(): CurrencyInfo? {
        return UserStore.getSelectedCurrency(database)
    }

    fun getPriceMap(): HashMap<String, String> {
        return UserStore.getUserAndFleetIds(database)
    }

    /**
     * Paired with setSoundEnabled, which writes through DeviceStore.setRemided.
     */
    fun isSoundEnabled() : Boolean = DeviceStore.isRemided(database)

    override fun getInboxCount() : Int = UserSettingDao.getInbox(database)

    fun getLastBookId(): String? {
        return UserStore.getFullPhone(database)
    }

    fun getBookingNote(): String? {
        return FleetInfoDao.getName(database)
    }

    /**
     * isSmsEnabled and isReportEnabled read the same isDriverSettlement flag.
     */
    fun isAutoAssign() = FleetInfoDao.isCashPaymentActive(database)
    fun isSmsEnabled() = FleetInfoDao.isDriverSettlement(database)

    /**
     * Returns the same interval as getPollInterval.
     */
    fun getMaxBookings() = FleetInfoDao.getHeatMapInterval(database)
    fun isMultiGateway() = FleetInfoDao.isMultiGateway(database)

    /**
     * Returns the same zone id as getZoneName, but keeps null as null.
     */
    fun getTripId(): String? {
        return UserStore.getZoneId(database)
    }

    fun getCountryCode(): String = DeviceStore.getCountryCode(database)

    fun getServerUrl(): String? {
        return DeviceStore.getImageUrl(database)
    }

    fun isFirstLaunch(): Boolean {
        return DeviceStore.isFirstLaunch(database)
    }

    /** The fleet's distance unit name ("km" or "mi"). */
    fun getDriverName(): String? = FleetInfoDao.getUnitDistance(database)

    /**
     * Returns the same isSwitchMap value as isAlternativeMapEnabled and isAssigned.
     */
    fun isRouteEnabled(): Boolean = FleetInfoDao.isSwitchMap(database)

    /**
     * Returns the getGoogleAddress integer, which getTripStatus, getMinPrice and getSeatCount also
     * return.
     */
    fun getDistanceUnit(): Int {
        return FleetInfoDao.getGoogleAddress(database)
    }

    fun isDarkMode(): Boolean {
        return DeviceStore.isSignUpLinkShown(database)
    }

    fun getReferralInfo(): ReferralResponse? {
        return FleetInfoDao.getReferral(database)
    }

    fun getSmsInfo(): ReferralInfo? {
        return FleetInfoDao.getReferralInfo(database)
    }

    fun getAvatar(): String? {
        return UserStore.getUser(database)?.avatar
    }

    fun isRegistered(): Boolean {
        return FleetInfoDao.isEditAvatar(database)
    }

    fun getVehicleList(): List<PaymentMethod>? {
        return FleetInfoDao.getPaymentMethods(database)
    }

    fun getDeviceId(): String? {
        return UserStore.getDeviceToken(database)
    }

    fun getBookingStatus(): String? {
        return FleetInfoDao.getAccept(database)
    }

    fun getLanguage(): String? {
        return FleetInfoDao.getDefaultScreen(database)
    }

    fun getTimeout(): Int {
        return FleetInfoDao.getForceOpenValue(database)
    }

    fun getTermsPolicy(): TermsContent? {
        return DeviceStore.getTermModel(database)
    }

    fun getPolicyVersion(): String? {
        return OperationDao.getTravelMode(database)
    }

    fun isActive(): Boolean {
        return FleetInfoDao.isStandInQueue(database)
    }

    fun isOfflineMode(): Boolean {
        return OperationDao.isCarHailing(database)
    }

    fun isTutorialShown(): Boolean {
        return DeviceStore.isPSettingEnabled(database)
    }

    fun getSignUpUrl(): String {
        return DeviceStore.getDriverSignUpUrl(database)
    }

    fun getPermissions(): Array<String>? {
        return OperationDao.getEvpInfo(database)
    }

    fun getBookCount(): Int {
        return BookingDao.countPendingBookings(database)
    }

    fun getTripCount(): Int {
        return TripDao.count(database)
    }

    fun getMessageCount(): Int {
        return DeviceStore.getRegisteredByOld(database)
    }

    fun getAutoAssignList(): ArrayList<LocalNotification>? {
        return FleetInfoDao.getLocalNotifications(database)
    }

    fun isVerified(): Boolean {
        return DeviceStore.isPVerify(database)
    }

    fun getVerifyCount(): Int {
        return DeviceStore.getGuideNum(database)
    }

    /**
     * Paired with getVerifyCount. clearAll also sets this count back to 0.
     */
    fun setVerifyCount(count: Int) {
        DeviceStore.setGuideNum(database, count)
    }

    fun setSoundEnabled(enabled: Boolean) {
        DeviceStore.setRemided(database, enabled)
    }

    // Each check returns true once per user id and then remembers that it was shown
    fun checkHeatMapsInstruction(): Boolean {
        // Example: with stored id "A", current id "A" and a stored flag of false, the method
        // returns false and writes nothing. With current id "B" the flag is not read: the method
        // returns true and stores false with "B". Only the last id is kept, so going from A to B
        // and back to A shows the hint to A again.
        val userId = prefs.getString("userIdMap", null)
        // With no user stored and no id saved, both values are null and equal, so the saved flag
        // decides, and it starts at true. Writing a null id through putString removes the key, so
        // the next call again compares null with null.
        val userId1 = UserStore.getUserId(database)
        var isShowNow = true
        if (userId1 == userId) {
            isShowNow = prefs.getBoolean("isShowHeatMapsInstruction", true)
        }
        if (isShowNow) {
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // second call in the same process already sees false.
            val editor = prefs.edit()
            editor.putBoolean("isShowHeatMapsInstruction", false)
            editor.putString("userIdMap", userId1)
            editor.apply()
        }
        return isShowNow
    }

    /**
     * Uses the same logic as checkHeatMapsInstruction with its own keys, userId and isShowToolTip,
     * so each hint is tracked independently.
     */
    fun checkToolTip(): Boolean {
        val userId = prefs.getString("userId", null)
        val userId1 = UserStore.getUserId(database)
        var isShowNow = true
        if (userId1 == userId) {
            isShowNow = prefs.getBoolean("isShowToolTip", true)
        }
        if (isShowNow) {
            val editor = prefs.edit()
            editor.putBoolean("isShowToolTip", false)
            editor.putString("userId", userId1)
            editor.apply()
        }
        return isShowNow
    }

    /**
     * Uses its own key pair, userIdMess and isShowToolTipMessages.
     */
    fun checkToolTipMessages(): Boolean {
        val userId = prefs.getString("userIdMess", null)
        val userId1 = UserStore.getUserId(database)
        var isShowNow = true
        if (userId1 == userId) {
            isShowNow = prefs.getBoolean("isShowToolTipMessages", true)
        }
        if (isShowNow) {
            val editor = prefs.edit()
            editor.putBoolean("isShowToolTipMessages", false)
            editor.putString("userIdMess", userId1)
            editor.apply()
        }
        return isShowNow
    }

    /**
     * Uses its own key pair, userIdMore and isShowToolTipMore2. The flag starts at true for any
     * key not yet written.
     */
    fun checkToolTipMore(): Boolean {
        val userId = prefs.getString("userIdMore", null)
        val userId1 = UserStore.getUserId(database)
        var isShowNow = true
        if (userId1 == userId) {
            isShowNow = prefs.getBoolean("isShowToolTipMore2", true)
        }
        if (isShowNow) {
            val editor = prefs.edit()
            editor.putBoolean("isShowToolTipMore2", false)
            editor.putString("userIdMore", userId1)
            editor.apply()
        }
        return isShowNow
    }

    fun isBookingEnabled(): Boolean {
        return FleetInfoDao.isMarketplaceFleet(database)
    }

    fun isCancelEnabled(): Boolean {
        return FleetInfoDao.isCancelWod(database)
    }

    /**
     * True while BookingDao reports a booking in progress. canAcceptJob requires the opposite.
     */
    fun isCompleteEnabled(): Boolean {
        return BookingDao.hasBookingInProgress(database)
    }

    /**
     * Returns the same value as isReservation.
     */
    override fun isShowTotalFareWithoutPromotion(): Boolean {
        return FleetInfoDao.isShowTotalFareWithoutPromotion(database)
    }

    fun isPushEnabled(): Boolean {
        return FleetInfoDao.isBannerAdsEnabled(database)
    }

    fun isRatingEnabled(): Boolean {
        return FleetInfoDao.isDrvCallPaxBookConfirmReservation(database)
    }

    fun isAirportMode(): Boolean {
        return DeviceStore.isAirportMode(database)
    }

    fun getRadius(): Int = DeviceStore.getRadius(database)

    /** The card chosen for payments (setCardId), or empty when none is stored. */
    fun getAccessToken(): String = getPaymentMethods().firstOrNull().orEmpty()

    fun isAllowed(): Boolean {
        return FleetInfoDao.isPaymentLimitEnabled(database)
    }

    fun getPlatform(): String? {
        return FleetInfoDao.getGoogleApiKey(database)
    }

    /**
     * Returns the same value as getTimeFormat.
     */
    fun isTracking(): Boolean {
        return FleetInfoDao.isFormat24Hour(database)
    }

    fun getSyncCount(): Int {
        return UserStore.getLocationMode(database)
    }

    fun isReceiptSent(): Boolean {
        return UserSettingDao.isInboxExpired(database)
    }

    /**
     * Not tied to a user id: it returns true on the first call for this preferences file and false
     * afterwards, until the key is removed.
     */
    fun checkRunBackgroundReminder(): Boolean {
        var isShowNow = prefs.getBoolean("remindRunBackground", true)
        if (isShowNow) {
            val editor = prefs.edit()
            editor.putBoolean("remindRunBackground", false)
            editor.apply()
        }
        return isShowNow
    }

    /**
     * isIntercityEnabled passes the current vehicle's type to this same check.
     */
    fun isOperationEnabled(id: String): Boolean {
        return OperationDao.canReachIntercity(database, id)
    }

    fun getLastSyncTime(): Long {
        return FleetInfoDao.getMaximumBookAhead(database)
    }

    fun updatePassword(newPW: String) {
        UserStore.updatePassword(database, newPW)
    }

    fun clearSession() {
        DeviceStore.resetExpire(database)
    }

    fun setTokenExpired(expired: Boolean) {
        DeviceStore.setTokenExpired(database, expired)
    }

    fun updateReferralInfo(model: ReferralInfo) {
        FleetInfoDao.updateReferralInfo(database, model)
    }

    fun getMessages(bookId: String): ArrayList<Message> {
        return BookingDao.getMessages(database, bookId)
    }

    fun addMessage(model: Message, bookId: String) {
        BookingDao.saveSentMessage(database, model, bookId)
    }

    /**
     * Stores the message through saveReceivedMessage, while addMessage uses saveSentMessage.
     */
    override fun saveMessage(model: Message, bookId: String) {
        BookingDao.saveReceivedMessage(database, model, bookId)
    }

    fun updateMessageStatus(messagesId: String, status: Int) {
        BookingDao.updateMessageStatus(database, messagesId, status)
    }

    fun getPaymentMethod(card: String): PaymentMethod? {
        return FleetInfoDao.getPaymentMethodByType(database, card)
    }

    fun getSettingText(enabled: Boolean): String? {
        return FleetInfoDao.getStaticKey(database, enabled)
    }

    fun setCardId(id: String) {
        DeviceStore.setCardId(database, id)
    }

    /**
     * Clears only the stored card id. clearAll also does this as one of its resets.
     */
    fun clearCache() {
        DeviceStore.clearCardId(database)
    }

    fun clearMessages() {
        BookingDao.deleteAllBookings(database)
    }

    fun clearReceipts() {
        ReceiptDao.clearReceipts(database)
    }

    fun getLocale(): Shift? {
        return OperationDao.getShift(database)
    }

    fun isQueued(): Boolean {
        return OperationDao.isHpEnabled(database)
    }

    fun isCompleted(): Boolean {
        return FleetInfoDao.isEnableDriverDeduc(database)
    }

    fun getBooks(): List<Booking>? {
        return BookingDao.getStartedBookings(database)
    }

    fun getLastTrip(): Trip? {
        return TripDao.getActiveTrip(database)
    }

    fun getCurrencies(): List<CurrencyInfo>? {
        return FleetInfoDao.getFleetCurrencies(database)
    }

    fun getCurrencyList(): List<CurrencyInfo>? {
        return UserStore.getCurrencies(database)
    }

    fun markRemided() {
        DeviceStore.markRemided(database)
    }

    fun getSmsMarketing(): SmsMarketing? {
        return FleetInfoDao.getSmsMarketing(database)
    }

    fun getTripInfo(): TripTrackingLocation {
        val mth = TrackDao.loadTripLocations(database)
        return mth
    }

    /**
     * getAccessToken and hasSavedCard both derive from this array: its first entry, or whether it
     * has any entries.
     */
    fun getPaymentMethods(): Array<String> = DeviceStore.getPaymentMethods(database)

    fun getVehicleInfo(): DriverProfile? {
        return UserStore.getDriverInfo(database)
    }

    fun getTrackingInfo(): BankingSetting? {
        return FleetInfoDao.getBankingSetting(database)
    }

    fun getTrackingState(): WalletSetting? {
        return FleetInfoDao.getCashWalletSetting(database)
    }

    fun getPreferredRoute(): QueueSettings? {
        return OperationDao.getQueueInfo(database)
    }

    fun clearTrips() {
        TripDao.deleteUnconfirmedTrips(database)
    }

    fun clearBooks() {
        BookingDao.deleteInactiveBookings(database)
    }

    /**
     * Resets the device-level fields one by one, setting the guide count to 0, before
     * dbHelper.clearAllTables() runs.
     */
    fun clearAll(context: Context) {
        DeviceStore.clearTokenExpiry(database)
        DeviceStore.clearCardId(database)
        DeviceStore.setGuideNum(database, 0)
        dbHelper.clearAllTables()
    }

    fun setRvsSetting(rvsSetting: RVSSetting) {
        UserSettingDao.saveUserSetting(database, rvsSetting)
    }

    fun setPhoneAndCountry(phoneNumber: String, country: String) {
        DeviceStore.setPhoneAndCountry(database, phoneNumber, country)
    }

    fun saveServerConfig(server: String, serverName: String, fleetId: String, index: Int, flag: Boolean?, newServerLocation: String, newServerReport: String, client_id: String, client_secret: String, signUp: String) {
        DeviceStore.saveServerConfig(database, server, serverName, fleetId, index, flag, newServerLocation, newServerReport, client_id, client_secret, signUp)
    }

    fun saveServerUrls(url1: String?, url2: String?, url3: String?, url4: String?) {
        DeviceStore.saveServerUrls(database, url1, url2, url3, url4)
    }

    fun saveImageAndToken(imagesUrl: String?, flag: Boolean?, token: String?, token2: String?) {
        // token must not be null: the !! throws NullPointerException before DeviceStore is called.
        DeviceStore.saveImageAndToken(database, imagesUrl, flag, token!!, token2)
    }

    fun saveOperation(operation: Operation, force: Boolean) {
        OperationDao.saveOperation(database, operation)
    }

    fun saveFleetRegistration(fleetCode: String, flag: Boolean?, enabled: Boolean, index: Int, active: Boolean, server: String, country: String, countryCode: String, verified: Boolean, termAndPolicy: TermsContent?) {
        DeviceStore.saveFleetRegistration(database, fleetCode, flag, enabled, index, active, server, country, countryCode, verified, termAndPolicy)
    }

    fun saveVehicles(vehicleTypes: List<VehicleSettings>) {
        OperationDao.saveVehicles(database, vehicleTypes)
    }

    fun saveFleetInfo(fleetInfo: FleetInfo?) {
        // Runs three steps in order: the DAO save, the JSON copy for getFleetInfo, and then the
        // notification schedule, which reads the list this save just stored. A null fleetInfo
        // makes putString remove the key, so getFleetInfo returns null afterwards.
        FleetInfoDao.saveFleetInfo(database, fleetInfo)
        // The settings object as received, for getFleetInfo.
        prefs.edit().putString("fleetInfo", fleetInfo?.let { com.google.gson.Gson().toJson(it) }).apply()
        scheduleLocalNotifications()
    }

    /** The fleet's daily local notifications (jobs 30, 38): set while the driver's switch is on, cancelled when off. */
    private fun scheduleLocalNotifications() {
        // When no list is stored, nothing is scheduled or cancelled.
        val notifications = FleetInfoDao.getLocalNotifications(database) ?: return
        // While the switch is on, scheduling is handed to BookingNotificationHelper and the cancel
        // loop below is skipped.
        if (isNotifyAllowed()) return BookingNotificationHelper.scheduleLocalNotifications(context, notifications)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
        for (notification in notifications) {
            // The action "notify" and the receiver class must match the ones used when the alarm
            // was set. Otherwise no PendingIntent matches and nothing is cancelled.
            val intent = android.content.Intent(context, com.ralvalix.driver.data.source.AlarmReceiver::class.java).setAction("notify")
            // The request code is the notification's hashCode, so it must equal the code used when
            // scheduling. FLAG_NO_CREATE makes getBroadcast return null instead of creating an
            // intent, so only alarms that exist are cancelled.
            android.app.PendingIntent.getBroadcast(context, notification.hashCode(), intent, android.app.PendingIntent.FLAG_NO_CREATE)?.let { alarms.cancel(it) }
        }
    }

    fun saveUser(driverInfo: UserInfo) {
        UserStore.saveUser(database, driverInfo)
    }

    fun saveCurrencies(list: List<CurrencyInfo>?) {
        UserStore.saveCurrencies(database, list)
    }

    fun assignTrip(list: List<Booking>?, tripId: String?) {
        BookingDao.saveBookingsForTrip(database, list, tripId)
    }

    fun saveAll(list: List<Trip>?) {
        TripDao.saveAll(database, list)
    }

    fun save(it: Trip) {
        TripDao.save(database, it)
    }

    fun updateAvatar(avatar: String) {
        UserStore.updateAvatar(database, avatar)
    }

    override fun updateShiftStatus(status: Int) {
        OperationDao.setStatus(database, status)
    }

    override fun findBook(bookId: String): Booking? {
        return BookingDao.getBooking(database, bookId)
    }

    /**
     * Returns the DAO's result. updateBook and setActiveTrip make the same saveBooking call but
     * drop that result.
     */
    override fun saveBook(book: Booking): Boolean {
        return BookingDao.saveBooking(database, book)
    }

    override fun deleteBook(bookId: String) {
        BookingDao.deleteBooking(database, bookId)
    }

    override fun isEtaBeforeAccept(id: String?): Boolean {
        return OperationDao.isEtaBeforeAccept(database, id)
    }

    fun isEtaAfterAccept(id: String?): Boolean {
        return OperationDao.isEtaAfterAccept(database, id)
    }

    fun startTrip(bookId: String, status: Int) {
        BookingDao.startTrip(database, bookId, status)
    }

    override fun setBookStatus(bookId: String, status: Int) {
        BookingDao.updateStatus(database, bookId, status)
    }

    /**
     * Applies the status to bookings by their trip id through BookingDao, whereas updateStatus
     * changes the trip itself through TripDao.
     */
    fun updateTripStatus(tripId: String, status: Int) {
        BookingDao.updateStatusByTrip(database, tripId, status)
    }

    fun updateArrivalState(bookId: String, arrived: Boolean, waitTime: Int?, notified: Boolean) {
        BookingDao.updateArrival(database, bookId, arrived, waitTime, notified)
    }

    fun isHideDesOD(id: String?): Boolean {
        return OperationDao.isHideDesOD(database, id)
    }

    fun isHideDesRV(id: String?): Boolean {
        return OperationDao.isHideDesRV(database, id)
    }

    /**
     * Passes both indexes straight to getPendingBookings. getInboxBookings calls the same method
     * with 0 and Int.MAX_VALUE.
     */
    fun getUnassignedBookings(index1: Int, index2: Int): List<Booking> {
        return BookingDao.getPendingBookings(database, index1, index2)
    }

    fun getBookingsByTrip(tripId: String): List<Booking> {
        return BookingDao.getBookingsByTrip(database, tripId)
    }

    override fun getTripsWithStatus(tripId: String, status: Trip.TripStatus): List<Booking> {
        return BookingDao.getBookingsByTripAndStatus(database, tripId, status)
    }

    fun getTripBookingsOrdered(tripId: String, status: Trip.TripStatus): List<Booking> {
        return BookingDao.getBookingsByTripSorted(database, tripId, status)
    }

    fun getTripRange(index1: Int, index2: Int): List<Trip?> {
        return TripDao.getTripRange(database, index1, index2)
    }

    override fun findTrip(id: String): Trip? {
        return TripDao.getTripById(database, id)
    }

    fun getArrived(bookId: String): Long {
        return BookingDao.getArrivedTime(database, bookId)
    }

    fun updateArrived(bookId: String, time: Long) {
        BookingDao.updateArrivedTime(database, bookId, time)
    }

    fun saveTokenResponse(addition: String) {
        DeviceStore.saveTokenResponse(database, addition)
    }

    /**
     * Writes to the regular track. insertLocationTrackOtw and getRouteOtw are the on-the-way
     * counterparts, and getRoute reads this one back.
     */
    fun insertLocationTrack(location: Location, bookId: String?) {
        BookingDao.saveTrackingLocation(database, location, bookId)
    }

    fun insertLocationTrackOtw(location: Location, bookId: String?) {
        BookingDao.saveTrackingLocationOtw(database, location, bookId)
    }

    fun getRouteOtw(bookId: String): TripTrackingLocation? {
        return BookingDao.getTrackingOtw(database, bookId)
    }

    fun saveTokenMapProvider(tokenMapProvider: String) {
        DeviceStore.saveTokenMapProvider(database, tokenMapProvider)
    }

    fun updateDestination(bookId: String, destination: BookingLocation?) {
        BookingDao.updateDestination(database, bookId, destination)
    }

    fun updateExtraDestinations(bookId: String, list: List<BookingLocation>?) {
        BookingDao.updateExtraDestinations(database, bookId, list)
    }

    fun getRoute(bookId: String): TripTrackingLocation? {
        return BookingDao.getTracking(database, bookId)
    }

    override fun saveTicket(receipt: RideBooking) {
        ReceiptDao.saveReceipt(database, receipt)
    }

    override fun updateBookStatus(bookId: String, status: Int, canceled: Int) {
        BookingDao.updateStatusAndCanceled(database, bookId, status, canceled)
    }

    fun loadReceipt(bookId: String): RideBooking? {
        return ReceiptDao.loadReceipt(database, bookId)
    }

    override fun updateBook(book: Booking) {
        BookingDao.saveBooking(database, book)
    }

    fun getPaymentLimitByCurrency(currency: String?): Double {
        return FleetInfoDao.getPaymentLimitByCurrency(database, currency)
    }

    fun deleteReceipt(bookId: String) {
        ReceiptDao.deleteReceipt(database, bookId)
    }

    fun updateServices(bookId: String?, services: java.util.ArrayList<AdditionalService>) {
        BookingDao.updateServices(database, bookId, services)
    }

    fun recordLike(liked: Boolean) {
        OperationDao.recordLike(database, liked)
    }

    fun addRating(index: Int) {
        OperationDao.addRating(database, index)
    }

    fun saveFleetSettings(setting1: Boolean?, setting2: Boolean?, setting3: Boolean?, setting4: Boolean?, setting5: Int?, setting6: Int?, setting7: Boolean?, setting8: Int?, setting9: Boolean?, setting10: Boolean?) {
        FleetInfoDao.saveFleetSettings(database, setting1, setting2, setting3, setting4, setting5, setting6, setting7, setting8, setting9, setting10)
    }

    fun savePaymentMethods(list: List<PaymentMethod>?) {
        FleetInfoDao.savePaymentMethods(database, list)
    }

    fun saveAboutSetting(about: FleetInfo.About?) {
        FleetInfoDao.saveAboutSetting(database, about)
    }

    fun saveSelectedCurrency(currency: CurrencyInfo) {
        UserStore.saveSelectedCurrency(database, currency)
    }

    fun resetInbox(index: Int) {
        UserSettingDao.resetInbox(database, index)
    }

    override fun setHasNewInbox(increase: Boolean) {
        UserSettingDao.adjustInbox(database, increase)
    }

    fun setSosNumber(number: String) {
        DeviceStore.setSosNumber(database, number)
    }

    fun getRegistrationConfig(fleetCode: String, server: String): RegistrationConfig? {
        return DeviceStore.getRegistrationConfig(database, fleetCode, server)
    }

    fun saveReferral(referral: ReferralResponse) {
        FleetInfoDao.saveReferral(database, referral)
    }

    fun saveReferralInfo(referralInfo: ReferralInfo) {
        FleetInfoDao.saveReferralInfo(database, referralInfo)
    }

    fun saveSmsMarketing(smsMarketing: SmsMarketing) {
        FleetInfoDao.saveSmsMarketing(database, smsMarketing)
    }

    fun insertLocation(location: Location?) {
        TrackDao.insertLocation(database, location)
    }

    fun deleteOldPoints(elements: java.util.HashMap<Long, Double>) {
        TrackDao.deleteOldPoints(database, elements)
    }

    fun updateShareTimeout(bookId: String, timeout: Boolean) {
        BookingDao.updateShareTimeout(database, bookId, timeout)
    }

    fun updateShareLocation(bookId: String, shared: Boolean, tracking: Boolean, coordinates: DoubleArray?) {
        BookingDao.updateShareLocation(database, bookId, shared, tracking, coordinates)
    }

    fun updateDriverInfo(value1: String?, value2: String?, value3: String?, value4: String?, value5: String?, value6: String?) {
        UserStore.updateDriverInfo(database, value1, value2, value3, value4, value5, value6)
    }

    fun saveBankingSetting(model: BankingSetting) {
        FleetInfoDao.saveBankingSetting(database, model)
    }

    fun saveCashWalletSetting(model: WalletSetting) {
        FleetInfoDao.saveCashWalletSetting(database, model)
    }

    override fun setJoinedQueue(joined: Boolean) {
        OperationDao.setJoinedQueue(database, joined)
    }

    override fun saveQueue(joined: Boolean, queueId: String?, queueName: String?) {
        OperationDao.saveQueue(database, joined, queueId, queueName)
    }

    override fun saveNote(bookId: String, note: String) {
        BookingDao.updateNote(database, bookId, note)
    }

    fun setUserName(username: String) {
        DeviceStore.setUserName(database, username)
    }

    fun saveVehicle(vehicle: Vehicle) {
        OperationDao.saveVehicle(database, vehicle)
    }

    fun updateEmail(email: String) {
        UserStore.updateEmail(database, email)
    }

    fun getRoundingByCurrency(currency: String?): FleetInfo.RoundingCurrency? {
        return FleetInfoDao.getRoundingByCurrency(database, currency)
    }

    fun replaceMessages(messages: List<Message>) {
        BookingDao.saveMessages(database, messages)
    }

    override fun saveQueueInfo(queueSettings: QueueSettings?) {
        OperationDao.saveQueueInfo(database, queueSettings)
    }

    fun setQueueIndex(index: Int) {
        DeviceStore.setQueueIndex(database, index)
    }

    fun updateLocationMode(mode: Int?) {
        UserStore.updateLocationMode(database, mode)
    }

    fun deleteBookingsByTrip(tripId: String) {
        BookingDao.deleteBookingsByTrip(database, tripId)
    }

    override fun deleteTrip(tripId: String) {
        TripDao.deleteTrip(database, tripId)
    }

    fun updateStatus(tripId: String, status: Trip.TripStatus) {
        TripDao.updateStatus(database, tripId, status)
    }

    override fun setTripStatus(tripId: String, status: Int): Boolean {
        return BookingDao.updateTripIfNoBookingsLeft(database, tripId, status)
    }

    /**
     * Calls TripDao.update, whereas save(Trip) calls TripDao.save.
     */
    override fun saveTrip(trip: Trip) {
        TripDao.update(database, trip)
    }

    fun getMaxPassengers(id: String?): Int {
        return OperationDao.getMaxPassengers(database, id)
    }


    // State of the running session that nothing stores: kept in memory for the process's life.
    private var currentBookId: String? = null
    /**
     * Starts true, so canAcceptJob can pass before setFree is ever called.
     */
    private var free = true
    /**
     * Starts false and changes only through setBusy.
     */
    private var busy = false
    private var distance = 0
    private var tripId: String? = null

    /** A FleetInfo column that holds "true"/"false" or 1/0. */
    private fun fleetFlag(column: String): Boolean =
        database.rawQuery("SELECT $column FROM FleetInfo", null).use {
            // On an empty table moveToFirst() returns false and the result is false. Only the
            // first row's value is read. Example: "true" or "1" gives true, while "0", "false" or
            // a null value gives false. The column name is placed into the SQL text, so callers
            // pass fixed FleetInfo column names.
            it.moveToFirst() && (it.getString(0) == "true" || it.getString(0) == "1")
        }

    /**
     * A null id returns null without a query, which isBookExpired counts as expired.
     */
    private fun book(bookId: String?): Booking? = bookId?.let { BookingDao.getBooking(database, it) }

    /**
     * Compares getTrackingOnDemand with 1. That method returns 0, so this returns false.
     */
    fun isTrackingEnabled(): Boolean = getTrackingOnDemand() == 1

    fun getRegion(): String = DeviceStore.getFleetCountryCode(database)

    /**
     * Returns false both when no CARD payment method is stored and when the stored one is
     * inactive.
     */
    fun isCardEnabled(): Boolean = FleetInfoDao.getPaymentMethodByType(database, PaymentMethod.CARD)?.isActive == true

    fun getPollInterval(): Int = FleetInfoDao.getHeatMapInterval(database)

    /**
     * Stored under bookingFilter with apply(), so the value outlives the process.
     */
    fun setBookingFilter(filter: Int) = prefs.edit().putInt("bookingFilter", filter).apply()

    /**
     * Kept in memory only and lost when the process ends. getNote reads the booking it names.
     */
    fun setBookingActive(bookId: String) {
        currentBookId = bookId
    }

    fun getCurrentBookId(): String? = currentBookId

    /** A paid booking is completed (status 5). */
    fun markPaid(bookId: String) = BookingDao.updateStatus(database, bookId, 5)

    /**
     * 1 is the only status counted as available. isShiftStarted and isOnDuty return this same
     * value.
     */
    fun isAvailable(): Boolean = OperationDao.getStatus(database) == 1

    fun isShiftStarted(): Boolean = isAvailable()

    fun isOnDuty(): Boolean = isAvailable()

    /**
     * Status 2 or higher counts as accepted. A missing booking or a null id reads as 0 and gives
     * false.
     */
    fun isBookAccepted(bookId: String?): Boolean = (book(bookId)?.status ?: 0) >= 2

    /**
     * Only canceled == 1 counts. A missing booking gives false.
     */
    fun isBookDeclined(bookId: String?): Boolean = book(bookId)?.canceled == 1

    /**
     * True when the id is null or no Book row has it.
     */
    fun isBookExpired(bookId: String?): Boolean = book(bookId) == null

    /**
     * Statuses below 4 are cancellable. Example: status 3 gives true, 4 gives false, 5 (set by
     * markPaid) gives false, and a missing booking gives false.
     */
    fun isCancellable(bookId: String?): Boolean = book(bookId)?.let { it.status < 4 } ?: false

    /**
     * All three must hold: free (starts true), not busy (starts false), and no booking in progress
     * in the database. The first two live only in memory, so a new process starts from their
     * defaults.
     */
    fun canAcceptJob(): Boolean = free && !busy && !BookingDao.hasBookingInProgress(database)

    fun setFree(free: Boolean) {
        this.free = free
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Returns an empty string when there is no user or no driver info.
     */
    fun getDriverCode(): String = UserStore.getUser(database)?.driverInfo?.drvId.orEmpty()

    /**
     * Returns the same zone id as getTripId, with null turned into an empty string.
     */
    fun getZoneName(): String = UserStore.getZoneId(database).orEmpty()

    fun isReportEnabled(): Boolean = FleetInfoDao.isDriverSettlement(database)

    /**
     * With no stored vehicle, null is passed as the vehicle type.
     */
    fun isIntercityEnabled(): Boolean = OperationDao.canReachIntercity(database, OperationDao.getVehicle(database)?.vehicleType)

    /**
     * Returns false when no wallet setting is stored. isCashierEnabled returns this same value.
     */
    fun isWalletEnabled(): Boolean = FleetInfoDao.getCashWalletSetting(database)?.enable == true

    fun isCashierEnabled(): Boolean = isWalletEnabled()

    /**
     * Counts Book rows that have a trip id, whose isStartTrip is not the text "true", and whose
     * status is at least 2. use closes the cursor once the count is taken.
     */
    fun getAcceptedCount(): Int = database.rawQuery("SELECT bookId FROM Book WHERE isStartTrip!=? AND status>=? AND tripId IS NOT NULL", arrayOf("true", "2")).use { it.count }

    /**
     * A null type is bound as an empty string. Returns true when at least one Vehicle row matches.
     */
    fun hasVehicleType(vehicleType: String?): Boolean =
        database.rawQuery("SELECT ty FROM Vehicle WHERE ty=?", arrayOf(vehicleType.orEmpty())).use { it.moveToFirst() }

    /**
     * True only when the first FleetInfo row holds a non-empty maskedPhoneNumber. isTripCancelled
     * returns this same value.
     */
    fun isMaskedPhoneEnabled(): Boolean =
        database.rawQuery("SELECT maskedPhoneNumber FROM FleetInfo", null).use { it.moveToFirst() && !it.getString(0).isNullOrEmpty() }

    fun setDistance(distance: Int) {
        this.distance = distance
    }

    fun getInboxBookings(): List<Booking> = BookingDao.getPendingBookings(database, 0, Int.MAX_VALUE)

    fun isDriverActive(): Boolean = DeviceStore.isActive(database)

    /**
     * Saves the whole booking through saveBooking, the same call that saveBook and updateBook
     * make.
     */
    fun setActiveTrip(booking: Booking) {
        BookingDao.saveBooking(database, booking)
    }

    /** The pickup position the driver reached (Book's latPickUp/lonPickUp). */
    fun setPickupLocation(location: Location, bookId: String?) {
        val values = android.content.ContentValues()
        values.put("latPickUp", location.latitude)
        values.put("lonPickUp", location.longitude)
        // Writes the Book table directly rather than through BookingDao, changing only the pickup
        // coordinates of the row with this bookId. A null id is bound as an empty string.
        database.update("Book", values, "bookId=?", arrayOf(bookId.orEmpty()))
    }

    fun hasSavedCard(): Boolean = DeviceStore.getPaymentMethods(database).isNotEmpty()

    fun isTransactionFeeEnabled(): Boolean = FleetInfoDao.isEnableTransactionFee(database)

    /** The fleet's distance unit name, as the marketplace detail compares it with "mi". */
    fun getCurrencyCode(): String = FleetInfoDao.getUnitDistance(database).orEmpty()

    /**
     * Returns an empty string when no booking is active in memory, the booking is gone, or its
     * note is null.
     */
    fun getNote(): String = book(currentBookId)?.note.orEmpty()

    fun isProfileComplete(): Boolean = UserStore.hasUser(database)

    /**
     * Goes through fleetFlag, so a stored "true" or "1" enables it.
     */
    fun isReferralEnabled(): Boolean = fleetFlag("referralActive")

    fun hasTripAvailable(): Boolean = TripDao.count(database) > 0

    fun getTripStatus(): Int = FleetInfoDao.getGoogleAddress(database) // the address format (BookingAdapter)


    fun isLicensePlateEnabled(): Boolean = FleetInfoDao.isLicensePlate(database)

    /**
     * Defaults to true until setNotifyEnabled has written the key.
     */
    fun isNotifyAllowed(): Boolean = prefs.getBoolean("notifyEnabled", true)

    fun setNotifyEnabled(enabled: Boolean) {
        // The switch is written before scheduleLocalNotifications runs. apply() updates memory at
        // once, so the reschedule reads the new value and either sets or cancels the alarms.
        prefs.edit().putBoolean("notifyEnabled", enabled).apply()
        scheduleLocalNotifications()
    }

    fun isOptionEnabled(): Boolean = fleetFlag("multipleOptions")

    fun getPhoneAndCountry(): Array<String?> = DeviceStore.getStoredPhoneAndCountry(database)

    fun setTutorialShown(enabled: Boolean) = DeviceStore.setPSetting(database, enabled)

    fun saveTripId(tripId: String?) {
        this.tripId = tripId
    }

    fun isPromoApplied(): Boolean = fleetFlag("showPromo")

    /**
     * Returns false when there is no about setting, no driver section, or enablePhone is not true.
     */
    fun isFleetPhoneEnabled(): Boolean = FleetInfoDao.getAboutSetting(database)?.driver?.enablePhone == true

    fun isAlternativeMapEnabled(): Boolean = FleetInfoDao.isSwitchMap(database)

    fun isNewServer(): Boolean = DeviceStore.isNewServer(database)

    fun getTokenMapProvider(): String = DeviceStore.getTokenMapProvider(database)

    /** The fleet settings of the last login reply, or null before the first one. */
    fun getFleetInfo(): FleetInfo? =
        prefs.getString("fleetInfo", null)?.let { com.google.gson.Gson().fromJson(it, FleetInfo::class.java) }

    /** Whether the fleet shows the documents menu (the more menu's document row asks this). */
    fun isPickupEnabled(): Boolean = getFleetInfo()?.documentMenu == true
    // Callers' names for stored values; a constant one has nothing received or stored that carries it.
    fun isSharing(): Boolean = false
    fun isBookingLocked(bookId: String?): Boolean = false
    fun isBookingFlagged(bookId: String?): Boolean = false
    /**
     * Makes the same call as getLastTrip.
     */
    fun getFinishedTrip(): Trip? = TripDao.getActiveTrip(database)
    fun isReservation(): Boolean = FleetInfoDao.isShowTotalFareWithoutPromotion(database)
    fun getMaxRadius(): Int? = null
    fun isStatusLocked(): Boolean = false
    /**
     * Returns the same getGoogleAddress value as getDistanceUnit and getSeatCount.
     */
    fun getMinPrice(): Int = FleetInfoDao.getGoogleAddress(database)
    fun getMaxPrice(): Int = 0
    fun getMaxDistance(): Int = 0
    fun getRangeLimit(): Int = 0
    fun getQueueCount(): Int = 0
    /**
     * Returns the same value as isLocationEnabled.
     */
    fun isAutoAccept(): Boolean = FleetInfoDao.isSosDriverEnabled(database)
    fun isAutoReplyEnabled(): Boolean = false
    /**
     * Returns the same isEnableDriverDeduc value as isCompleted.
     */
    fun getExportEnabled(): Boolean = FleetInfoDao.isEnableDriverDeduc(database)
    /**
     * Returns the same value as isTransactionFeeEnabled.
     */
    fun getMailEnabled(): Boolean = FleetInfoDao.isEnableTransactionFee(database)
    /**
     * Returns the same getDriverAppAlert value as getReminderMinutes.
     */
    fun getPassengerCount(): Int = FleetInfoDao.getDriverAppAlert(database)
    fun getSeatCount(): Int = FleetInfoDao.getGoogleAddress(database)
    fun takeSeats(seats: Int) {}
    /**
     * Returns the same value as getTimeFormat.
     */
    fun isNotificationSelectable(): Boolean = FleetInfoDao.isFormat24Hour(database)
    /**
     * Makes the same getEvpInfo call as getPermissions.
     */
    fun getLanguages(): Array<String?> = OperationDao.getEvpInfo(database)
    fun isAssigned(): Boolean = FleetInfoDao.isSwitchMap(database)
    fun isTripCancelled(): Boolean = isMaskedPhoneEnabled()
    /**
     * Returns the same value as isMultiGateway.
     */
    fun isCurrencyRequired(): Boolean = FleetInfoDao.isMultiGateway(database)
    fun useJobCancelMessage(): Boolean = false
    fun getLicensePlates(): List<VehicleInfo> = emptyList()
    /** 0: positions from a mock provider are refused. */
    fun getAllowMockLocation(): Int = 0
    fun getTrackingOnDemand(): Int = 0
    fun hasPendingTrips(): Boolean = false
}
