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

@Singleton
public final class DriverApi implements DriverSessionApi {

    /**
     * Backs every synchronous getter and setter here except isConnected, connectSocket,
     * disconnectSocket, login, refreshToken and notifyBook.
     */
    private final DriverDataStore localDataSource;
    /**
     * Receives every call that takes a Continuation, plus the socket, login, token refresh and
     * notifyBook calls.
     */
    private final RemoteDataSource remoteDataSource;

    /**
     * Both references go through Intrinsics.b before either field is assigned.
     */
    @Inject
    public DriverApi(DriverDataStore driverDataStore, RemoteDataSource remoteDataSource) {
        Intrinsics.b(driverDataStore, "localDataSource");
        Intrinsics.b(remoteDataSource, "remoteDataSource");

        this.localDataSource = driverDataStore;
        this.remoteDataSource = remoteDataSource;
    }

    public void setEmail(String email) {
        Intrinsics.b(email, "email");
        localDataSource.setEmail(email);
    }

    public boolean isBooleanSettingSet() {
        return localDataSource.isBooleanSettingSet();
    }

    public boolean isDarkMode() {
        return localDataSource.isDarkMode();
    }

    public String getServerReport() {
        return localDataSource.getServerReport();
    }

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

    public String[] getFleetIds() {
        return localDataSource.getFleetIds();
    }

    public String[] getServices() {
        return localDataSource.getServices();
    }

    public int getRetryCount() {
        return localDataSource.getRetryCount();
    }

    public Booking2 getOperation() {
        return localDataSource.getOperation();
    }

    public String getUsername() {
        return localDataSource.getUsername();
    }

