/*
 * Answers every driver-session query by handing it to one of two injected sources: a local store
 * for settings, session values, bookings, trips, receipts, messages and location points, and a
 * remote source for network requests and the live socket. Almost every method is a single
 * pass-through, often after Kotlin null checks that throw before anything is delegated. A few
 * methods combine steps: login connects the socket with the stored country before sending
 * credentials, unlock deletes locally and then clears remotely, and timezone, getCurrency,
 * getCodeText and getPasswordHint unwrap a stored object with a fallback. Methods taking a
 * Continuation follow Kotlin's suspend convention and return either the result or the suspension
 * marker unchanged. The class keeps no state beyond the two sources.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Scoped as a singleton for the javax.inject container, so everything injected from that container
 * shares one instance and therefore one pair of sources. Because both fields are final and nothing
 * else is stored here, every read and write observable through this class lives in the store or
 * the remote source, never in this object.
 */
@Singleton
public final class DriverApi implements DriverSessionApi {

    /**
     * Backs every synchronous getter and setter here except isConnected, connectSocket,
     * disconnectSocket, login, refreshToken and unlock.
     */
    private final DriverDataStore localDataSource;
    /**
     * Receives every call that takes a Continuation, plus the socket, login, token refresh and
     * unlock calls.
     */
    private final RemoteDataSource remoteDataSource;

    @Inject
    public DriverApi(DriverDataStore driverDataStore, RemoteDataSource remoteDataSource) {
        // Both checks run before either field is assigned, so construction either fails with an
        // exception or yields an instance with two non-null sources. The message for the first
        // check reads "localDataSource", the field name, not the parameter name driverDataStore.
        Intrinsics.checkParameterIsNotNull(driverDataStore, "localDataSource");
        Intrinsics.checkParameterIsNotNull(remoteDataSource, "remoteDataSource");

        this.localDataSource = driverDataStore;
        this.remoteDataSource = remoteDataSource;
    }

    public void setEmail(String email) {
        // Throws before the store is touched, so a null email leaves whatever email the store held
        // in place; getEmail below reads it back through the store's getEmail.
        Intrinsics.checkParameterIsNotNull(email, "email");
        localDataSource.updateEmail(email);
    }

    public boolean isBooleanSettingSet() {
        // Reads the store's isBooleanSettingSet, which is a different store member from the one
        // setBooleanSetting writes (setSoundEnabled); a value set there shows up in
        // isSoundEnabled, not here.
        return localDataSource.isBooleanSettingSet();
    }

    public boolean isDarkMode() {
        return localDataSource.isDarkMode();
    }

    public String getServerReport() {
        return localDataSource.getServerReport();
    }

    /**
     * Returns the store's UserInfo object as is; getPasswordHint further down reads the same
     * object and adds a null fallback, which this getter does not.
     */
    public UserInfo getGpsDriverInfo() {
        return localDataSource.getGpsDriverInfo();
    }

    public String getPhoneNumber() {
        return localDataSource.getPhoneNumber();
    }

    public String getServerName() {
        return localDataSource.getServerName();
    }

    public String getCountry() {
        return localDataSource.getCountry();
    }

    public String getServerLocation() {
        return localDataSource.getServerLocation();
    }

    public String getUserId() {
        return localDataSource.getUserId();
    }

    public boolean isLoggedIn() {
        return localDataSource.isLoggedIn();
    }

    /**
     * Hands back the store's array directly; this method adds no copy of its own, so the array a
     * caller gets is whatever the store returns.
     */
    public String[] getFleetIds() {
        return localDataSource.getFleetIds();
    }

    public String[] getServerConfig() {
        // The value comes from the store's getServices, so that is the store member to trace when
        // looking for where this array is written.
        return localDataSource.getServices();
    }

    public int getQueuePosition() {
        // Reads the store's getOperationCount, the same store call getStatusCode makes, so the two
        // getters return the same number at the same moment.
        return localDataSource.getOperationCount();
    }

    public Operation getOperation() {
        return localDataSource.getOperation();
    }

    public String getUsername() {
        return localDataSource.getUsername();
    }

    public int getStatusCode() {
        // Same source as getQueuePosition: both return the store's getOperationCount.
        return localDataSource.getOperationCount();
    }

    public boolean isTripActive() {
        return localDataSource.isTripActive();
    }

    public Vehicle getVehicle() {
        return localDataSource.getVehicle();
    }

    public FleetInfo.About getReferral() {
        return localDataSource.getReferral();
    }

    @Override
    public int getReminderMinutes() {
        return localDataSource.getReminderMinutes();
    }

    public String getToken() {
        return localDataSource.getToken();
    }

    @Override
    public boolean getTimeFormat() {
        return localDataSource.getTimeFormat();
    }

    public boolean isNotifyEnabled() {
        // Reads the store's isNotifyAllowed; the similarly named isNotifyAllowed method further
        // down reads the store's isNotificationEnabled instead, so the two names cross over
        // between this class and the store.
        return localDataSource.isNotifyAllowed();
    }

    public boolean isLocationEnabled() {
        return localDataSource.isLocationEnabled();
    }

    public NoShow getTermAndPolicy() {
        return localDataSource.getTermAndPolicy();
    }

    public String getDriverName() {
        return localDataSource.getDriverName();
    }

    public boolean isDriverVerified() {
        return localDataSource.isDriverVerified();
    }

    @Override
    public String getStatusText() {
        return localDataSource.getStatusText();
    }

    public boolean isOnline() {
        return localDataSource.isOnline();
    }

    public String getEmail() {
        return localDataSource.getEmail();
    }

    public boolean isMapEnabled() {
        return localDataSource.isMapEnabled();
    }

    public CurrencyInfo getCurrencyInfo() {
        return localDataSource.getCurrencyInfo();
    }

    public HashMap<String, String> getUserMap() {
        // The string-to-string map comes from the store's getPriceMap, so that is where the
        // entries originate, despite the getter's name.
        return localDataSource.getPriceMap();
    }

    public boolean isSoundEnabled() {
        return localDataSource.isSoundEnabled();
    }

    @Override
    public int getInboxCount() {
        return localDataSource.getInboxCount();
    }

    public String getLastBookId() {
        return localDataSource.getLastBookId();
    }

    public boolean isRouteEnabled() {
        return localDataSource.isRouteEnabled();
    }

    public String getZoneId() {
        // The id returned is the store's getTripId value; saveTripId near the end writes through
        // the store's saveTripId.
        return localDataSource.getTripId();
    }

    public boolean isFirstLaunch() {
        return localDataSource.isFirstLaunch();
    }

    public int getDistanceUnit() {
        return localDataSource.getDistanceUnit();
    }

    public ReferralResponse getReferralInfo() {
        return localDataSource.getReferralInfo();
    }

    public ReferralInfo getSmsInfo() {
        return localDataSource.getSmsInfo();
    }

    public boolean checkToolTip() {
        return localDataSource.checkToolTip();
    }

    public boolean checkHeatMapsInstruction() {
        return localDataSource.checkHeatMapsInstruction();
    }

    public List<PaymentMethod> getVehicleList() {
        return localDataSource.getVehicleList();
    }

    public String getLanguage() {
        return localDataSource.getLanguage();
    }

    public String getAvatar() {
        return localDataSource.getAvatar();
    }

    public String getBookingStatus() {
        return localDataSource.getBookingStatus();
    }

