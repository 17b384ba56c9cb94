package unnamed;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;

/**
 * Every call takes its full url as the first argument, so the endpoint is picked by the caller and
 * not fixed in this interface. The last parameter receives the typed result, and the shape of each
 * reply is set only by its type argument.
 */
public interface RideApi {

    /**
     * The result type is Object, so callers must cast or inspect the reply themselves. The same
     * holds for every method typed with cpt<Object>.
     */
    @fbn
    Object getDriverProfile(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);

    @fbn
    Object getVehicleInfo(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);

    @fbn
    Object getTripHistory(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);

    @fbn
    Object getWalletSettings(@fbx String url, @faz HashMap<String, Object> body, cpt<? super EmptyResponse2> continuation);

    @fbn
    Object getPromoList(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);

    @fbn
    Object getEarningsSummary(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ClientAuthResult> continuation);

    @fbn
    Object getSupportTicket(@fbx String url, @faz HashMap<String, Object> body, cpt<? super CoordinateArea> continuation);

    @fbn
    Object getNearbyDrivers(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ListResponse> continuation);

    @fbn
    Object getRideOffers(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ZoneInfo> continuation);

    /**
     * getRideHistory, searchRides and listRides all deliver a PagedRequest, so a change to that
     * class affects all three.
     */
    @fbn
    Object getRideHistory(@fbx String url, @faz HashMap<String, Object> body, cpt<? super PagedRequest> continuation);

    @fbn
    Object getPaymentMethods(@fbx String url, @faz HashMap<String, Object> body, cpt<? super FileUploadWrapper> continuation);

    @fbn
    Object getAppConfig(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);

    @fbn
    Object getReceiptDetails(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ReceiptDetails> continuation);

    /**
     * The page number goes out under the key "page", and the Java parameter name plays no part in
     * it.
     */
    @fbe
    Object getRoutesPage(@fbx String url, @fbs(a = "page") int page, cpt<? super List<RouteDetail>> continuation);

    /**
     * Unlike the other body-carrying calls, this one takes a prepared JsonElement rather than a
     * HashMap. Callers therefore build the JSON tree themselves.
     */
    @fbn
    Object submitReport(@fbx String url, @faz JsonElement body, cpt<? super fai<Void>> continuation);

    /**
     * Takes no body or query values; only the url identifies the request.
     */
    @fbe
    Object getAccountSummary(@fbx String url, cpt<? super InboxMessage> continuation);

    /**
     * bookId is sent under the name "bookId", while the second part carries no explicit name.
     */
    @fbk
    @fbn
    Object getBookingExtras(@fbx String url, @fbp(a = "bookId") dda bookId, @fbp dcv.b part, cpt<? super List<String>> continuation);

    @fbe
    Object getFleetInfo(@fbx String url, @fbs(a = "fleetId") String fleetId, cpt<? super LevelHolder> continuation);

    /**
     * The referral code goes out as "referral_code" in snake case, unlike "fleetId" and "promo".
     * Renaming the Java parameter does not change any of these keys.
     */
    @fbe
    Object applyReferralPromo(@fbx String url, @fbs(a = "fleetId") String fleetId, @fbs(a = "promo") String promo, @fbs(a = "referral_code") String referralCode, cpt<? super SocialMedia> continuation);

    @fbn
    Object updateProfile(@fbx String url, @faz HashMap<String, Object> body, cpt<? super RegistrationConfig> continuation);

    @fbe
    Object getRouteDetails(@fbx String url, @fbs(a = "routeNumber") int routeNumber, cpt<? super RouteConfig> continuation);

    @fbn
    Object getDriverStatus(@fbx String url, cpt<? super ResponseList> continuation);

    @fbe
    Object getFleetDrivers(@fbx String url, @fbs(a = "fleetId") String fleetId, cpt<? super DriverAppList> continuation);

    @fbn
    Object searchRides(@fbx String url, @faz HashMap<String, Object> body, cpt<? super PagedRequest> continuation);

    @fbn
    Object getCities(@fbx String url, cpt<? super List<Banner>> continuation);

    @fbe
    Object getBookingCharges(@fbx String url, @fbs(a = "bookId") String bookId, cpt<? super List<Message>> continuation);

    @fbn
    Object listRides(@fbx String url, @faz HashMap<String, Object> body, cpt<? super PagedRequest> continuation);

    /**
     * Has the same signature as refreshLocation, so only the url passed in tells the two requests
     * apart.
     */
    @fbe
    Object getLocation(@fbx String url, cpt<? super Trip> continuation);

    @fbn
    Object saveDeviceToken(@fbx String url, @faz HashMap<String, Object> body, cpt<? super DeviceToken> continuation);

    @fbe
    Object refreshLocation(@fbx String url, cpt<? super Trip> continuation);

    @fbn
    Object getBookingDetail(@fbx String url, @faz HashMap<String, Object> body, cpt<? super DetailResponse> continuation);

    @fbn
    Object cancelRide(@fbx String url, @faz HashMap<String, Object> body, cpt<? super TicketQueryResponse> continuation);

    @fbn
    Object getTripStatus(@fbx String url, @faz HashMap<String, Object> body, cpt<? super TripList> continuation);

    @fbn
    Object startTrip(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ResponseWrapper3> continuation);

    @fbn
    Object loginUser(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ResponseWrapper> continuation);

    @fbn
    Object endTrip(@fbx String url, @faz HashMap<String, Object> body, cpt<? super EarningResponse> continuation);

    @fbn
    Object getWithdrawSettings(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ListResponse2> continuation);

    @fbn
    Object updateAvailability(@fbx String url, @faz HashMap<String, Object> body, cpt<? super InboxUnread> continuation);

    @fbn
    Object getMetaData(@fbx String url, @faz HashMap<String, Object> body, cpt<? super TransactionHistoryResponse> continuation);

    @fbn
    Object sendFeedback(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ReferralInfo> continuation);

    @fbn
    Object getRideFare(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ErrorDetail> continuation);

    @fbn
    Object rateRide(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ReferralPage> continuation);

    @fbn
    Object uploadDocument(@fbx String url, @faz HashMap<String, Object> body, cpt<? super EarningsResponse> continuation);

    @fbn
    Object getEarnings(@fbx String url, @faz HashMap<String, Object> body, cpt<? super SettlementResponse> continuation);

    @fbn
    Object getBankInfo(@fbx String url, @faz HashMap<String, Object> body, cpt<? super BankInfoResponse> continuation);

    @fbn
    Object getSupportChat(@fbx String url, @faz HashMap<String, Object> body, cpt<? super BankVerifyWrapper> continuation);

    @fbn
    Object getTicketStatus(@fbx String url, @faz HashMap<String, Object> body, cpt<? super BankInfoResponse2> continuation);

    @fbn
    Object getHelpCenter(@fbx String url, @faz HashMap<String, Object> body, cpt<? super HelpCenter> continuation);

    @fbn
    Object resetPassword(@fbx String url, @faz HashMap<String, Object> body, cpt<? super PasswordReset> continuation);

    @fbn
    Object getCashWallet(@fbx String url, @faz HashMap<String, Object> body, cpt<? super CashWalletInfo> continuation);

    @fbn
    Object updateBankAccount(@fbx String url, @faz HashMap<String, Object> body, cpt<? super ResponseWrapper4> continuation);

    @fbn
    Object logout(@fbx String url, @faz HashMap<String, Object> body, cpt<Object> continuation);
}