    public int getOperationCount() {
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
    public int getVersion() {
        return localDataSource.getVersion();
    }

    public String getToken() {
        return localDataSource.getToken();
    }

    @Override
    public boolean isSignedUp() {
        return localDataSource.isSignedUp();
    }

    public boolean isNotificationEnabled() {
        return localDataSource.isNotificationEnabled();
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
    public String getAuthToken() {
        return localDataSource.getAuthToken();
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

    public Currency2 getCurrencyInfo() {
        return localDataSource.getCurrencyInfo();
    }

    public HashMap<String, String> getPriceMap() {
        return localDataSource.getPriceMap();
    }

    public boolean isSoundEnabled() {
        return localDataSource.isSoundEnabled();
    }

    @Override
    public int getRvsStatus() {
        return localDataSource.getRvsStatus();
    }

    public String getLastBookId() {
        return localDataSource.getLastBookId();
    }

    public boolean isRouteEnabled() {
        return localDataSource.isRouteEnabled();
    }

    public String getTripId() {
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

    public List<PaymentMethod2> getVehicleList() {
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

    public boolean isAutoAssign() {
        return localDataSource.isAutoAssign();
    }

    public boolean isSmsEnabled() {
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

    public boolean isActive() {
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

    public boolean isAirportMode() {
        return localDataSource.isAirportMode();
    }

    public boolean isTutorialShown() {
        return localDataSource.isTutorialShown();
    }

    public int getRadius() {
        return localDataSource.getRadius();
    }

    public String getDeviceId() {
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

    public boolean isCompleteEnabled() {
        return localDataSource.isCompleteEnabled();
    }

    @Override
    public boolean isSessionActive() {
        return localDataSource.isSessionActive();
    }

    public boolean isPushEnabled() {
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

    public String getPlatform() {
        return localDataSource.getPlatform();
    }

    public boolean isTracking() {
        return localDataSource.isTracking();
    }

    public int getSyncCount() {
        return localDataSource.getSyncCount();
    }

    public boolean isReceiptSent() {
        return localDataSource.isReceiptSent();
    }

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
        localDataSource.setRetryCount(it);
    }

    public void setBooleanSetting(boolean it) {
        localDataSource.setBooleanSetting(it);
    }

    public boolean hasUserId(String id) {
        Intrinsics.b(id, "id");
        return localDataSource.hasUserId(id);
    }

    public long getLastSyncTime() {
        return localDataSource.getLastSyncTime();
    }

    /**
     * The label given here is "newPW", not the parameter name. The label string is passed as
     * written.
     */
    public void setPassword(String newPassword) {
        Intrinsics.b(newPassword, "newPW");
        localDataSource.setPassword(newPassword);
    }

    /**
     * clearSession, resetSession, clearCache and clearBooks each map to a separate store call.
     * This class never chains them, so a caller wanting several must call each one.
     */
    public void clearSession() {
        localDataSource.clearSession();
    }

    public void setBoolFlag(boolean it) {
        localDataSource.setBoolFlag(it);
    }

    public SmsMarketing getSmsMarketing() {
        return localDataSource.getSmsMarketing();
    }

    public void setReferralInfo(ReferralInfo model) {
        Intrinsics.b(model, "model");
        localDataSource.setReferralInfo(model);
    }

    /**
     * Every Continuation-taking method hands its arguments on unchanged and passes back the remote
     * call's Object return as is. The typed result is bound to the continuation, not to the
     * declared return type.
     */
    public Object editReferralCode(HashMap<String, Object> hashMap, Continuation<? super ErrorDetail> continuation) {
        return remoteDataSource.editReferralCode(hashMap, continuation);
    }

    /**
     * Four Strings forwarded in the same order. All share one type, so swapping two still compiles
     * and sends the values in the wrong slots.
     */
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

    public PaymentMethod2 getPaymentMethod(String card) {
        Intrinsics.b(card, "card");
        return localDataSource.getPaymentMethod(card);
    }

    public Object getInboxDetail(String id, Continuation<? super InboxMessage> continuation) {
        return remoteDataSource.getInboxDetail(id, continuation);
    }

    /**
     * This count is written per message id, while getMessageCount takes no id. The two are
     * separate store calls.
     */
    public void setMessageCount(String messagesId, int it) {
        Intrinsics.b(messagesId, "messagesId");
        localDataSource.setMessageCount(messagesId, it);
    }

    /**
     * saveMessage and updateMessage reach different store methods with the same arguments.
     * Choosing one is the caller's decision.
     */
    public void saveMessage(Message model, String bookId) {
        Intrinsics.b(model, "model");
        Intrinsics.b(bookId, "bookId");
        localDataSource.saveMessage(model, bookId);
    }

    @Override
    public void updateMessage(Message model, String bookId) {
        Intrinsics.b(model, "model");
        Intrinsics.b(bookId, "bookId");
        localDataSource.updateMessage(model, bookId);
    }

    public ArrayList<Message> getMessages(String bookId) {
        Intrinsics.b(bookId, "bookId");

        return localDataSource.getMessages(bookId);
    }

    /**
     * The boolean goes straight to the store, and the label chosen for it comes from there.
     */
    public String getLabel(boolean value) {
        return localDataSource.getLabel(value);
    }

    /**
     * Two positional Strings, forwarded in order, and neither goes through Intrinsics.b.
     */
    public Object checkFleetCode(String first, String second, Continuation<? super Resource<RegistrationConfig>> continuation) {
        return remoteDataSource.checkFleetCode(first, second, continuation);
    }

    /**
     * The socket connect is issued first, with the value getCountry returns at this moment as its
     * server argument. Only after connectSocket returns is the login sent. Whatever country is
     * stored before this call is the one used.
     */
    public void login(JSONObject queries, AppConfig.Callback it) {
        Intrinsics.b(queries, "queries");

        connectSocket(getCountry());
        remoteDataSource.login(queries, it);
    }

    /**
     * Called from login as well as directly, so an explicit call before login is followed by a
     * second connectSocket call there.
     */
    public void connectSocket(String server) {
        Intrinsics.b(server, "server");
        remoteDataSource.connectSocket(server);
    }

    /**
     * Only the logout request is sent. The socket is left as it is, and disconnectSocket is a
     * separate call.
     */
    public Object logout(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.logout(jsonObject, continuation);
    }

    public void disconnectSocket() {
        remoteDataSource.disconnectSocket();
    }

    /**
     * Only the local store receives the context. Nothing is passed to the remote source here.
     */
    public void init(Context context) {
        Intrinsics.b(context, "context");
        localDataSource.init(context);
    }

    public void saveCredentials(String phoneNumber, String country) {
        Intrinsics.b(phoneNumber, "phoneNumber");
        Intrinsics.b(country, "country");
        localDataSource.saveCredentials(phoneNumber, country);
    }

    public Object getTokenMapProvider(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.getTokenMapProvider(jsonObject, continuation);
    }

    /**
     * Ten positional arguments, forwarded in order to saveServer. The eight Strings go through
     * Intrinsics.b first. charge is a primitive, and oneDriver is a boxed Boolean that is
     * forwarded without it, so null can reach the store.
     */
    public void saveServer(String server, String serverName, String fleetId, int charge, Boolean oneDriver, String newServerLocation, String newServerReport, String client_id, String client_secret, String signUp) {
        Intrinsics.b(server, "server");
        Intrinsics.b(serverName, "serverName");
        Intrinsics.b(fleetId, "fleetId");
        Intrinsics.b(newServerLocation, "newServerLocation");
        Intrinsics.b(newServerReport, "newServerReport");
        Intrinsics.b(client_id, "client_id");
        Intrinsics.b(client_secret, "client_secret");
        Intrinsics.b(signUp, "signUp");
        localDataSource.saveServer(server, serverName, fleetId, charge, oneDriver, newServerLocation, newServerReport, client_id, client_secret, signUp);
    }

    /**
     * Neither the list nor tripId goes through Intrinsics.b here.
     */
    public void saveBooks(List<Booking> list, String tripId) {
        localDataSource.saveBooks(list, tripId);
    }

    public void saveTrips(List<Trip> list) {
        localDataSource.saveTrips(list);
    }

    public void saveTrip(Trip it) {
        Intrinsics.b(it, "it");
        localDataSource.saveTrip(it);
    }

    public Object submitLocationBatch(JSONArray jsonArray, Continuation<Object> continuation) {
        return remoteDataSource.submitLocationBatch(jsonArray, continuation);
    }

    public Object bookIn(Continuation<? super Integer> continuation) {
        return remoteDataSource.bookIn(continuation);
    }

    public Object bookOff(Continuation<? super Integer> continuation) {
        return remoteDataSource.bookOff(continuation);
    }

    public Object editProfile(JSONObject jsonObject, Continuation<? super ProfileUpdate> continuation) {
        return remoteDataSource.editProfile(jsonObject, continuation);
    }

    public void setAvatar(String avatar) {
        Intrinsics.b(avatar, "avatar");
        localDataSource.setAvatar(avatar);
    }

    @Override
    public void setTripCount(int it) {
        localDataSource.setTripCount(it);
    }

    /**
     * Local lookup by id returning a Booking. The getBook overload taking a HashMap and a
     * Continuation is a remote call with a different result type.
     */
    @Override
    public Booking getBook(String bookId) {
        Intrinsics.b(bookId, "bookId");
        return localDataSource.getBook(bookId);
    }

    @Override
    public boolean addBook(Booking book) {
        Intrinsics.b(book, "book");
        return localDataSource.addBook(book);
    }

    @Override
    public void removeBook(String bookId) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.removeBook(bookId);
    }

    public void clearTrip(String tripId) {
        Intrinsics.b(tripId, "tripId");
        localDataSource.clearTrip(tripId);
    }

    @Override
    public void setTripId(String tripId) {
        Intrinsics.b(tripId, "tripId");
        localDataSource.setTripId(tripId);
    }

    public Object denyBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.denyBooking(jsonObject, continuation);
    }

    public Object checkDriverBalance(JSONObject jsonObject, Continuation<? super DepositInfo> continuation) {
        return remoteDataSource.checkDriverBalance(jsonObject, continuation);
    }

    public Shift getShift() {
        return localDataSource.getShift();
    }

    @Override
    public boolean hasFleet(String value) {
        return localDataSource.hasFleet(value);
    }

    public boolean hasFleetCode(String fleetCode) {
        return localDataSource.hasFleetCode(fleetCode);
    }

    /**
     * HashMap variant. acceptJobAsync takes a JSONObject instead, and both pass isNew through
     * unchanged.
     */
    public Object acceptJob(HashMap<String, Object> hashMap, boolean isNew, Continuation<? super PagedRequest> continuation) {
        return remoteDataSource.acceptJob(hashMap, isNew, continuation);
    }

    public Object acceptJobAsync(JSONObject jsonObject, boolean isNew, Continuation<? super PagedRequest> continuation) {
        return remoteDataSource.acceptJobAsync(jsonObject, isNew, continuation);
    }

    public void setBookCount(String bookId, int it) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.setBookCount(bookId, it);
    }

    @Override
    public void setBookStatus(String bookId, int it) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.setBookStatus(bookId, it);
    }

    public void setTripStatus(String tripId, int it) {
        Intrinsics.b(tripId, "tripId");
        localDataSource.setTripStatus(tripId, it);
    }

    /**
     * num is a boxed Integer forwarded as is, so null reaches the store. Only bookId goes through
     * Intrinsics.b.
     */
    public void saveBookState(String bookId, boolean flag, Integer num, boolean otherFlag) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.saveBookState(bookId, flag, num, otherFlag);
    }

    public boolean isServerValid(String value) {
        return localDataSource.isServerValid(value);
    }

    public boolean hasServerName(String value) {
        return localDataSource.hasServerName(value);
    }

    public boolean isQueued() {
        return localDataSource.isQueued();
    }

    public boolean isCompleted() {
        return localDataSource.isCompleted();
    }

    public Object markReceived(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.markReceived(jsonObject, continuation);
    }

    public List<Booking> getBooks() {
        return localDataSource.getBooks();
    }

    /**
     * page and size are forwarded without range checks. Zero or negative values are handled, or
     * not, by the store.
     */
    public List<Booking> getBooksPage(int page, int size) {
        return localDataSource.getBooksPage(page, size);
    }

    public List<Booking> getBooksByTrip(String tripId) {
        Intrinsics.b(tripId, "tripId");
        return localDataSource.getBooksByTrip(tripId);
    }

    /**
     * Same arguments as getBooksByTripStatus but a different store method. The two are not
     * interchangeable here.
     */
    @Override
    public List<Booking> getBooksByStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.b(tripId, "tripId");
        Intrinsics.b(status, "status");
        return localDataSource.getBooksByStatus(tripId, status);
    }

    public List<Booking> getBooksByTripStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.b(tripId, "tripId");
        Intrinsics.b(status, "status");
        return localDataSource.getBooksByTripStatus(tripId, status);
    }

    public Trip getLastTrip() {
        return localDataSource.getLastTrip();
    }

    /**
     * Same pass-through paging as getBooksPage: no bounds are applied to page or size here.
     */
    public List<Trip> getTrips(int page, int size) {
        return localDataSource.getTrips(page, size);
    }

    @Override
    public Trip getTrip(String id) {
        Intrinsics.b(id, "id");
        return localDataSource.getTrip(id);
    }

    public Object getMyTrips(JSONObject jsonObject, Continuation<? super ReservationTrips> continuation) {
        return remoteDataSource.getMyTrips(jsonObject, continuation);
    }

    /**
     * Timestamp kept as a long. This pair reads and writes it per booking with no conversion here.
     */
    public long getBookTimestamp(String bookId) {
        Intrinsics.b(bookId, "bookId");
        return localDataSource.getBookTimestamp(bookId);
    }

    public void setBookTimestamp(String bookId, long timestamp) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.setBookTimestamp(bookId, timestamp);
    }