    public boolean isRegistered() {
        return localDataSource.isRegistered();
    }

    public TermsContent getTermsPolicy() {
        return localDataSource.getTermsPolicy();
    }

    public String getBookingNote() {
        return localDataSource.getBookingNote();
    }

    public boolean isCashEnabled() {
        // Answers from the store's isAutoAssign flag; search for that store member, not a cash
        // flag, when tracing where the value is set.
        return localDataSource.isAutoAssign();
    }

    public boolean getReportsEnabled() {
        // Answers from the store's isSmsEnabled flag.
        return localDataSource.isSmsEnabled();
    }

    public int getMaxBookings() {
        return localDataSource.getMaxBookings();
    }

    public String getServerUrl() {
        return localDataSource.getServerUrl();
    }

    public String getCountryCode() {
        return localDataSource.getCountryCode();
    }

    public String getPolicyVersion() {
        return localDataSource.getPolicyVersion();
    }

    public boolean isQueueEnabled() {
        // Answers from the store's isActive flag.
        return localDataSource.isActive();
    }

    public boolean isOfflineMode() {
        return localDataSource.isOfflineMode();
    }

    public boolean checkToolTipMessages() {
        return localDataSource.checkToolTipMessages();
    }

    public boolean checkToolTipMore() {
        return localDataSource.checkToolTipMore();
    }

    public boolean isNotificationOn() {
        // Answers from the store's isAirportMode flag.
        return localDataSource.isAirportMode();
    }

    public boolean isTutorialShown() {
        return localDataSource.isTutorialShown();
    }

    public int getRadius() {
        return localDataSource.getRadius();
    }

    public String getDeviceToken() {
        // Returns the store's getDeviceId value.
        return localDataSource.getDeviceId();
    }

    public String getSignUpUrl() {
        return localDataSource.getSignUpUrl();
    }

    public String[] getPermissions() {
        return localDataSource.getPermissions();
    }

    public boolean isCancelEnabled() {
        return localDataSource.isCancelEnabled();
    }

    public boolean hasActiveJob() {
        // Answers from the store's isCompleteEnabled flag.
        return localDataSource.isCompleteEnabled();
    }

    @Override
    public boolean isShowTotalFareWithoutPromotion() {
        return localDataSource.isShowTotalFareWithoutPromotion();
    }

    public boolean isBannersEnabled() {
        // Answers from the store's isPushEnabled flag.
        return localDataSource.isPushEnabled();
    }

    public boolean isRatingEnabled() {
        return localDataSource.isRatingEnabled();
    }

    public boolean isBookingEnabled() {
        return localDataSource.isBookingEnabled();
    }

    public String getAccessToken() {
        return localDataSource.getAccessToken();
    }

    public int getBookCount() {
        return localDataSource.getBookCount();
    }

    public int getTripCount() {
        return localDataSource.getTripCount();
    }

    public boolean isAllowed() {
        return localDataSource.isAllowed();
    }

    public int getMessageCount() {
        return localDataSource.getMessageCount();
    }

    public String getMapKey() {
        // Returns the store's getPlatform value.
        return localDataSource.getPlatform();
    }

    public boolean isTracking() {
        return localDataSource.isTracking();
    }

    public int getSyncCount() {
        return localDataSource.getSyncCount();
    }

    public boolean isReceiptSet() {
        // Answers from the store's isReceiptSent flag.
        return localDataSource.isReceiptSent();
    }

    /**
     * One of the few synchronous getters that asks the remote source rather than the store, so its
     * answer is not backed by any local write made through this class.
     */
    public boolean isConnected() {
        return remoteDataSource.isConnected();
    }

    public ArrayList<LocalNotification> getAutoAssignList() {
        return localDataSource.getAutoAssignList();
    }

    public boolean checkRunBackgroundReminder() {
        return localDataSource.checkRunBackgroundReminder();
    }

    public boolean isVerified() {
        return localDataSource.isVerified();
    }

    public int getVerifyCount() {
        return localDataSource.getVerifyCount();
    }

    public void setRetryCount(int it) {
        // Passes the int to the store's setQueueIndex.
        localDataSource.setQueueIndex(it);
    }

    public void setBooleanSetting(boolean it) {
        // Writes the store's sound flag via setSoundEnabled; isSoundEnabled reads that flag back,
        // while isBooleanSettingSet reads a separate store member.
        localDataSource.setSoundEnabled(it);
    }

    public boolean hasUserId(String id) {
        // The id must be non-null; it is then checked with the store's isOperationEnabled, whose
        // result is returned unchanged.
        Intrinsics.checkParameterIsNotNull(id, "id");
        return localDataSource.isOperationEnabled(id);
    }

    public long getLastSyncTime() {
        return localDataSource.getLastSyncTime();
    }

    public void setPassword(String newPassword) {
        // A null password throws before the store is updated; the exception message names the
        // parameter "newPW".
        Intrinsics.checkParameterIsNotNull(newPassword, "newPW");
        localDataSource.updatePassword(newPassword);
    }

    public void clearSession() {
        // The same store call onFleetInfoChecked makes, so both methods have identical effects.
        localDataSource.clearSession();
    }

    public void setBoolFlag(boolean it) {
        // Passes the flag to the store's setTokenExpired.
        localDataSource.setTokenExpired(it);
    }

    public SmsMarketing getSmsMarketing() {
        return localDataSource.getSmsMarketing();
    }

    public void setReferralInfo(ReferralInfo model) {
        // A null model throws before the store's updateReferralInfo runs; getSmsInfo and
        // getCodeText read ReferralInfo back through the store's getSmsInfo.
        Intrinsics.checkParameterIsNotNull(model, "model");
        localDataSource.updateReferralInfo(model);
    }

    public Object editReferralCode(HashMap<String, Object> hashMap, Continuation<? super ErrorDetail> continuation) {
        // Like every Continuation-taking method here, this returns whatever the remote call
        // returns: the decoded result if it finished at once, or the coroutine suspension marker,
        // with the real result delivered later to the continuation. No null checks are applied on
        // this path.
        return remoteDataSource.editReferralCode(hashMap, continuation);
    }

    public Object getContentShareReferral(String first, String second, String third, String fourth, Continuation<? super SocialMedia> continuation) {
        return remoteDataSource.getContentShareReferral(first, second, third, fourth, continuation);
    }

    public Object updateKeyReferralEdited(HashMap<String, Object> hashMap, String value, Continuation<? super ReferralInfo> continuation) {
        return remoteDataSource.updateKeyReferralEdited(hashMap, value, continuation);
    }

    public Object getReferralHistory(HashMap<String, Object> hashMap, Continuation<? super ReferralPage> continuation) {
        return remoteDataSource.getReferralHistory(hashMap, continuation);
    }

    public Object getReferralReport(HashMap<String, Object> hashMap, Continuation<? super EarningsResponse> continuation) {
        return remoteDataSource.getReferralReport(hashMap, continuation);
    }

    public Object getSettlementReport(HashMap<String, Object> hashMap, Continuation<? super SettlementResponse> continuation) {
        return remoteDataSource.getSettlementReport(hashMap, continuation);
    }

    public PaymentMethod getPaymentMethod(String card) {
        // Looks a payment method up by card through the store; getVehicleList, despite its name,
        // also returns the store's PaymentMethod list.
        Intrinsics.checkParameterIsNotNull(card, "card");
        return localDataSource.getPaymentMethod(card);
    }