    public Object getMaskedPhoneNumbers(String id, Continuation<? super ArrayList<String>> continuation) {
        return remoteDataSource.getMaskedPhoneNumbers(id, continuation);
    }

    public Object arriveBooking(JSONObject jsonObject, Continuation<? super ReturnStatus> continuation) {
        return remoteDataSource.arriveBooking(jsonObject, continuation);
    }

    /**
     * Only location goes through Intrinsics.b. tripId is forwarded without it, so null can reach
     * the store.
     */
    public void saveLocation(Location location, String tripId) {
        Intrinsics.b(location, "location");
        localDataSource.saveLocation(location, tripId);
    }

    /**
     * Same argument handling as saveLocation, but a separate store method.
     */
    public void updateLocation(Location location, String tripId) {
        Intrinsics.b(location, "location");
        localDataSource.updateLocation(location, tripId);
    }

    /**
     * Same signature as getTripTrackingLocation, but each maps to its own store method.
     */
    public TripTrackingLocation getTrackingLocation(String bookId) {
        Intrinsics.b(bookId, "bookId");
        return localDataSource.getTrackingLocation(bookId);
    }

    public Object pickup(JSONObject jsonObject, Continuation<? super StatusCode> continuation) {
        return remoteDataSource.pickup(jsonObject, continuation);
    }