    public Object getInboxDetail(String id, Continuation<? super InboxMessage> continuation) {
        return remoteDataSource.getInboxDetail(id, continuation);
    }

    public void setMessageCount(String messagesId, int it) {
        Intrinsics.checkParameterIsNotNull(messagesId, "messagesId");
        // The int goes to the store's updateMessageStatus for the given message id; no count is
        // written.
        localDataSource.updateMessageStatus(messagesId, it);
    }

    @Override
    public void saveMessage(Message model, String bookId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Both arguments must be non-null; this interface method maps to the store's addMessage,
        // while updateMessage below maps to the store's saveMessage, so the two names cross.
        localDataSource.addMessage(model, bookId);
    }

    public void updateMessage(Message model, String bookId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Reaches the store's saveMessage, which is a different store method from the one this
        // class's saveMessage calls.
        localDataSource.saveMessage(model, bookId);
    }

    public ArrayList<Message> getMessages(String bookId) {
        // Reads the stored messages for one booking; saveMessages further down replaces stored
        // messages through the store's replaceMessages and takes no booking id.
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");

        return localDataSource.getMessages(bookId);
    }

    public String getConfig(boolean value) {
        // Returns the store's getSettingText for the given flag.
        return localDataSource.getSettingText(value);
    }

    public Object checkFleetCode(String first, String second, Continuation<? super Resource<RegistrationConfig>> continuation) {
        return remoteDataSource.checkFleetCode(first, second, continuation);
    }

    public void login(JSONObject queries, AppConfig.Callback it) {
        // The queries object must be non-null; the callback it is passed through without a check.
        Intrinsics.checkParameterIsNotNull(queries, "queries");

        // The socket is connected first, using the country the store holds, and only then is the
        // login request sent. If the stored country is null, connectSocket throws on its null
        // check, so the login request is never sent.
        connectSocket(getCountry());
        remoteDataSource.login(queries, it);
    }

    public void connectSocket(String server) {
        // Rejects a null server before the remote source sees it; login relies on this to stop
        // before sending credentials.
        Intrinsics.checkParameterIsNotNull(server, "server");
        remoteDataSource.connectSocket(server);
    }

    public Object logout(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.logout(jsonObject, continuation);
    }

    public void disconnectSocket() {
        remoteDataSource.disconnectSocket();
    }

    public void init(Context context) {
        // Despite its name, hands the context to the store's clearAll; whatever that clears is
        // gone for every later getter here.
        Intrinsics.checkParameterIsNotNull(context, "context");
        localDataSource.clearAll(context);
    }

    public void saveCredentials(String phoneNumber, String country) {
        // Both values must be non-null and are written together through setPhoneAndCountry;
        // getStoredValues reads them back as an array from the store's getPhoneAndCountry.
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(country, "country");
        localDataSource.setPhoneAndCountry(phoneNumber, country);
    }

    public Object getTokenMapProvider(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.getTokenMapProvider(jsonObject, continuation);
    }

    public void saveServer(String server, String serverName, String fleetId, int charge, Boolean oneDriver, String newServerLocation, String newServerReport, String client_id, String client_secret, String signUp) {
        // Eight of the ten arguments are checked; charge is a primitive and oneDriver is a
        // nullable Boolean passed on as given. All checks come before the store write, so one null
        // string leaves the saved server config as it was.
        Intrinsics.checkParameterIsNotNull(server, "server");
        Intrinsics.checkParameterIsNotNull(serverName, "serverName");
        Intrinsics.checkParameterIsNotNull(fleetId, "fleetId");
        Intrinsics.checkParameterIsNotNull(newServerLocation, "newServerLocation");
        Intrinsics.checkParameterIsNotNull(newServerReport, "newServerReport");
        Intrinsics.checkParameterIsNotNull(client_id, "client_id");
        Intrinsics.checkParameterIsNotNull(client_secret, "client_secret");
        Intrinsics.checkParameterIsNotNull(signUp, "signUp");
        localDataSource.saveServerConfig(server, serverName, fleetId, charge, oneDriver, newServerLocation, newServerReport, client_id, client_secret, signUp);
    }

    public void saveBooks(List<Booking> list, String tripId) {
        // No null checks: the list and tripId reach the store's assignTrip exactly as given.
        localDataSource.assignTrip(list, tripId);
    }

    public void saveTrips(List<Trip> list) {
        // Writes the whole list through the store's saveAll; saveTrip writes a single trip through
        // save, and updateTrip writes one through the store's saveTrip.
        localDataSource.saveAll(list);
    }

    @Override
    public void saveTrip(Trip it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        localDataSource.save(it);
    }

    public Object submitLocationBatch(JSONArray jsonArray, Continuation<Object> continuation) {
        return remoteDataSource.submitLocationBatch(jsonArray, continuation);
    }

    public Object bookIn(Continuation<? super Integer> continuation) {
        // Resolves to an Integer through the Continuation; bookOff below has the same shape.
        return remoteDataSource.bookIn(continuation);
    }

    public Object bookOff(Continuation<? super Integer> continuation) {
        return remoteDataSource.bookOff(continuation);
    }

    public Object updateAvatar(JSONObject jsonObject, Continuation<? super AvatarResponse> continuation) {
        // Sends the profile change through the remote editProfile; storing the new avatar locally
        // is a separate call to setAvatar.
        return remoteDataSource.editProfile(jsonObject, continuation);
    }

    public void setAvatar(String avatar) {
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        localDataSource.updateAvatar(avatar);
    }

    @Override
    public void updateShiftStatus(int it) {
        localDataSource.updateShiftStatus(it);
    }

    /**
     * Local lookup by id returning a Booking. The getBook method taking a HashMap and a
     * Continuation is a remote call with a different result type.
     */
    @Override
    public Booking findBook(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        return localDataSource.findBook(bookId);
    }

    @Override
    public boolean saveBook(Booking book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        // The boolean comes straight from the store's saveBook.
        return localDataSource.saveBook(book);
    }

    @Override
    public void deleteBook(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        localDataSource.deleteBook(bookId);
    }

    public void clearTrip(String tripId) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        // Removes through the store's deleteBookingsByTrip; deleteTrip below calls the store's
        // deleteTrip, a separate operation.
        localDataSource.deleteBookingsByTrip(tripId);
    }

    @Override
    public void deleteTrip(String tripId) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        localDataSource.deleteTrip(tripId);
    }

    public Object denyBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.denyBooking(jsonObject, continuation);
    }

    public Object checkDriverBalance(JSONObject jsonObject, Continuation<? super DepositInfo> continuation) {
        return remoteDataSource.checkDriverBalance(jsonObject, continuation);
    }

    public Shift getShift() {
        // Returns the store's getLocale result, typed as a Shift.
        return localDataSource.getLocale();
    }

    @Override
    public boolean isEtaBeforeAccept(String value) {
        // Pairs with isShowFareOnTop, which reads the store's isEtaAfterAccept for a fleet code.
        return localDataSource.isEtaBeforeAccept(value);
    }

    public boolean isShowFareOnTop(String fleetCode) {
        return localDataSource.isEtaAfterAccept(fleetCode);
    }

    public Object acceptJob(HashMap<String, Object> hashMap, boolean isNew, Continuation<? super PagedRequest> continuation) {
        // Takes the request as a HashMap; acceptJobAsync sends a JSONObject instead. Both pass the
        // isNew flag on unchanged and resolve to a PagedRequest, as does acceptBooking.
        return remoteDataSource.acceptJob(hashMap, isNew, continuation);
    }

    public Object acceptJobAsync(JSONObject jsonObject, boolean isNew, Continuation<? super PagedRequest> continuation) {
        return remoteDataSource.acceptJobAsync(jsonObject, isNew, continuation);
    }

    public void startBook(String bookId, int it) {
        // Hands the booking id and int to the store's startTrip; the remote startTrip further down
        // takes a JSONObject and is a network request.
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        localDataSource.startTrip(bookId, it);
    }

    @Override
    public void setBookStatus(String bookId, int it) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Three store paths take a status int: setBookStatus (one int per booking),
        // updateBookStatus (two ints per booking) and updateTripStatus (one int per trip).
        localDataSource.setBookStatus(bookId, it);
    }

    public void updateTripStatus(String tripId, int it) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        localDataSource.updateTripStatus(tripId, it);
    }

    public void saveBookState(String bookId, boolean flag, Integer num, boolean otherFlag) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // num is a nullable Integer and passes through unchecked, as do both flags; only bookId is
        // checked before updateArrivalState.
        localDataSource.updateArrivalState(bookId, flag, num, otherFlag);
    }

    public boolean hideDestination(String value) {
        // hideDestination asks isHideDesOD and hideDestinationForReservation asks isHideDesRV,
        // each for the given value.
        return localDataSource.isHideDesOD(value);
    }

    public boolean hideDestinationForReservation(String value) {
        return localDataSource.isHideDesRV(value);
    }

    public boolean isQueued() {
        return localDataSource.isQueued();
    }

    public boolean isDeductionEnabled() {
        // Answers from the store's isCompleted flag.
        return localDataSource.isCompleted();
    }

    public Object markReceived(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.markReceived(jsonObject, continuation);
    }

    public List<Booking> getBooks() {
        return localDataSource.getBooks();
    }

    public List<Booking> getBookings(int page, int size) {
        // Returns the store's getUnassignedBookings for the given page and size; getIntercityTrips
        // passes its pair to getTripRange the same way.
        return localDataSource.getUnassignedBookings(page, size);
    }

    public List<Booking> getBooksByTrip(String tripId) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        return localDataSource.getBookingsByTrip(tripId);
    }

    @Override
    public List<Booking> getTripsWithStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(status, "status");
        // Returns bookings, not trips, for the trip id and status; getBooksByTripStatus takes the
        // same arguments but reads getTripBookingsOrdered.
        return localDataSource.getTripsWithStatus(tripId, status);
    }

    public List<Booking> getBooksByTripStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(status, "status");
        return localDataSource.getTripBookingsOrdered(tripId, status);
    }

    public Trip getLastTrip() {
        return localDataSource.getLastTrip();
    }

    public List<Trip> getIntercityTrips(int page, int size) {
        return localDataSource.getTripRange(page, size);
    }

    @Override
    public Trip findTrip(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return localDataSource.findTrip(id);
    }

    public Object getMyTrips(JSONObject jsonObject, Continuation<? super ReservationTrips> continuation) {
        return remoteDataSource.getMyTrips(jsonObject, continuation);
    }

    public long getBookTimestamp(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Reads the store's getArrived value for the booking; setBookTimestamp writes it through
        // updateArrived, so the two form a read/write pair.
        return localDataSource.getArrived(bookId);
    }

    public void setBookTimestamp(String bookId, long timestamp) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        localDataSource.updateArrived(bookId, timestamp);
    }

    public Object getMaskedPhoneNumbers(String id, Continuation<? super ArrayList<String>> continuation) {
        return remoteDataSource.getMaskedPhoneNumbers(id, continuation);
    }

    public Object arriveBooking(JSONObject jsonObject, Continuation<? super CountdownResponse> continuation) {
        return remoteDataSource.arriveBooking(jsonObject, continuation);
    }

    public void saveLocation(Location location, String tripId) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        // Only location is checked; tripId may be null. saveLocation writes through
        // insertLocationTrack and updateLocation through insertLocationTrackOtw; the reads are
        // getTrackingLocation (getRoute) and getTripTrackingLocation (getRouteOtw).
        localDataSource.insertLocationTrack(location, tripId);
    }

    public void updateLocation(Location location, String tripId) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        localDataSource.insertLocationTrackOtw(location, tripId);
    }

    public TripTrackingLocation getTrackingLocation(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        return localDataSource.getRoute(bookId);
    }

    public Object pickup(JSONObject jsonObject, Continuation<? super EmptyPayload> continuation) {
        return remoteDataSource.pickup(jsonObject, continuation);
    }

    public Object startTrip(JSONObject jsonObject, Continuation<? super ReservationLimit> continuation) {
        return remoteDataSource.startTrip(jsonObject, continuation);
    }

    public void saveBookingLocation(String bookId, BookingLocation it) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // A single destination goes to updateDestination; saveBookingLocations sends a list to
        // updateExtraDestinations. The location values themselves are not null-checked.
        localDataSource.updateDestination(bookId, it);
    }

    public void saveBookingLocations(String bookId, List<BookingLocation> locations) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        localDataSource.updateExtraDestinations(bookId, locations);
    }

    public TripTrackingLocation getTripTrackingLocation(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        return localDataSource.getRouteOtw(bookId);
    }

    public Object dropOff(JSONObject jsonObject, Continuation<? super RideBookingResponse> continuation) {
        return remoteDataSource.dropOff(jsonObject, continuation);
    }

    public Object dropExtraDestination(JSONObject jsonObject, Continuation<? super StatusCode> continuation) {
        return remoteDataSource.dropExtraDestination(jsonObject, continuation);
    }

    @Override
    public void saveTicket(RideBooking receipt) {
        Intrinsics.checkParameterIsNotNull(receipt, "receipt");
        // Stores a RideBooking; getReceipt reads one back through loadReceipt, and clearBook
        // removes it through deleteReceipt.
        localDataSource.saveTicket(receipt);
    }

    @Override
    public void updateBookStatus(String bookId, int it, int status) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        localDataSource.updateBookStatus(bookId, it, status);
    }

    public Object cancelBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.cancelBooking(jsonObject, continuation);
    }

    public Object driverCancel(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.driverCancel(jsonObject, continuation);
    }

    public RideBooking getReceipt(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        return localDataSource.loadReceipt(bookId);
    }

    public Object getTicketDetail(JSONObject jsonObject, Continuation<? super RideBookingResponse> continuation) {
        return remoteDataSource.getTicketDetail(jsonObject, continuation);
    }

    public Object completeBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.completeBooking(jsonObject, continuation);
    }

    @Override
    public void updateBook(Booking book) {
        Intrinsics.checkParameterIsNotNull(book, "book");
        localDataSource.updateBook(book);
    }

    public double getDistance(String bookId) {
        // No null check on bookId; the double is the store's getPaymentLimitByCurrency for that
        // booking.
        return localDataSource.getPaymentLimitByCurrency(bookId);
    }

    public void clearBook(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Deletes only the stored receipt via deleteReceipt; the booking itself is removed by
        // deleteBook or unlock.
        localDataSource.deleteReceipt(bookId);
    }

    public void saveServices(String value, ArrayList<AdditionalService> services) {
        // Only services is checked; value may be null when it reaches updateServices.
        Intrinsics.checkParameterIsNotNull(services, "services");
        localDataSource.updateServices(value, services);
    }

    public Object requestChangePaymentMethod(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.requestChangePaymentMethod(jsonObject, continuation);
    }

    public Object noShow(JSONObject jsonObject, Continuation<? super ShiftStatus> continuation) {
        return remoteDataSource.noShow(jsonObject, continuation);
    }

    /**
     * Remote overload of getBook. Its continuation expects a DetailResponse, not a Booking.
     */
    public Object getBook(HashMap<String, Object> hashMap, Continuation<? super DetailResponse> continuation) {
        return remoteDataSource.getBook(hashMap, continuation);
    }

    public void savePaymentMethods(List<PaymentMethod> list) {
        localDataSource.savePaymentMethods(list);
    }

    public List<CurrencyInfo> getCurrencies() {
        return localDataSource.getCurrencies();
    }

    public List<CurrencyInfo> getCurrencyList() {
        return localDataSource.getCurrencyList();
    }

    public Object getReport(HashMap<String, Object> hashMap, Continuation<? super TicketQueryResponse> continuation) {
        return remoteDataSource.getReport(hashMap, continuation);
    }

    public Object getReceipts(HashMap<String, Object> hashMap, Continuation<? super TripList> continuation) {
        // Reaches the remote getReceipt and resolves to a TripList.
        return remoteDataSource.getReceipt(hashMap, continuation);
    }

    public Object getReportSettlement(HashMap<String, Object> hashMap, Continuation<? super EarningSummaryResponse> continuation) {
        return remoteDataSource.getReportSettlement(hashMap, continuation);
    }

    public Object sendMailApp(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.sendMailApp(jsonObject, continuation);
    }

    public Object getAboutSetting(HashMap<String, Object> hashMap, Continuation<? super ResponseWrapper> continuation) {
        return remoteDataSource.getAboutSetting(hashMap, continuation);
    }

    public void saveAbout(FleetInfo.About about) {
        localDataSource.saveAboutSetting(about);
    }

    public Object getEarning(HashMap<String, Object> hashMap, Continuation<? super EarningResponse> continuation) {
        return remoteDataSource.getEarning(hashMap, continuation);
    }

    public void saveCurrency(CurrencyInfo currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        localDataSource.saveSelectedCurrency(currency);
    }

    public Object getListInbox(HashMap<String, Object> hashMap, Continuation<? super InboxResponse> continuation) {
        return remoteDataSource.getListInbox(hashMap, continuation);
    }

    public Object deleteListInbox(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.deleteListInbox(jsonObject, continuation);
    }

    public Object readInbox(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.readInbox(jsonObject, continuation);
    }

    public Object getInboxUnread(HashMap<String, Object> hashMap, Continuation<? super InboxUnread> continuation) {
        return remoteDataSource.getInboxUnread(hashMap, continuation);
    }

    public void setUnreadCount(int it) {
        // Passes the int to the store's resetInbox.
        localDataSource.resetInbox(it);
    }

    @Override
    public void setHasNewInbox(boolean it) {
        localDataSource.setHasNewInbox(it);
    }

    public Object getListTransactionHistory(HashMap<String, Object> hashMap, Continuation<? super TransactionHistoryResponse> continuation) {
        return remoteDataSource.getListTransactionHistory(hashMap, continuation);
    }

    public void refreshToken() {
        // Synchronous and remote: the call returns once the remote source's refreshToken returns.
        remoteDataSource.refreshToken();
    }

    public Object sos(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.sos(jsonObject, continuation);
    }

    public Object getSosPhoneNumber(JSONObject jsonObject, Continuation<? super SOSNumberResponse> continuation) {
        return remoteDataSource.getSosPhoneNumber(jsonObject, continuation);
    }

    public void setPhoneNumber(String number) {
        // Writes the store's SOS number; getPhoneNumber reads the store's getPhoneNumber, a
        // different member, so the value set here is not what that getter returns.
        Intrinsics.checkParameterIsNotNull(number, "number");
        localDataSource.setSosNumber(number);
    }

    public Object getListCard(JSONObject jsonObject, Continuation<? super PaymentConfig> continuation) {
        return remoteDataSource.getListCard(jsonObject, continuation);
    }

    public Object topUp(JSONObject jsonObject, Continuation<? super TopUpResponse> continuation) {
        return remoteDataSource.topUpDriverBalance(jsonObject, continuation);
    }

    public Object createCreditToken(JSONObject jsonObject, Continuation<? super RawResponse> continuation) {
        return remoteDataSource.createCreditToken(jsonObject, continuation);
    }

    public void setCountry(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // Fills only the first slot of saveServerUrls; the other three arguments are always null.
        // For id "A" the store receives ("A", null, null, null).
        localDataSource.saveServerUrls(id, null, null, null);
    }

    public void clearCache() {
        localDataSource.clearCache();
    }

    public Object deleteCard(JSONObject jsonObject, Continuation<? super ReturnStatus> continuation) {
        return remoteDataSource.deleteListCreditToken(jsonObject, continuation);
    }

    public Object chat(JSONObject jsonObject, Continuation<? super Message> continuation) {
        return remoteDataSource.chat(jsonObject, continuation);
    }

    public Object getFleetInfo(JSONObject jsonObject, Continuation<? super EditFlags> continuation) {
        return remoteDataSource.getFleetInfo(jsonObject, continuation);
    }

    public Object updateBDestination(JSONObject jsonObject, Continuation<? super EmptyResult> continuation) {
        return remoteDataSource.updateBDestination(jsonObject, continuation);
    }

    public void resetSession() {
        // Clears through the store's clearTrips.
        localDataSource.clearTrips();
    }

    public void saveLastLocation(Location location) {
        // No null check; the location reaches insertLocation as given. getLastTrackingLocation
        // reads the store's getTripInfo.
        localDataSource.insertLocation(location);
    }

    public TripTrackingLocation getLastTrackingLocation() {
        return localDataSource.getTripInfo();
    }

    public void saveElements(HashMap<Long, Double> elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        // Despite the name, the map of Long keys to Double values is handed to the store's
        // deleteOldPoints.
        localDataSource.deleteOldPoints(elements);
    }

    public Object sendOnlineTrack(JsonElement element, Continuation<? super Response<Void>> continuation) {
        // The continuation expects a Retrofit Response with a Void body, so callers can only
        // inspect the status and headers, not a decoded payload.
        return remoteDataSource.sendTrackOnline(element, continuation);
    }

    /**
     * Releases the booking: removed from the stored ones, and it may be offered again.
     */
    public void unlock(String bookId) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        // Runs after the null check, so a null id reaches neither source. The local delete happens
        // first; if clearBooking then throws, the booking is already gone locally.
        localDataSource.deleteBook(bookId);
        remoteDataSource.clearBooking(bookId);
    }

    public Object getWalletBalance(HashMap<String, Object> hashMap, Continuation<? super PasswordReset> continuation) {
        return remoteDataSource.getWalletBalance(hashMap, continuation);
    }

    public Object withdraw(HashMap<String, Object> hashMap, Continuation<? super HelpCenter> continuation) {
        return remoteDataSource.withdraw(hashMap, continuation);
    }

    public String[] getStoredValues() {
        return localDataSource.getPhoneAndCountry();
    }

    public WalletSetting getCashWallet() {
        // Returns the store's getTrackingState as a WalletSetting; getBankingInfo similarly
        // returns getTrackingInfo as a BankingSetting.
        return localDataSource.getTrackingState();
    }

    public Object checkBankingStatus(HashMap<String, Object> hashMap, Continuation<? super BankInfoResponse> continuation) {
        return remoteDataSource.checkBankingStatus(hashMap, continuation);
    }

    public Object updateBankingInfo(HashMap<String, Object> hashMap, Continuation<? super BankVerifyWrapper> continuation) {
        return remoteDataSource.updateBankingInfo(hashMap, continuation);
    }

    public void saveDetails(String first, String second, String third, String fourth, String fifth, String sixth) {
        // All six strings reach updateDriverInfo unchecked and in the same order.
        localDataSource.updateDriverInfo(first, second, third, fourth, fifth, sixth);
    }

    public Object getCashWalletHistory(HashMap<String, Object> hashMap, Continuation<? super CashWalletInfo> continuation) {
        return remoteDataSource.getCashWalletHistory(hashMap, continuation);
    }

    public Operation getProfile() {
        // Same store call as getOperation, so the two return the same object.
        return localDataSource.getOperation();
    }

    public BankingSetting getBankingInfo() {
        return localDataSource.getTrackingInfo();
    }

    public Object checkRequiredFields(HashMap<String, Object> hashMap, Continuation<? super BankRequiredFieldsResponse> continuation) {
        return remoteDataSource.checkRequiredFields(hashMap, continuation);
    }

    public Object topupGCash(HashMap<String, Object> hashMap, Continuation<? super GCashTopUpResponse> continuation) {
        return remoteDataSource.topUpGCash(hashMap, continuation);
    }

    public Object getDocuments(JSONObject jsonObject, Continuation<? super ArrayList<Document>> continuation) {
        return remoteDataSource.getDocuments(jsonObject, continuation);
    }

    public Object getContacts(Continuation<? super ResponseList> continuation) {
        return remoteDataSource.getContacts(continuation);
    }

    public Object addContact(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.addContact(hashMap, continuation);
    }

    public Object updateContact(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.updateContact(hashMap, continuation);
    }

    public Object removeContact(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.removeContact(hashMap, continuation);
    }

    public Object sendSms(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.sendSms(hashMap, continuation);
    }

    public Object loadConfig(String id, Continuation<? super LevelHolder> continuation) {
        // Reaches the remote getLogLevel with the id and resolves to a LevelHolder.
        return remoteDataSource.getLogLevel(id, continuation);
    }

    @Override
    public void setJoinedQueue(boolean enabled) {
        localDataSource.setJoinedQueue(enabled);
    }

    public Object leaveQueue(JSONObject jsonObject, Continuation<? super LeaveQueueResult> continuation) {
        return remoteDataSource.leaveQueue(jsonObject, continuation);
    }

    public Object getListQueue(JSONObject jsonObject, Continuation<? super ArrayList<Queue>> continuation) {
        return remoteDataSource.getListQueue(jsonObject, continuation);
    }

    @Override
    public void saveQueue(boolean flag, String first, String second) {
        // The flag and both strings pass to the store's saveQueue unchecked.
        localDataSource.saveQueue(flag, first, second);
    }

    public Object joinQueue(JSONObject jsonObject, Continuation<? super QueueResult> continuation) {
        return remoteDataSource.joinQueue(jsonObject, continuation);
    }

    public Object getPosition(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.getPosition(jsonObject, continuation);
    }

    @Override
    public void saveNote(String bookId, String note) {
        Intrinsics.checkParameterIsNotNull(bookId, "bookId");
        Intrinsics.checkParameterIsNotNull(note, "note");
        localDataSource.saveNote(bookId, note);
    }

    public Object changePassword(JSONObject jsonObject, Continuation<? super AccessCode> continuation) {
        return remoteDataSource.changePassword(jsonObject, continuation);
    }

    public void setUsername(String username) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        localDataSource.setUserName(username);
    }

    public Object uploadDocumentStripe(HashMap<String, Object> hashMap, Continuation<? super FileUploadWrapper> continuation) {
        return remoteDataSource.uploadDocumentStripe(hashMap, continuation);
    }

    public Object createBooking(JSONObject jsonObject, Continuation<? super Booking> continuation) {
        // Reaches the remote cabHailing and resolves to a Booking; nothing is stored locally here.
        return remoteDataSource.cabHailing(jsonObject, continuation);
    }

    public Object removeBankingInfo(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.removeBankProfile(hashMap, continuation);
    }

    public Object resetPassword(HashMap<String, Object> hashMap, Continuation<? super ResetPasswordResponse> continuation) {
        return remoteDataSource.resetPassword(hashMap, continuation);
    }

    public Object getCars(JSONObject jsonObject, Continuation<? super List<VehicleInfo>> continuation) {
        return remoteDataSource.getCars(jsonObject, continuation);
    }

    public Object cancelTripIntercity(JSONObject jsonObject, Continuation<? super ErrorResponse> continuation) {
        return remoteDataSource.cancelTripIntercity(jsonObject, continuation);
    }

    public Object requestStartTrip(JSONObject jsonObject, Continuation<? super StartTripIntercityResult> continuation) {
        return remoteDataSource.startTripIntercity(jsonObject, continuation);
    }

    public Object setVehicle(String id, Continuation<? super SetVehicleResult> continuation) {
        return remoteDataSource.setVehicle(id, continuation);
    }

    public void saveVehicle(Vehicle vehicle) {
        Intrinsics.checkParameterIsNotNull(vehicle, "vehicle");
        localDataSource.saveVehicle(vehicle);
    }

    public Object getBanners(Continuation<? super List<Banner>> continuation) {
        return remoteDataSource.getBanners(continuation);
    }

    public Object getFlightInfo(JSONObject jsonObject, Continuation<? super FlightInfo> continuation) {
        return remoteDataSource.getFlightInfo(jsonObject, continuation);
    }

    public Object getClientSecret(HashMap<String, Object> hashMap, Continuation<? super ClientAuthResult> continuation) {
        return remoteDataSource.getClientSecret(hashMap, continuation);
    }

    public Object getValueDefault(String value, Continuation<? super DriverAppList> continuation) {
        // Reaches the remote getDefaultValueTopup with the given value.
        return remoteDataSource.getDefaultValueTopup(value, continuation);
    }

    public FleetInfo.RoundingCurrency getRoundingOption(String currencyCode) {
        return localDataSource.getRoundingByCurrency(currencyCode);
    }

    public Object getHeatMapsLocation(HashMap<String, Object> hashMap, Continuation<? super CoordinateArea> continuation) {
        return remoteDataSource.getHeatMapsLocation(hashMap, continuation);
    }

    public Object loadMessage(String id, Continuation<? super List<Message>> continuation) {
        return remoteDataSource.loadMessage(id, continuation);
    }

    public void saveMessages(List<Message> messages) {
        Intrinsics.checkParameterIsNotNull(messages, "messages");
        // Replaces through the store's replaceMessages, unlike saveMessage, which adds one message
        // through addMessage.
        localDataSource.replaceMessages(messages);
    }

    @Override
    public void saveQueueInfo(QueueSettings queueSettings) {
        localDataSource.saveQueueInfo(queueSettings);
    }

    /**
     * Returns the QueueSettings that the store's getPreferredRoute returns. saveQueueInfo
     * writes through a different store method.
     */
    public QueueSettings getPreferredRoute() {
        return localDataSource.getPreferredRoute();
    }

    public void setVersion(int it) {
        // Writes through setVerifyCount, so getVerifyCount reads back the int passed here.
        localDataSource.setVerifyCount(it);
    }

    public Object getBookingMarketPlace(HashMap<String, Object> hashMap, Continuation<? super ListResponse> continuation) {
        return remoteDataSource.getBookingMarketPlace(hashMap, continuation);
    }

    public Object getListRoute(int i, Continuation<? super List<RouteDetail>> continuation) {
        return remoteDataSource.getListRoute(i, continuation);
    }

    public Object getRouteDetail(String id, int i, Continuation<? super RouteConfig> continuation) {
        return remoteDataSource.getRouteDetail(id, i, continuation);
    }

    public Object getTripDetail(String id, Continuation<? super Trip> continuation) {
        return remoteDataSource.getTripDetail(id, continuation);
    }

    public Object getBookingsFinished(String id, Continuation<? super Trip> continuation) {
        return remoteDataSource.getBookingsFinished(id, continuation);
    }

    public Object offerTrip(HashMap<String, Object> hashMap, Continuation<? super ReceiptDetails> continuation) {
        return remoteDataSource.offerTrip(hashMap, continuation);
    }

    public Object getSettingMarketPlace(HashMap<String, Object> hashMap, Continuation<? super ZoneInfo> continuation) {
        return remoteDataSource.getSettingMarketPlace(hashMap, continuation);
    }

    public Object acceptBooking(HashMap<String, Object> hashMap, Continuation<? super PagedRequest> continuation) {
        return remoteDataSource.acceptBooking(hashMap, continuation);
    }

    public Object updateDriverLocation(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.updateDriverLocation(hashMap, continuation);
    }

    public Object uploadImageChat(MultipartBody.Part part, RequestBody requestBody, Continuation<? super List<String>> continuation) {
        return remoteDataSource.uploadImageChat(part, requestBody, continuation);
    }

    /**
     * Takes a Trip.TripStatus, whereas setTripStatus and the other updateTripStatus take an int. The two
     * forms reach different store methods.
     */
    public void updateTripStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(status, "status");
        // The same store path that completeTrip and markTripStarted use with fixed statuses, but
        // here both arguments are checked first.
        localDataSource.updateStatus(tripId, status);
    }

    @Override
    public boolean setTripStatus(String tripId, int it) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        // The boolean result comes straight from the store's setTripStatus.
        return localDataSource.setTripStatus(tripId, it);
    }

    public Object referUser(JSONObject jsonObject, Continuation<? super ReferUserResponse> continuation) {
        return remoteDataSource.referUser(jsonObject, continuation);
    }

    public Object noShowCountDown(JSONObject jsonObject, Continuation<? super CountdownResponse> continuation) {
        return remoteDataSource.noShowCountDown(jsonObject, continuation);
    }

    public void updateTrip(Trip trip) {
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        // Writes one trip through the store's saveTrip; saveTrip in this class goes to the store's
        // save instead.
        localDataSource.saveTrip(trip);
    }

    public void clearBooks() {
        localDataSource.clearBooks();
    }

    public int getFleetCount(String value) {
        // Returns the store's getMaxPassengers for the given value.
        return localDataSource.getMaxPassengers(value);
    }

    public String getFleetId() {
        return localDataSource.getFleetId();
    }

    public boolean isFleetSelected() {
        // The store must return a non-null id, since isEmpty is called on it directly. An empty id
        // gives false; any non-empty id gives true.
        return !localDataSource.getFleetId().isEmpty();
    }

    /**
     * A new server or fleet was accepted on the server screen: the stored session expiry no longer
     * applies.
     */
    public void onFleetInfoChecked() {
        localDataSource.clearSession();
    }

    /**
     * The driver declined the offered update; the launcher does not offer it again.
     */
    public void refresh() {
        localDataSource.markRemided();
    }

    public boolean isTrackingEnabled() {
        return localDataSource.isTrackingEnabled();
    }

    public String region() {
        return localDataSource.getRegion();
    }

    public String timezone() {
        Operation operation = localDataSource.getOperation();
        // Falls back to an empty string when either the operation or its timezone is null, so
        // callers never receive null. getTimezone is read twice, once for the test and once for
        // the value.
        return operation != null && operation.getTimezone() != null ? operation.getTimezone() : "";
    }

    public boolean isCardEnabled() {
        return localDataSource.isCardEnabled();
    }

    public boolean isPickupEnabled() {
        return localDataSource.isPickupEnabled();
    }

    public boolean isSharing() {
        return localDataSource.isSharing();
    }

    public int pollInterval() {
        return localDataSource.getPollInterval();
    }

    public void setBookingFilter(int filter) {
        localDataSource.setBookingFilter(filter);
    }

    public boolean hasBooking(String bookId) {
        // A null id gives false without querying the store; otherwise any non-null booking found
        // counts as present.
        return bookId != null && localDataSource.findBook(bookId) != null;
    }

    public boolean isBookingLocked(String bookId) {
        return localDataSource.isBookingLocked(bookId);
    }

    public boolean isBookingFlagged(String bookId) {
        return localDataSource.isBookingFlagged(bookId);
    }

    public Trip finishedBooking() {
        return localDataSource.getFinishedTrip();
    }

    public void setBookingActive(String bookId) {
        localDataSource.setBookingActive(bookId);
    }

    public void markPaid(String bookId) {
        localDataSource.markPaid(bookId);
    }

    public void completeTrip(String tripId) {
        // Uses the same updateStatus path as updateTripStatus with a TripStatus, fixed to
        // COMPLETED here and STARTED in markTripStarted, without a null check on tripId.
        localDataSource.updateStatus(tripId, Trip.TripStatus.COMPLETED);
    }

    public void markTripStarted(String tripId) {
        localDataSource.updateStatus(tripId, Trip.TripStatus.STARTED);
    }

    public boolean isReservation() {
        return localDataSource.isReservation();
    }

    public String getCurrentBookId() {
        return localDataSource.getCurrentBookId();
    }

    public Integer getMaxRadius() {
        return localDataSource.getMaxRadius();
    }

    public boolean isAvailable() {
        return localDataSource.isAvailable();
    }

    public boolean isBookDeclined(String bookId) {
        return localDataSource.isBookDeclined(bookId);
    }

    public boolean isBookAccepted(String bookId) {
        return localDataSource.isBookAccepted(bookId);
    }

    public boolean isBookExpired(String bookId) {
        return localDataSource.isBookExpired(bookId);
    }

    public boolean canAcceptJob() {
        return localDataSource.canAcceptJob();
    }

    public String getAcceptMode() {
        // Same store call as getBookingStatus, so the two getters return the same string.
        return localDataSource.getBookingStatus();
    }

    public void setFree(boolean free) {
        localDataSource.setFree(free);
    }

    public boolean isShiftStarted() {
        return localDataSource.isShiftStarted();
    }

    public boolean isOnDuty() {
        return localDataSource.isOnDuty();
    }

    public String getDriverCode() {
        return localDataSource.getDriverCode();
    }

    public String getZoneName() {
        return localDataSource.getZoneName();
    }

    public boolean isStatusLocked() {
        return localDataSource.isStatusLocked();
    }

    public boolean isReportEnabled() {
        return localDataSource.isReportEnabled();
    }

    public boolean isIntercityEnabled() {
        return localDataSource.isIntercityEnabled();
    }

    public boolean isWalletEnabled() {
        return localDataSource.isWalletEnabled();
    }

    public int getMinPrice() {
        return localDataSource.getMinPrice();
    }

    public int getMaxPrice() {
        return localDataSource.getMaxPrice();
    }

    public int getMaxDistance() {
        return localDataSource.getMaxDistance();
    }

    public int getRangeLimit() {
        return localDataSource.getRangeLimit();
    }

    public int getQueueCount() {
        return localDataSource.getQueueCount();
    }

    public int getAcceptedCount() {
        return localDataSource.getAcceptedCount();
    }

    public boolean isAutoAccept() {
        return localDataSource.isAutoAccept();
    }

    public boolean hasVehicleType(String vehicleType) {
        return localDataSource.hasVehicleType(vehicleType);
    }

    public boolean isMaskedPhoneEnabled() {
        return localDataSource.isMaskedPhoneEnabled();
    }

    public boolean isAutoReplyEnabled() {
        return localDataSource.isAutoReplyEnabled();
    }

    public void setDistance(int distance) {
        localDataSource.setDistance(distance);
    }

    public List<Booking> getInboxBookings() {
        return localDataSource.getInboxBookings();
    }

    public boolean isDriverActive() {
        return localDataSource.isDriverActive();
    }

    public void setActiveTrip(Booking booking) {
        localDataSource.setActiveTrip(booking);
    }

    public void setPickupLocation(Location location, String bookId) {
        localDataSource.setPickupLocation(location, bookId);
    }

    public boolean hasTrip(String tripId) {
        // Mirrors hasBooking: a null id gives false, otherwise any trip found by findTrip counts.
        return tripId != null && localDataSource.findTrip(tripId) != null;
    }

    public boolean hasSavedCard() {
        return localDataSource.hasSavedCard();
    }

    public DriverProfile getDriverInfo() {
        // Returns the store's getVehicleInfo typed as a DriverProfile; getVehicle reads a Vehicle
        // through getVehicle.
        return localDataSource.getVehicleInfo();
    }

    public boolean isCashierEnabled() {
        return localDataSource.isCashierEnabled();
    }

    public String getPasswordHint() {
        UserInfo user = localDataSource.getGpsDriverInfo();
        // Returns null when the store has no user info; otherwise returns the password field of
        // that user object.
        return user != null ? user.getPassword() : null;
    }

    public boolean isTransactionFeeEnabled() {
        return localDataSource.isTransactionFeeEnabled();
    }

    public boolean getExportEnabled() {
        return localDataSource.getExportEnabled();
    }

    public boolean getMailEnabled() {
        return localDataSource.getMailEnabled();
    }

    public int getPassengerCount() {
        return localDataSource.getPassengerCount();
    }

    public String getCurrencyCode() {
        return localDataSource.getCurrencyCode();
    }

    public boolean getTrackingEnabled() {
        // Same store call as isTrackingEnabled, so both return the same flag.
        return localDataSource.isTrackingEnabled();
    }

    public int getSeatCount() {
        return localDataSource.getSeatCount();
    }

    public void takeSeats(int seats) {
        localDataSource.takeSeats(seats);
    }

    public String getNote() {
        return localDataSource.getNote();
    }

    public boolean isNotificationSelectable() {
        return localDataSource.isNotificationSelectable();
    }

    public boolean isProfileComplete() {
        return localDataSource.isProfileComplete();
    }

    public String[] getLanguages() {
        return localDataSource.getLanguages();
    }

    public boolean isEnabled() {
        // Answers from the store's isReferralEnabled flag.
        return localDataSource.isReferralEnabled();
    }

    public boolean hasTripAvailable() {
        return localDataSource.hasTripAvailable();
    }

    public boolean isAssigned() {
        return localDataSource.isAssigned();
    }

    public int getTripStatus() {
        return localDataSource.getTripStatus();
    }

    public boolean isTripCancelled() {
        return localDataSource.isTripCancelled();
    }

    public boolean isLicensePlateEnabled() {
        return localDataSource.isLicensePlateEnabled();
    }

    public boolean isNotifyAllowed() {
        // Reads the store's isNotificationEnabled, while isNotifyEnabled reads the store's
        // isNotifyAllowed; setNotifyEnabled writes the store's setNotifyEnabled.
        return localDataSource.isNotificationEnabled();
    }

    public void setNotifyEnabled(boolean enabled) {
        localDataSource.setNotifyEnabled(enabled);
    }

    public boolean isCurrencyRequired() {
        return localDataSource.isCurrencyRequired();
    }

    public void setSelectedCard(String cardId) {
        localDataSource.setCardId(cardId);
    }

    public boolean isOptionEnabled() {
        return localDataSource.isOptionEnabled();
    }

    public void setNotificationEnabled(boolean enabled) {
        // Writes the store's tutorial flag, which isTutorialShown reads back.
        localDataSource.setTutorialShown(enabled);
    }

    public void saveTripId(String tripId) {
        localDataSource.saveTripId(tripId);
    }

    public String getCodeText() {
        ReferralInfo info = localDataSource.getSmsInfo();
        // Returns null when no referral info is stored, unlike getCurrency, which falls back to an
        // empty string; callers must handle both conventions.
        return info != null ? info.getCode() : null;
    }

    public String getCurrency() {
        CurrencyInfo currency = localDataSource.getCurrencyInfo();
        // Empty string when the store has no currency info, otherwise its ISO value.
        return currency != null ? currency.getIso() : "";
    }

    public boolean isPromoApplied() {
        return localDataSource.isPromoApplied();
    }

    public boolean useJobCancelMessage() {
        return localDataSource.useJobCancelMessage();
    }

    public boolean isFleetPhoneEnabled() {
        return localDataSource.isFleetPhoneEnabled();
    }

    public boolean isAlternativeMapEnabled() {
        return localDataSource.isAlternativeMapEnabled();
    }

    public boolean isCancellable(String bookId) {
        return localDataSource.isCancellable(bookId);
    }

    public void setBusy(boolean busy) {
        localDataSource.setBusy(busy);
    }

    public List<VehicleInfo> getLicensePlates() {
        return localDataSource.getLicensePlates();
    }

    public int getAllowMockLocation() {
        return localDataSource.getAllowMockLocation();
    }

    public int getTrackingOnDemand() {
        return localDataSource.getTrackingOnDemand();
    }

    public boolean hasPendingTrips() {
        return localDataSource.hasPendingTrips();
    }

    public boolean isNewServer() {
        return localDataSource.isNewServer();
    }

    public FleetInfo getFleetInfo() {
        // Local overload; getFleetInfo with a JSONObject and a Continuation is the remote request
        // and resolves to EditFlags rather than FleetInfo.
        return localDataSource.getFleetInfo();
    }

    /**
     * The map-provider token the login reply carried (tokenMapProvider).
     */
    public String getMapToken() {
        return localDataSource.getTokenMapProvider();
    }
}