    public Object startTrip(JSONObject jsonObject, Continuation<? super RouteConfig> continuation) {
        return remoteDataSource.startTrip(jsonObject, continuation);
    }

    public void saveBookingLocation(String bookId, BookingLocation it) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.saveBookingLocation(bookId, it);
    }

    public void saveBookingLocations(String bookId, List<BookingLocation> locations) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.saveBookingLocations(bookId, locations);
    }

    public TripTrackingLocation getTripTrackingLocation(String bookId) {
        Intrinsics.b(bookId, "bookId");
        return localDataSource.getTripTrackingLocation(bookId);
    }

    public Object dropOff(JSONObject jsonObject, Continuation<? super ResponseWrapper2> continuation) {
        return remoteDataSource.dropOff(jsonObject, continuation);
    }

    public Object dropExtraDestination(JSONObject jsonObject, Continuation<? super ExtraDestinationResult> continuation) {
        return remoteDataSource.dropExtraDestination(jsonObject, continuation);
    }

    @Override
    public void saveReceipt(RideBooking receipt) {
        Intrinsics.b(receipt, "receipt");
        localDataSource.saveReceipt(receipt);
    }

    /**
     * Two ints in order, it then status. Swapping them compiles, and the store receives the wrong
     * values.
     */
    @Override
    public void setBookProgress(String bookId, int it, int status) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.setBookProgress(bookId, it, status);
    }

    public Object cancelBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.cancelBooking(jsonObject, continuation);
    }

    public Object driverCancel(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.driverCancel(jsonObject, continuation);
    }

    /**
     * Local receipt by booking id. The getReceipt overload with a HashMap is remote and yields a
     * TripList.
     */
    public RideBooking getReceipt(String bookId) {
        Intrinsics.b(bookId, "bookId");
        return localDataSource.getReceipt(bookId);
    }

    public Object getTicketDetail(JSONObject jsonObject, Continuation<? super ResponseWrapper2> continuation) {
        return remoteDataSource.getTicketDetail(jsonObject, continuation);
    }

    public Object completeBooking(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.completeBooking(jsonObject, continuation);
    }

    @Override
    public void updateBook(Booking book) {
        Intrinsics.b(book, "book");
        localDataSource.updateBook(book);
    }

    /**
     * Unlike most per-booking lookups here, bookId is forwarded without Intrinsics.b.
     */
    public double getDistance(String bookId) {
        return localDataSource.getDistance(bookId);
    }

    public void clearBook(String bookId) {
        Intrinsics.b(bookId, "bookId");
        localDataSource.clearBook(bookId);
    }

    /**
     * Only services goes through Intrinsics.b. value is forwarded as given.
     */
    public void saveServices(String value, ArrayList<Service2> services) {
        Intrinsics.b(services, "services");
        localDataSource.saveServices(value, services);
    }

    public Object requestChangePaymentMethod(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.requestChangePaymentMethod(jsonObject, continuation);
    }

    public Object noShow(JSONObject jsonObject, Continuation<? super ResponseWrapper3> continuation) {
        return remoteDataSource.noShow(jsonObject, continuation);
    }

    /**
     * Remote overload of getBook. Its continuation expects a BankInfoResponse, not a Booking.
     */
    public Object getBook(HashMap<String, Object> hashMap, Continuation<? super BankInfoResponse> continuation) {
        return remoteDataSource.getBook(hashMap, continuation);
    }

    public void savePaymentMethods(List<PaymentMethod2> list) {
        localDataSource.savePaymentMethods(list);
    }

    public List<Currency2> getCurrencies() {
        return localDataSource.getCurrencies();
    }

    public List<Currency2> getCurrencyList() {
        return localDataSource.getCurrencyList();
    }

    public Object getReport(HashMap<String, Object> hashMap, Continuation<? super UserInfo2> continuation) {
        return remoteDataSource.getReport(hashMap, continuation);
    }

    /**
     * Remote overload of getReceipt, typed to TripList rather than RideBooking.
     */
    public Object getReceipt(HashMap<String, Object> hashMap, Continuation<? super TripList> continuation) {
        return remoteDataSource.getReceipt(hashMap, continuation);
    }

    public Object getReportSettlement(HashMap<String, Object> hashMap, Continuation<? super ReportSettlementResponse> continuation) {
        return remoteDataSource.getReportSettlement(hashMap, continuation);
    }

    public Object sendMailApp(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.sendMailApp(jsonObject, continuation);
    }

    public Object getAboutSetting(HashMap<String, Object> hashMap, Continuation<? super ResponseWrapper> continuation) {
        return remoteDataSource.getAboutSetting(hashMap, continuation);
    }

    public void saveAbout(FleetInfo.About about) {
        localDataSource.saveAbout(about);
    }

    public Object getEarning(HashMap<String, Object> hashMap, Continuation<? super EarningResponse> continuation) {
        return remoteDataSource.getEarning(hashMap, continuation);
    }

    public void saveCurrency(Currency2 currency) {
        Intrinsics.b(currency, "currency");
        localDataSource.saveCurrency(currency);
    }

    public Object getListInbox(HashMap<String, Object> hashMap, Continuation<? super InboxList> continuation) {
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

    public void setLevel(int it) {
        localDataSource.setLevel(it);
    }

    @Override
    public void setFirstLaunch(boolean it) {
        localDataSource.setFirstLaunch(it);
    }

    public Object getListTransactionHistory(HashMap<String, Object> hashMap, Continuation<? super TransactionHistoryResponse> continuation) {
        return remoteDataSource.getListTransactionHistory(hashMap, continuation);
    }

    /**
     * Fire-and-forget from this class's view: no continuation, no return value, so the outcome is
     * not visible to the caller here.
     */
    public void refreshToken() {
        remoteDataSource.refreshToken();
    }

    public Object sos(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.sos(jsonObject, continuation);
    }

    public Object getSosPhoneNumber(JSONObject jsonObject, Continuation<? super SOSNumberResponse> continuation) {
        return remoteDataSource.getSosPhoneNumber(jsonObject, continuation);
    }

    public void setPhoneNumber(String number) {
        Intrinsics.b(number, "number");
        localDataSource.setPhoneNumber(number);
    }

    public Object getListCard(JSONObject jsonObject, Continuation<? super PaymentConfig> continuation) {
        return remoteDataSource.getListCard(jsonObject, continuation);
    }

    public Object topUpDriverBalance(JSONObject jsonObject, Continuation<? super ZoneInfo> continuation) {
        return remoteDataSource.topUpDriverBalance(jsonObject, continuation);
    }

    public Object createCreditToken(JSONObject jsonObject, Continuation<? super ListResponse3> continuation) {
        return remoteDataSource.createCreditToken(jsonObject, continuation);
    }

    public void setCountry(String id) {
        Intrinsics.b(id, "id");
        localDataSource.setCountry(id);
    }

    public void clearCache() {
        localDataSource.clearCache();
    }

    public Object deleteListCreditToken(JSONObject jsonObject, Continuation<? super CreditTokenDeleteResult> continuation) {
        return remoteDataSource.deleteListCreditToken(jsonObject, continuation);
    }

    public Object chat(JSONObject jsonObject, Continuation<? super Message> continuation) {
        return remoteDataSource.chat(jsonObject, continuation);
    }

    public Object getFleetInfo(JSONObject jsonObject, Continuation<? super EditFlags> continuation) {
        return remoteDataSource.getFleetInfo(jsonObject, continuation);
    }

    public Object updateBDestination(JSONObject jsonObject, Continuation<? super RouteDetail> continuation) {
        return remoteDataSource.updateBDestination(jsonObject, continuation);
    }

    /**
     * resetSession is a separate store call from clearSession. This class does not relate the two.
     */
    public void resetSession() {
        localDataSource.resetSession();
    }

    public void saveLastLocation(Location location) {
        localDataSource.saveLastLocation(location);
    }

    public TripTrackingLocation getLastTrackingLocation() {
        return localDataSource.getLastTrackingLocation();
    }

    /**
     * Map of Long keys to Double values, handed to the store as a whole after going through
     * Intrinsics.b.
     */
    public void saveElements(HashMap<Long, Double> elements) {
        Intrinsics.b(elements, "elements");
        localDataSource.saveElements(elements);
    }

    /**
     * The element goes to the remote source as is, and the result type is bound to the
     * continuation.
     */
    public Object sendElement(JsonElement element, Continuation<? super fai<Void>> continuation) {
        return remoteDataSource.sendElement(element, continuation);
    }

    /**
     * Synchronous remote call with no continuation, so nothing reports back here whether it
     * succeeded.
     */
    public void notifyBook(String bookId) {
        Intrinsics.b(bookId, "bookId");
        remoteDataSource.notifyBook(bookId);
    }

    public Object getStatement(HashMap<String, Object> hashMap, Continuation<? super Statement> continuation) {
        return remoteDataSource.getStatement(hashMap, continuation);
    }

    public Object getSchedule(HashMap<String, Object> hashMap, Continuation<? super Schedule> continuation) {
        return remoteDataSource.getSchedule(hashMap, continuation);
    }

    public String[] getStoredValues() {
        return localDataSource.getStoredValues();
    }

    public LocalSettings getLocalSettings() {
        return localDataSource.getLocalSettings();
    }

    public Object getSummary(HashMap<String, Object> hashMap, Continuation<? super Summary> continuation) {
        return remoteDataSource.getSummary(hashMap, continuation);
    }

    public Object getOverview(HashMap<String, Object> hashMap, Continuation<? super Overview> continuation) {
        return remoteDataSource.getOverview(hashMap, continuation);
    }

    /**
     * Six positional Strings, none going through Intrinsics.b. Order must match the store's
     * saveDetails exactly.
     */
    public void saveDetails(String first, String second, String third, String fourth, String fifth, String sixth) {
        localDataSource.saveDetails(first, second, third, fourth, fifth, sixth);
    }

    public Object getHistory(HashMap<String, Object> hashMap, Continuation<? super HistoryPage> continuation) {
        return remoteDataSource.getHistory(hashMap, continuation);
    }

    public Profile getProfile() {
        return localDataSource.getProfile();
    }

    public Preferences getPreferences() {
        return localDataSource.getPreferences();
    }

    public Object getRecords(HashMap<String, Object> hashMap, Continuation<? super RecordPage> continuation) {
        return remoteDataSource.getRecords(hashMap, continuation);
    }

    public Object getEntries(HashMap<String, Object> hashMap, Continuation<? super EntryPage> continuation) {
        return remoteDataSource.getEntries(hashMap, continuation);
    }

    public Object getOptions(JSONObject jsonObject, Continuation<? super ArrayList<Option>> continuation) {
        return remoteDataSource.getOptions(jsonObject, continuation);
    }

    public Object getConfiguration(Continuation<? super Configuration> continuation) {
        return remoteDataSource.getConfiguration(continuation);
    }

    public Object submitData(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.submitData(hashMap, continuation);
    }

    public Object submitChanges(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.submitChanges(hashMap, continuation);
    }

    public Object submitRequest(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.submitRequest(hashMap, continuation);
    }

    public Object submitReport(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.submitReport(hashMap, continuation);
    }

    public Object getDetail(String id, Continuation<? super DetailResponse> continuation) {
        return remoteDataSource.getDetail(id, continuation);
    }

    /**
     * Part of DriverSessionApi. The flag goes straight to the local store.
     */
    @Override
    public void setAvailable(boolean enabled) {
        localDataSource.setAvailable(enabled);
    }

    public Object getStatus(JSONObject jsonObject, Continuation<? super StatusResponse> continuation) {
        return remoteDataSource.getStatus(jsonObject, continuation);
    }

    public Object getItems(JSONObject jsonObject, Continuation<? super ArrayList<Item>> continuation) {
        return remoteDataSource.getItems(jsonObject, continuation);
    }

    /**
     * Boolean plus two positional Strings, forwarded without Intrinsics.b.
     */
    @Override
    public void saveState(boolean flag, String first, String second) {
        localDataSource.saveState(flag, first, second);
    }

    public Object getInfo(JSONObject jsonObject, Continuation<? super InfoResponse> continuation) {
        return remoteDataSource.getInfo(jsonObject, continuation);
    }

    public Object sendEvent(JSONObject jsonObject, Continuation<Object> continuation) {
        return remoteDataSource.sendEvent(jsonObject, continuation);
    }

    @Override
    public void saveNote(String bookId, String note) {
        Intrinsics.b(bookId, "bookId");
        Intrinsics.b(note, "note");
        localDataSource.saveNote(bookId, note);
    }

    public Object getResult(JSONObject jsonObject, Continuation<? super ResultInfo> continuation) {
        return remoteDataSource.getResult(jsonObject, continuation);
    }

    public void setUsername(String username) {
        Intrinsics.b(username, "username");
        localDataSource.setUsername(username);
    }

    public Object getPage(HashMap<String, Object> hashMap, Continuation<? super PageResponse> continuation) {
        return remoteDataSource.getPage(hashMap, continuation);
    }

    public Object getBooking(JSONObject jsonObject, Continuation<? super Booking> continuation) {
        return remoteDataSource.getBooking(jsonObject, continuation);
    }

    public Object postRequest(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.postRequest(hashMap, continuation);
    }

    public Object getResults(HashMap<String, Object> hashMap, Continuation<? super ResultList> continuation) {
        return remoteDataSource.getResults(hashMap, continuation);
    }

    public Object getCars(JSONObject jsonObject, Continuation<? super List<VehicleInfo>> continuation) {
        return remoteDataSource.getCars(jsonObject, continuation);
    }

    public Object cancelTripIntercity(JSONObject jsonObject, Continuation<? super CancelTripResult> continuation) {
        return remoteDataSource.cancelTripIntercity(jsonObject, continuation);
    }

    public Object startTripIntercity(JSONObject jsonObject, Continuation<? super ApiResult2> continuation) {
        return remoteDataSource.startTripIntercity(jsonObject, continuation);
    }

    public Object setVehicle(String id, Continuation<? super VehicleInfo2> continuation) {
        return remoteDataSource.setVehicle(id, continuation);
    }

    public void saveVehicle(Vehicle vehicle) {
        Intrinsics.b(vehicle, "vehicle");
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

    public Object getDefaultValueTopup(String value, Continuation<? super AccessCode> continuation) {
        return remoteDataSource.getDefaultValueTopup(value, continuation);
    }

    /**
     * currencyCode is forwarded without Intrinsics.b, and the lookup itself happens in the store.
     */
    public FleetInfo.RoundingCurrency getRoundingOption(String currencyCode) {
        return localDataSource.getRoundingOption(currencyCode);
    }

    public Object getHeatMapsLocation(HashMap<String, Object> hashMap, Continuation<? super CoordinateArea> continuation) {
        return remoteDataSource.getHeatMapsLocation(hashMap, continuation);
    }

    public Object loadMessage(String id, Continuation<? super List<Message>> continuation) {
        return remoteDataSource.loadMessage(id, continuation);
    }

    public void saveMessages(List<Message> messages) {
        Intrinsics.b(messages, "messages");
        localDataSource.saveMessages(messages);
    }

    @Override
    public void saveQueueSettings(QueueSettings queueSettings) {
        localDataSource.saveQueueSettings(queueSettings);
    }

    /**
     * Returns the QueueSettings that the store's getPreferredRoute returns. saveQueueSettings
     * writes through a different store method.
     */
    public QueueSettings getPreferredRoute() {
        return localDataSource.getPreferredRoute();
    }

    public void setVersion(int it) {
        localDataSource.setVersion(it);
    }

    public Object getBookingMarketPlace(HashMap<String, Object> hashMap, Continuation<? super BankVerifyWrapper> continuation) {
        return remoteDataSource.getBookingMarketPlace(hashMap, continuation);
    }

    /**
     * The int is forwarded untouched, and this class applies no paging or bounds to it.
     */
    public Object getListRoute(int i, Continuation<? super List<RouteItem>> continuation) {
        return remoteDataSource.getListRoute(i, continuation);
    }

    /**
     * id and the int go to the remote source in order, unchecked here.
     */
    public Object getRouteDetail(String id, int i, Continuation<? super RouteInfo> continuation) {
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

    public Object getSettingMarketPlace(HashMap<String, Object> hashMap, Continuation<? super MarketPlaceSetting> continuation) {
        return remoteDataSource.getSettingMarketPlace(hashMap, continuation);
    }

    public Object acceptBooking(HashMap<String, Object> hashMap, Continuation<? super PagedRequest> continuation) {
        return remoteDataSource.acceptBooking(hashMap, continuation);
    }

    public Object updateDriverLocation(HashMap<String, Object> hashMap, Continuation<Object> continuation) {
        return remoteDataSource.updateDriverLocation(hashMap, continuation);
    }

    public Object uploadImageChat(BookingParams.BookingSort bookingSort, BookingKey bookingKey, Continuation<? super List<String>> continuation) {
        return remoteDataSource.uploadImageChat(bookingSort, bookingKey, continuation);
    }

    /**
     * Takes a Trip.TripStatus, whereas setTripStatus and checkTripStatus take an int. The two
     * forms reach different store methods.
     */
    public void updateTripStatus(String tripId, Trip.TripStatus status) {
        Intrinsics.b(tripId, "tripId");
        Intrinsics.b(status, "status");
        localDataSource.updateTripStatus(tripId, status);
    }

    /**
     * Answers from local state only. No remote call is made to confirm the status.
     */
    @Override
    public boolean checkTripStatus(String tripId, int it) {
        Intrinsics.b(tripId, "tripId");
        return localDataSource.checkTripStatus(tripId, it);
    }

    public Object referUser(JSONObject jsonObject, Continuation<? super ReferUserResult> continuation) {
        return remoteDataSource.referUser(jsonObject, continuation);
    }

    public Object noShowCountDown(JSONObject jsonObject, Continuation<? super ReturnStatus> continuation) {
        return remoteDataSource.noShowCountDown(jsonObject, continuation);
    }

    @Override
    public void updateTrip(Trip trip) {
        Intrinsics.b(trip, "trip");
        localDataSource.updateTrip(trip);
    }

    public void clearBooks() {
        localDataSource.clearBooks();
    }

    public int getFleetCount(String value) {
        return localDataSource.getFleetCount(value);
    }
}
