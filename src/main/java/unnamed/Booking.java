/*
 * Holds one ride booking as a mutable, Serializable bean and converts it to and from server JSON
 * with Gson. Reading goes through BookingParser, whose Gson instances route a Booking, or each
 * element of a booking list, to BookAdapter.deserializeBook. That method walks nested objects such
 * as request, estimate, psgInfo and drvConfirm and fills fields through the setters. Several
 * setters carry logic, so the order of steps in deserializeBook decides which source wins when two
 * keys feed one field. Writing through toJson emits only the pickup and destination locations plus
 * a platform tag, while getStatusString and getPaymentText turn stored integer codes into Android
 * string resource ids.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Booking implements Serializable {
    /**
     * Constants from different groups share values (ADD and PERSONAL are both 2, OFFERED and CASH
     * both 1, B_INCIDENT and QR_CODE both 8), so a field must only be compared against the
     * constants of its own group; the status numbers here are the same ones setStatus(String)
     * writes as literals.
     */
    public static final int NONE = 0, UPDATE = 1, ADD = 2, PERSONAL = 2;
    public static final int CANCEL = -1, INCIDENT = -2;
    public static final int OFFERED = 1, CASH = 1;
    public static final int CONFIRM = 2, DMC_CARD = 12;
    public static final int BOOKED = 3, CONTINUE = 3, PARTNER_CARD= 3;
    public static final int ENGAGED = 4, COMPLETE = 4, CORPORATE = 4;
    public static final int DROPPED_OFF = 5, DIRECT_BILLING = 5;
    public static final int STOPPED = 6, FLEET_CARD = 6;
    public static final int COMPLETED = 7, PRE_PAID = 7;
    public static final int B_INCIDENT = 8, QR_CODE = 8;
    public static final int B_CANCELED = 10, APPLE_PAY = 9;
    /**
     * NO_SHOW is 9 and B_CANCELED 10, the numbers setStatus(String) assigns for "noShow" and
     * "canceled"; APPLE_PAY also being 9 belongs to the payment group, not to status.
     */
    public static final int PENDING = 11,NO_SHOW = 9;

    /**
     * ACTION and PRE are the codes setStatus(String) gives "action" and "pre"; together with NONE,
     * OFFERED, CONFIRM and PENDING they are the statuses that do not mark the trip as started.
     */
    public static final int ACTION = 12;
    public static final int PRE = 13, PAX_WALLET = 13;
    public static final int TNG_WALLET = 14;

    /**
     * The single parser instance; BookingParser's constructor is private, so this field is how
     * callers reach fromJson and listFromJson.
     */
    public static final BookingParser Companion = new BookingParser();

    /**
     * isArrived and isStartTrip are also set as side effects of setStatus(String), which only ever
     * turns them on and never back off.
     */
    private boolean isArrived, isArriving, isReservation, isStartTrip, isAssignedJob = false;
    private boolean isShareTimeout, isDispatchRideSharing = false;
    private boolean isServiceActive;

    private Integer pickUpOrder;
    private Integer dropOffOrder;

    /**
     * Flight type read from request.moreInfo.flightInfo.type; stays -1 when that key is missing or
     * JSON null, unlike typeMode, which comes from request.type and defaults to 0.
     */
    private Integer type = -1;
    private double distance;//book distance
    /**
     * Set to 1 only when deserializeBook finds a drvCancel object carrying a status field;
     * otherwise it stays 0.
     */
    private int canceled;
    private String bookId;
    private String tripId;
    /**
     * Stored exactly as received, including the literal "Now", which getPickUpTime reports as
     * null.
     */
    private String pickUpTime;
    private String promoValue;
    private String corporateId;

    /**
     * Comes from request.paymentType and drives getPaymentText; null when the request had no
     * payment type. The top-level paymentType key goes to paymentTypeInterFinish instead.
     */
    private Integer paymentType;

    /**
     * Filled from request.estimate.fare.etaFare; stays null when that key is absent or JSON null,
     * so callers unboxing getFare must handle null.
     */
    private Double fare; //bookFees
    /**
     * Written either directly through setStatus(int) or by mapping a server word in
     * setStatus(String); 0 means no recognised status.
     */
    private int status; //book status
    private double tip;
    /**
     * Raw arrival value from durationInfo.arrived; deserializeBook also sets the isArrived flag
     * when this value is positive.
     */
    private long arrived;
    /**
     * Read from offeredInfo.estimateValue, whereas estimateMarket is read from
     * request.estimate.estimateValue; the two are separate fields fed by different keys.
     */
    private double estimate;
    private String fleetId;
    private double lat, lng;
    private boolean shortTrip;
    /**
     * Filled in up to three steps, each overriding the last: engagedInfo.duration, then
     * durationInfo.engaged, then for a dropped-off booking the millisecond gap between
     * time.pickUpTime and time.droppedOff.
     */
    private long duration;// engagedTime
    /**
     * ident and faFlightID come from flightInfo; preMode comes from the top-level preMode key.
     */
    private String vehicleType, preMode, ident, faFlightID;
    private Double totalWithoutPromo;
    /**
     * Flight times from flightInfo departuretime and arrivaltime; they stay 0 when the keys are
     * missing or JSON null, so getters return non-null values by default.
     */
    private Long arrivalTime = 0L, departureTime = 0L;
    private String psgAvatar, flightNumber, airline, note, psgName, psgPhone,
            psgUserId, psgFleetId, bookFrom, offerInterval, packageRateName, packageRateId, currencyISO;

    private boolean isNewTips, isHighLight, isShowNavigate, isShareLocation;
    private double estimateMarket, distanceMarket;
    private int pricingType;

    private boolean superHelper;

    private int hourly;
    private long receivedTime;
    /**
     * Empty until request.overviewPolyline.points is read, so getOverviewPolyline returns non-null
     * unless a caller stores null through the setter.
     */
    private String overviewPolyline = "";
    private int typeMode, updateStatus;

    /**
     * Two values taken from psgInfo.geo at indexes 0 and 1, in the order the JSON lists them; null
     * when the key is absent or the array is empty.
     */
    private double[] geo;

    private int rank;
    private Integer paxNumber, luggageNumber, typeRate;

    /**
     * msg starts empty and code at -1; deserializeBook fills code from the top-level code key,
     * while msg changes only through its setter.
     */
    private String msg = "";
    private Integer code = -1;
    private Integer countdownDuration;

    private ChatMessage instructions;
    private String firstName;

    /**
     * The three InterFinish fields come from the top-level totalCharged, paymentType and
     * promoAmount keys; the two amounts default to 0.0 so they are non-null even when their keys
     * are missing.
     */
    private Double totalChargedInterFinish = 0.0;
    private Integer paymentTypeInterFinish;
    private CreditCard creditInfo;
    private Double promoAmountInterFinish = 0.0;

    private RouteSchedule intercityInfo;

    /**
     * pickup and destination are the only booking fields serializeBook writes; destination is left
     * out of the output when null.
     */
    private BookingLocation destination, pickup;
    private ArrayList<BookingLocation> extraDestination;
    private ArrayList<AdditionalService> services;
    private String driverUserId;

    public Integer getPickUpOrder() {
        return pickUpOrder;
    }

    public void setPickUpOrder(Integer pickUpOrder) {
        this.pickUpOrder = pickUpOrder;
    }

    public Integer getDropOffOrder() {
        return dropOffOrder;
    }

    public void setDropOffOrder(Integer dropOffOrder) {
        this.dropOffOrder = dropOffOrder;
    }

    public BookingLocation getDestination() {
        return destination;
    }

    public void setDestination(BookingLocation destination) {
        this.destination = destination;
    }

    public BookingLocation getPickup() {
        return pickup;
    }

    public void setPickup(BookingLocation pickup) {
        this.pickup = pickup;
    }

    public ArrayList<BookingLocation> getExtraDestination() {
        return extraDestination;
    }

    public void setExtraDestination(ArrayList<BookingLocation> extraDestination) {
        this.extraDestination = extraDestination;
    }

    public ArrayList<AdditionalService> getServices() {
        return services;
    }

    public void setServices(ArrayList<AdditionalService> services) {
        this.services = services;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getBookFrom() {
        return bookFrom;
    }

    public void setBookFrom(String bookFrom) {
        this.bookFrom = bookFrom;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCorporateId() {
        return corporateId;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public String getCurrencyISO() {
        return currencyISO;
    }

    public void setCurrencyISO(String currencyISO) {
        this.currencyISO = currencyISO;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getFaFlightID() {
        return faFlightID;
    }

    public void setFaFlightID(String faFlightID) {
        this.faFlightID = faFlightID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOfferInterval() {
        return offerInterval;
    }

    public void setOfferInterval(String offerInterval) {
        this.offerInterval = offerInterval;
    }

    public String getPackageRateName() {
        return packageRateName;
    }

    public void setPackageRateName(String packageRateName) {
        this.packageRateName = packageRateName;
    }

    public String getPromoValue() {
        return promoValue;
    }

    public void setPromoValue(String promoValue) {
        this.promoValue = promoValue;
    }

    public String getPsgAvatar() {
        return psgAvatar;
    }

    public void setPsgAvatar(String psgAvatar) {
        this.psgAvatar = psgAvatar;
    }

    public CreditCard getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(CreditCard creditInfo) {
        this.creditInfo = creditInfo;
    }

    public String getPsgFleetId() {
        return psgFleetId;
    }

    public void setPsgFleetId(String psgFleetId) {
        this.psgFleetId = psgFleetId;
    }

    public String getPsgName() {
        return psgName;
    }

    public void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public String getPsgPhone() {
        return psgPhone;
    }

    public void setPsgPhone(String psgPhone) {
        this.psgPhone = psgPhone;
    }

    public String getPsgUserId() {
        return psgUserId;
    }

    public void setPsgUserId(String psgUserId) {
        this.psgUserId = psgUserId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPreMode() {
        return preMode;
    }

    public void setPreMode(String preMode) {
        this.preMode = preMode;
    }

    public boolean isArrived() {
        return isArrived;
    }

    public void setArrived(boolean arrived) {
        isArrived = arrived;
    }

    public boolean isArriving() {
        return isArriving;
    }

    public void setArriving(boolean arriving) {
        isArriving = arriving;
    }

    public boolean isAssignedJob() {
        return isAssignedJob;
    }

    public void setAssignedJob(boolean assignedJob) {
        isAssignedJob = assignedJob;
    }

    public boolean isReservation() {
        return isReservation;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    public boolean isStartTrip() {
        return isStartTrip;
    }

    public void setStartTrip(boolean startTrip) {
        isStartTrip = startTrip;
    }

    public boolean isDispatchRideSharing() {
        return isDispatchRideSharing;
    }

    public void setDispatchRideSharing(boolean dispatchRideSharing) {
        isDispatchRideSharing = dispatchRideSharing;
    }

    public boolean isServiceActive() {
        return isServiceActive;
    }

    public void setServiceActive(boolean serviceActive) {
        isServiceActive = serviceActive;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Double getFare() {
        return fare;
    }

    public void setFare(Double fare) {
        this.fare = fare;
    }

    public Double getTotalWithoutPromo() {
        return totalWithoutPromo;
    }

    public void setTotalWithoutPromo(Double totalWithoutPromo) {
        this.totalWithoutPromo = totalWithoutPromo;
    }

    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public double getEstimate() {
        return estimate;
    }

    public void setEstimate(double estimate) {
        this.estimate = estimate;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCanceled() {
        return canceled;
    }

    public void setCanceled(int canceled) {
        this.canceled = canceled;
    }

    public int getHourly() {
        return hourly;
    }

    public void setHourly(int hourly) {
        this.hourly = hourly;
    }

    public int getPricingType() {
        return pricingType;
    }

    public void setPricingType(int pricingType) {
        this.pricingType = pricingType;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getTypeMode() {
        return typeMode;
    }

    public void setTypeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public Integer getTypeRate() {
        return typeRate;
    }

    public void setTypeRate(Integer typeRate) {
        this.typeRate = typeRate;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Long getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(Long departureTime) {
        this.departureTime = departureTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getArrived() {
        return arrived;
    }

    /**
     * Overloads setArrived(boolean): passing a long stores the arrival value only and leaves the
     * isArrived flag untouched, which deserializeBook sets in a separate call.
     */
    public void setArrived(long arrived) {
        this.arrived = arrived;
    }

    public boolean isShowNavigate() {
        return isShowNavigate;
    }

    public void setShowNavigate(boolean showNavigate) {
        isShowNavigate = showNavigate;
    }

    public boolean isShareLocation() {
        return isShareLocation;
    }

    public void setShareLocation(boolean shareLocation) {
        isShareLocation = shareLocation;
    }

    public double[] getGeo() {
        return geo;
    }

    public void setGeo(double[] geo) {
        this.geo = geo;
    }

    public boolean isShareTimeout() {
        return isShareTimeout;
    }

    public void setShareTimeout(boolean shareTimeout) {
        isShareTimeout = shareTimeout;
    }

    public boolean getShortTrip() {
        return shortTrip;
    }

    public void setShortTrip(boolean shortTrip) {
        this.shortTrip = shortTrip;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCountdownDuration() {
        return countdownDuration;
    }

    public void setCountdownDuration(Integer countdownDuration) {
        this.countdownDuration = countdownDuration;
    }

    public Integer getPaxNumber() {
        return paxNumber;
    }

    public void setPaxNumber(Integer paxNumber) {
        this.paxNumber = paxNumber;
    }

    public Integer getLuggageNumber() {
        return luggageNumber;
    }

    public void setLuggageNumber(Integer luggageNumber) {
        this.luggageNumber = luggageNumber;
    }

    public double getEstimateMarket() {
        return estimateMarket;
    }

    public void setEstimateMarket(double estimateMarket) {
        this.estimateMarket = estimateMarket;
    }

    public double getDistanceMarket() {
        return distanceMarket;
    }

    public void setDistanceMarket(double distanceMarket) {
        this.distanceMarket = distanceMarket;
    }

    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public ChatMessage getInstructions() {
        return instructions;
    }

    public void setInstructions(ChatMessage instructions) {
        this.instructions = instructions;
    }

    public boolean getSuperHelper() {
        return superHelper;
    }

    public void setSuperHelper(boolean superHelper) {
        this.superHelper = superHelper;
    }

    public boolean isNewTips() {
        return isNewTips;
    }

    public void setNewTips(boolean newTips) {
        isNewTips = newTips;
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getPickUpTime() {
        // The equality check runs on the constant, so a null pickUpTime returns null without
        // throwing; the literal "Now" is reported as null as well, the same as having no time at
        // all.
        return "Now".equals(pickUpTime) ? null : pickUpTime;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public RouteSchedule getIntercityInfo() {
        return intercityInfo;
    }

    public void setIntercityInfo(RouteSchedule intercityInfo) {
        this.intercityInfo = intercityInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Double getTotalChargedInterFinish() {
        return totalChargedInterFinish;
    }

    public void setTotalChargedInterFinish(Double totalChargedInterFinish) {
        this.totalChargedInterFinish = totalChargedInterFinish;
    }

    public Integer getPaymentTypeInterFinish() {
        return paymentTypeInterFinish;
    }

    public void setPaymentTypeInterFinish(Integer paymentTypeInterFinish) {
        this.paymentTypeInterFinish = paymentTypeInterFinish;
    }

    public Double getPromoAmountInterFinish() {
        return promoAmountInterFinish;
    }

    public void setPromoAmountInterFinish(Double promoAmountInterFinish) {
        this.promoAmountInterFinish = promoAmountInterFinish;
    }

    public String getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(String driverUserId) {
        this.driverUserId = driverUserId;
    }

    /**
     * Maps status to a string resource id: BOOKED splits on isArrived into arrived or on-the-way,
     * DROPPED_OFF and STOPPED share one label, and every other value, including OFFERED, PENDING,
     * COMPLETED and 0, falls to the booked label. Example: setStatus("arrived") stores 3 with
     * isArrived true, so this returns ARRIVED_UPPERCASE.
     */
    public int getStatusString() {
        int result;
        switch (status) {
            case CONFIRM:
                result = R.string.CONFIRM_UPPERCASE;
                break;
            case BOOKED:
                result = isArrived ? R.string.ARRIVED_UPPERCASE : R.string.ON_THE_WAY_UPPERCASE_;
                break;
            case ENGAGED:
                result = R.string.ENGAGED_UPPERCASE;
                break;
            case DROPPED_OFF:
            case STOPPED:
                result = R.string.DROPPED_OFF_UPPERCASE;
                break;
            default:
                result = R.string.BOOKED_UPPERCASE;
        }

        return result;
    }

    /**
     * With an empty or null airline it returns flightNumber as is, which may itself be null;
     * otherwise it joins both parts, e.g. airline "XY" and flight "123" give "XY - 123".
     */
    public String getAirlineAndFlight() {
        return TextUtils.isEmpty(airline) ?
                flightNumber : String.format("%s - %s", airline, flightNumber);
    }

    /**
     * Registering BookAdapter routes serialization through serializeBook, so the output holds only
     * pickup, destination and platform, not the rest of this booking. A new Gson is built on every
     * call.
     */
    public String toJson() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Booking.class, new BookAdapter()).create();
        return gson.toJson(this);
    }

    /**
     * Same effect as setStartTrip; this is the variant setStatus(String) calls when a status
     * counts as started.
     */
    public void setIsStartTrip(boolean isStartTrip) {
        this.isStartTrip = isStartTrip;
    }


    /**
     * Translates a server status word into the numeric code using literals equal to the status
     * constants, e.g. "engaged" gives 4 (ENGAGED) and "canceled" gives 10 (B_CANCELED). Matching
     * is case-sensitive, a word not listed yields 0, and a null argument makes the string switch
     * throw NullPointerException.
     */
    public void setStatus(String status) {
        int statusMatch = 0;

        switch (status) {
            case "offered":
                statusMatch = 1;
                break;
            case "confirmed":
                statusMatch = 2;
                break;
            case "action":
                statusMatch = 12;
                break;
            case "pre":
                statusMatch = 13;
                break;
            // "arrived" shares code 3 with "booked"; the difference survives only in the isArrived
            // flag, which getStatusString reads.
            case "arrived":
                statusMatch = 3;
                isArrived = true;
                break;
            case "incident":
                statusMatch = 8;
                break;
            case "droppedOff":
                statusMatch = 5;
                break;
            case "engaged":
                statusMatch = 4;
                break;
            case "completed":
                statusMatch = 7;
                break;
            case "booked":
                statusMatch = 3;
                break;
            case "canceled":
                statusMatch = 10;
                break;
            case "noShow":
                statusMatch = 9;
                break;
            case "pending":
                statusMatch = 11;
                break;
        }
        // Assigned even for an unrecognised word, so any earlier code is replaced by 0 in that
        // case.
        this.status = statusMatch;

        // Any status outside the pre-trip ones marks the trip as started
        if (!Arrays.asList(NONE,
                OFFERED,
                CONFIRM,
                PENDING,
                PRE,
                ACTION)
                .contains(this.status)) {
            // Example: "droppedOff" gives 5, which is not in the list, so the trip is marked
            // started; "pending" gives 11 and an unknown word gives 0, and both leave the flag as
            // it was.
            setIsStartTrip(true);
        }
    }

    /**
     * Returns a string resource id for paymentType codes 1 to 9 and 12 to 14, and 0 for null or
     * any other code such as 10 or 11, so callers must treat 0 as no label. Example: paymentType 6
     * returns FLEET_CARD_UPPERCASE.
     */
    public int getPaymentText() {
        return paymentType == null ? 0 : paymentType == 1 ? R.string.CASH_UPPERCASE : paymentType == 2 ?
                R.string.CARD_UPPERCASE : paymentType == 3 ? R.string.PARTNER_CARD_ : paymentType == 4 ? 2131689751 : paymentType == 5 ? R.string.DIRECT_BILLING_UPPERCASE
                : paymentType == 6 ? R.string.FLEET_CARD_UPPERCASE : paymentType == 7 ? R.string.PRE_PAID_UPPERCASE : paymentType == 8 ? R.string.QR_CODE : paymentType == 9 ? R.string.apple_pay : paymentType == 12 ? R.string.corporate :
                paymentType == 13 ? R.string.PAX_WALLET : paymentType == 14 ? R.string.tag_charge_wallet : 0;
    }

    /**
     * True when either the flight number or the airline is non-empty, so getAirlineAndFlight may
     * still yield only one of the two parts.
     */
    public boolean hasFlightInfo() {
        return !TextUtils.isEmpty(flightNumber) || !TextUtils.isEmpty(airline);
    }

    @Override
    public boolean equals(Object obj) {
        // Two bookings are equal when their bookId strings match, whatever their other fields
        // hold; two bookings that both have a null bookId also count as equal.
        return obj instanceof Booking && TextUtils.equals(bookId, ((Booking) obj).bookId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing bookId alone; every booking without an id hashes to 0, so sets
        // and maps of bookings deduplicate by id.
        return bookId != null ? bookId.hashCode() : 0;
    }

    /**
     * Raw-typed Gson adapter registered for Booking.class in toJson and in BookingParser; the two
     * interface methods just cast and forward to the typed methods below.
     */
    public final static class BookAdapter implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return deserializeBook(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeBook((Booking) src, typeOfSrc, context);
        }

        /**
         * Nested locations go through a plain Gson with default field mapping. pickup is always
         * added, destination only when non-null, and a fixed "platform" value of "Android" is
         * appended.
         */
        public final JsonElement serializeBook(Booking book, Type typeOfSrc,
                JsonSerializationContext context) {
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("pickup", gson.toJsonTree(book.getPickup()));
            if (book.getDestination() != null) {
            jsonObject.add("destination", gson.toJsonTree(book.getDestination()));
            }

            jsonObject.addProperty("platform", "Android");

            return (JsonElement)jsonObject;
        }

        /**
         * Reads top-level keys one by one, each only when present, so missing keys leave the
         * defaults of a new Booking. Where several keys feed one field the later step wins. A
         * non-object root makes getAsJsonObject throw, and a type mismatch outside the psgInfo and
         * dropped-off duration blocks propagates out of the parse.
         */
        public final Booking deserializeBook(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) {
            Booking book = new Booking();
            book.setShareTimeout(false);
            JsonObject bookObject = json.getAsJsonObject();
            if (bookObject.has("bookId" + "")) {
                JsonElement bookIdElement = bookObject.get("bookId" + "");
                book.setBookId(bookIdElement.getAsString());
            }

            // Replaces the -1 default; the value is read as an int, so a non-numeric code throws.
            if (bookObject.has("code" + "")) {
                JsonElement codeElement = bookObject.get("code" + "");
                book.setCode(codeElement.getAsInt());
            }

            if (bookObject.has("tripId" + "")) {
                JsonElement tripIdElement = bookObject.get("tripId" + "");
                book.setTripId(tripIdElement.getAsString());
            }

            if (bookObject.has("pricingType" + "")) {
                JsonElement pricingTypeElement = bookObject.get("pricingType" + "");
                book.setPricingType(pricingTypeElement.getAsInt());
            }

            if (bookObject.has("pickUpOrder" + "")) {
                JsonElement pickUpOrderElement = bookObject.get("pickUpOrder" + "");
                book.setPickUpOrder(pickUpOrderElement.getAsInt());
            }

            if (bookObject.has("dropOffOrder" + "")) {
                JsonElement dropOffOrderElement = bookObject.get("dropOffOrder" + "");
                book.setDropOffOrder(dropOffOrderElement.getAsInt());
            }

            if (bookObject.has("fleetId" + "")) {
                JsonElement fleetIdElement = bookObject.get("fleetId" + "");
                book.setFleetId(fleetIdElement.getAsString());
            }

            // Goes through setStatus(String), which may also set isArrived and isStartTrip;
            // drvCancel or drvConfirm further down can overwrite the status chosen here.
            if (bookObject.has("status")) {
                JsonElement statusElement = bookObject.get("status");
                String statusValue = statusElement.getAsString();
                book.setStatus(statusValue);
            }

            if (bookObject.has("offerInterval")) {
                JsonElement offerIntervalElement = bookObject.get("offerInterval");
                book.setOfferInterval(offerIntervalElement.getAsString());
            }

            if (bookObject.has("bookFrom")) {
                JsonElement bookFromElement = bookObject.get("bookFrom");
                book.setBookFrom(bookFromElement.getAsString());
            }

            if (bookObject.has("currencyISO")) {
                JsonElement currencyIsoElement = bookObject.get("currencyISO");
                book.setCurrencyISO(currencyIsoElement.getAsString());
            }

            // Read after currencyISO, so the nested currency.iso wins when both keys are present.
            if (bookObject.has("currency")) {
                JsonElement currencyElement = bookObject.getAsJsonObject("currency").get("iso");
                book.setCurrencyISO(currencyElement.getAsString());
            }

            if (bookObject.has("superHelper")) {
                JsonElement superHelperElement = bookObject.get("superHelper");
                book.setSuperHelper(superHelperElement.getAsBoolean());
            }

            // Most booking details sit under request; every read in this block is skipped when
            // request is absent.
            if (bookObject.has("request")) {
                JsonObject jsonObject = bookObject.getAsJsonObject("request");
                if (jsonObject.has("note")) {
                    JsonElement noteElement = jsonObject.get("note");
                    book.setNote(noteElement.getAsString());
                }

                // notes replaces note only when it is non-empty, so an empty notes string keeps
                // the note read just above.
                if (jsonObject.has("notes")) {
                    JsonElement notesElement = jsonObject.get("notes");
                    CharSequence notes = (CharSequence)notesElement.getAsString();
                    if (notes != null && notes.length() != 0) {
                        JsonElement notesValue = jsonObject.get("notes");
                        book.setNote(notesValue.getAsString());
                    }
                }

                // This promoValue may be replaced later in the same block by the text built from
                // promoInfo.
                if (jsonObject.has("promoValue")) {
                    JsonElement promoValueElement = jsonObject.get("promoValue");
                    book.setPromoValue(promoValueElement.getAsString());
                }

                if (jsonObject.has("tip")) {
                    JsonElement tipElement = jsonObject.get("tip");
                    book.setTip(tipElement.getAsDouble());
                }

                if (jsonObject.has("psgFleetId")) {
                    JsonElement psgFleetIdElement = jsonObject.get("psgFleetId");
                    book.setPsgFleetId(psgFleetIdElement.getAsString());
                }

                if (jsonObject.has("paymentType")) {
                    JsonElement paymentTypeElement = jsonObject.get("paymentType");
                    book.setPaymentType(paymentTypeElement.getAsInt());
                }

                if (jsonObject.has("pickUpTime")) {
                    JsonElement pickUpTimeElement = jsonObject.get("pickUpTime");
                    book.setPickUpTime(pickUpTimeElement.getAsString());
                }

                // Locations are built by BookingLocation's companion parser rather than by Gson
                // field mapping.
                if (jsonObject.has("pickup")) {
                    BookingLocation.Companion pickupParser = BookingLocation.Companion;
                    JsonElement pickupElement = jsonObject.get("pickup");
                    book.setPickup(pickupParser.parseBookingLocation(pickupElement));
                }

                if (jsonObject.has("destination")) {
                    BookingLocation.Companion destinationParser = BookingLocation.Companion;
                    JsonElement destinationElement = jsonObject.get("destination");
                    book.setDestination(destinationParser.parseBookingLocation(destinationElement));
                }

                if (jsonObject.has("extraDestination")) {
                    book.setExtraDestination(BookingLocation.Companion.parseLocationList(jsonObject.get("extraDestination")));
                }

                // Only the first entry of the vehicleType array is kept, and an empty array makes
                // get(0) throw; vehicleTypeRequest, read further down, overrides this value when
                // present.
                if (jsonObject.has("vehicleType")) {
                    JsonElement vehicleTypeElement = jsonObject.get("vehicleType");
                    JsonElement firstVehicleType = vehicleTypeElement.getAsJsonArray().get(0);
                    book.setVehicleType(firstVehicleType.getAsString());
                }

                // A JSON null here is skipped; otherwise a plain Gson maps the object onto
                // ChatMessage.
                if (jsonObject.has("instructions")) {
                    JsonElement instructionsElement = jsonObject.get("instructions");
                    if (!instructionsElement.isJsonNull()) {
                        Gson instructionsGson = new Gson();
                        JsonElement instructionsValue = jsonObject.get("instructions");
                        book.setInstructions(instructionsGson.fromJson(instructionsValue, ChatMessage.class));
                    }
                }

                if (jsonObject.has("vehicleTypeRequest")) {
                    JsonElement vehicleTypeRequestElement = jsonObject.get("vehicleTypeRequest");
                    book.setVehicleType(vehicleTypeRequestElement.getAsString());
                }

                if (jsonObject.has("services")) {
                    AdditionalService.ServiceParser serviceParser = AdditionalService.Companion;
                    JsonElement servicesElement = jsonObject.get("services");
                    book.setServices(serviceParser.parseServices(servicesElement));
                }

                if (jsonObject.has("serviceActive")) {
                    JsonElement serviceActiveElement = jsonObject.get("serviceActive");
                    book.setServiceActive(serviceActiveElement.getAsBoolean());
                }

                // Each flightInfo field is checked for JSON null, so a key that is present but
                // null leaves its field at the default: type stays -1 and both flight times stay
                // 0.
                if (jsonObject.has("moreInfo")) {
                    JsonObject moreInfo = jsonObject.getAsJsonObject("moreInfo");
                    if (moreInfo.has("flightInfo")) {
                        JsonObject jsonObjectFlight = moreInfo.getAsJsonObject("flightInfo");
                        if (jsonObjectFlight.has("flightNumber")) {
                            JsonElement flightNumberElement = jsonObjectFlight.get("flightNumber");
                            if (!flightNumberElement.isJsonNull()) {
                                flightNumberElement = jsonObjectFlight.get("flightNumber");
                                book.setFlightNumber(flightNumberElement.getAsString());
                            }
                        }

                        if (jsonObjectFlight.has("airline")) {
                            JsonElement airlineElement = jsonObjectFlight.get("airline");
                            if (!airlineElement.isJsonNull()) {
                                airlineElement = jsonObjectFlight.get("airline");
                                book.setAirline(airlineElement.getAsString());
                            }
                        }

                        // flightInfo.type goes to type, not to typeMode, which is filled from
                        // request.type further down.
                        if (jsonObjectFlight.has("type")) {
                            JsonElement flightTypeElement = jsonObjectFlight.get("type");
                            if (!flightTypeElement.isJsonNull()) {
                                flightTypeElement = jsonObjectFlight.get("type");
                                book.setType(flightTypeElement.getAsInt());
                            }
                        }

                        if (jsonObjectFlight.has("ident")) {
                            JsonElement identElement = jsonObjectFlight.get("ident");
                            if (!identElement.isJsonNull()) {
                                identElement = jsonObjectFlight.get("ident");
                                book.setIdent(identElement.getAsString());
                            }
                        }

                        if (jsonObjectFlight.has("faFlightID")) {
                            JsonElement faFlightIdElement = jsonObjectFlight.get("faFlightID");
                            if (!faFlightIdElement.isJsonNull()) {
                                faFlightIdElement = jsonObjectFlight.get("faFlightID");
                                book.setFaFlightID(faFlightIdElement.getAsString());
                            }
                        }

                        if (jsonObjectFlight.has("departuretime")) {
                            JsonElement departureTimeElement = jsonObjectFlight.get("departuretime");
                            if (!departureTimeElement.isJsonNull()) {
                                departureTimeElement = jsonObjectFlight.get("departuretime");
                                book.setDepartureTime(departureTimeElement.getAsLong());
                            }
                        }

                        if (jsonObjectFlight.has("arrivaltime")) {
                            JsonElement arrivalTimeElement = jsonObjectFlight.get("arrivaltime");
                            if (!arrivalTimeElement.isJsonNull()) {
                                arrivalTimeElement = jsonObjectFlight.get("arrivaltime");
                                book.setArrivalTime(arrivalTimeElement.getAsLong());
                            }
                        }
                    }
                }

                if (jsonObject.has("hourly")) {
                    JsonElement hourlyElement = jsonObject.get("hourly");
                    if (!hourlyElement.isJsonNull()) {
                        hourlyElement = jsonObject.get("hourly");
                        book.setHourly(hourlyElement.getAsInt());
                    }
                }

                if (jsonObject.has("packageRateName")) {
                    JsonElement packageRateNameElement = jsonObject.get("packageRateName");
                    if (!packageRateNameElement.isJsonNull()) {
                        packageRateNameElement = jsonObject.get("packageRateName");
                        book.setPackageRateName(packageRateNameElement.getAsString());
                    }
                }

                // request.type fills typeMode; a JSON null is skipped and typeMode stays 0.
                if (jsonObject.has("type")) {
                    JsonElement typeModeElement = jsonObject.get("type");
                    if (!typeModeElement.isJsonNull()) {
                        typeModeElement = jsonObject.get("type");
                        book.setTypeMode(typeModeElement.getAsInt());
                    }
                }

                if (jsonObject.has("paxNumber")) {
                    JsonElement paxNumberElement = jsonObject.get("paxNumber");
                    if (!paxNumberElement.isJsonNull()) {
                        paxNumberElement = jsonObject.get("paxNumber");
                        book.setPaxNumber(paxNumberElement.getAsInt());
                    }
                }

                if (jsonObject.has("luggageNumber")) {
                    JsonElement luggageNumberElement = jsonObject.get("luggageNumber");
                    if (!luggageNumberElement.isJsonNull()) {
                        luggageNumberElement = jsonObject.get("luggageNumber");
                        book.setLuggageNumber(luggageNumberElement.getAsInt());
                    }
                }

                // overviewPolyline is an object and only its points string is kept; an object
                // without a points key makes get return null and getAsString throw
                // NullPointerException.
                if (jsonObject.has("overviewPolyline")) {
                    JsonElement polylineElement = jsonObject.get("overviewPolyline");
                    if (!polylineElement.isJsonNull()) {
                        polylineElement = jsonObject.getAsJsonObject("overviewPolyline").get("points");
                        String points = polylineElement.getAsString();
                        book.setOverviewPolyline(points);
                    }
                }

                // estimate.fare feeds fare, totalWithoutPromo, typeRate and shortTrip, while
                // estimateValue and distanceValue here go to the market fields, kept apart from
                // the offeredInfo values read later.
                if (jsonObject.has("estimate")) {
                    JsonObject estimateObject = jsonObject.getAsJsonObject("estimate");
                    if (estimateObject.has("fare")) {
                        JsonElement fareElement = estimateObject.get("fare");
                        if (!fareElement.isJsonNull()) {
                            JsonObject fareObject = estimateObject.getAsJsonObject("fare");
                            if (fareObject.has("etaFare")) {
                                JsonElement etaFareElement = fareObject.get("etaFare");
                                if (!etaFareElement.isJsonNull()) {
                                    etaFareElement = fareObject.get("etaFare");
                                    book.setFare(etaFareElement.getAsDouble());
                                }
                            }

                            if (fareObject.has("totalWithoutPromo")) {
                                JsonElement totalWithoutPromoElement = fareObject.get("totalWithoutPromo");
                                if (!totalWithoutPromoElement.isJsonNull()) {
                                    totalWithoutPromoElement = fareObject.get("totalWithoutPromo");
                                    book.setTotalWithoutPromo(totalWithoutPromoElement.getAsDouble());
                                }
                            }

                            if (fareObject.has("typeRate")) {
                                JsonElement typeRateElement = fareObject.get("typeRate");
                                book.setTypeRate(typeRateElement.getAsInt());
                            }

                            if (fareObject.has("shortTrip")) {
                                JsonElement shortTripElement = fareObject.get("shortTrip");
                                book.setShortTrip(shortTripElement.getAsBoolean());
                            }
                        }
                    }

                    if (estimateObject.has("estimateValue")) {
                        JsonElement estimateValueElement = estimateObject.get("estimateValue");
                        if (!estimateValueElement.isJsonNull()) {
                            estimateValueElement = estimateObject.get("estimateValue");
                            book.setEstimateMarket(estimateValueElement.getAsDouble());
                        }
                    }

                    if (estimateObject.has("distanceValue")) {
                        JsonElement distanceValueElement = estimateObject.get("distanceValue");
                        if (!distanceValueElement.isJsonNull()) {
                            distanceValueElement = estimateObject.get("distanceValue");
                            book.setDistanceMarket(distanceValueElement.getAsDouble());
                        }
                    }
                }

                // Builds promoValue text from promoInfo, counting a missing or empty value as "0".
                // When there is no type, promoValue keeps whatever request.promoValue set.
                if (jsonObject.has("promoInfo")) {
                    JsonObject jsonObjectPromo = jsonObject.getAsJsonObject("promoInfo");
                    String promoMode = null;
                    if (jsonObjectPromo.has("type")) {
                        JsonElement promoTypeElement = jsonObjectPromo.get("type");
                        promoMode = promoTypeElement.getAsString();
                    }

                    String promoAmount;
                    if (jsonObjectPromo.has("value")) {
                        JsonElement value = jsonObjectPromo.get("value");
                        promoAmount = value.getAsString();

                        CharSequence promoAmountText = (CharSequence)promoAmount;
                        if (promoAmountText == null || promoAmountText.length() == 0) {
                            promoAmount = "0";
                        }
                    } else {
                        promoAmount = "0";
                    }

                    String currencyISO = null;
                    if (jsonObjectPromo.has("currencyISO")) {
                        JsonElement currencyISOValue = jsonObjectPromo.get("currencyISO");
                        currencyISO = currencyISOValue.getAsString();

                    }
                    String msg;
                    // With type "amount" the value is parsed as a double and currency-formatted
                    // after a minus sign; a non-numeric value makes Double.parseDouble throw
                    // NumberFormatException.
                    if ("amount".equals(promoMode)) {
                        msg = String.format("-%s", NumberFormatter.instance.formatCurrency(currencyISO, Double.parseDouble(promoAmount)));
                        book.setPromoValue(msg);
                    } else if (promoMode != null) {
                        // Any other non-null type gives a percentage; %% is the format escape for
                        // a literal percent sign, so value "15" becomes "-15%".
                        msg = String.format("-%s%%", promoAmount);
                        book.setPromoValue(msg);
                    }
                }
            }

            // offeredInfo supplies estimate, distance and the lat/lng pair; the location object
            // names its longitude key lon.
            if (bookObject.has("offeredInfo")) {
                JsonObject jsonObject = bookObject.getAsJsonObject("offeredInfo");
                if (jsonObject.has("estimateValue")) {
                    JsonElement estimateValueElement = jsonObject.get("estimateValue");
                    book.setEstimate(estimateValueElement.getAsDouble());
                }

                if (jsonObject.has("distanceValue")) {
                    JsonElement distanceValueElement = jsonObject.get("distanceValue");
                    // Read through getAsFloat, so the value passes through float precision before
                    // being widened back to double.
                    book.setDistance(distanceValueElement.getAsFloat());
                }

                if (jsonObject.has("location")) {
                    JsonElement locationElement = jsonObject.get("location");
                    JsonObject jsonObjectLocation = locationElement.getAsJsonObject();
                    if (jsonObjectLocation.has("lat")) {
                        JsonElement latElement = jsonObjectLocation.get("lat");
                        book.setLat(latElement.getAsDouble());
                    }

                    if (jsonObjectLocation.has("lon")) {
                        JsonElement lonElement = jsonObjectLocation.get("lon");
                        book.setLng(lonElement.getAsDouble());
                    }
                }
            }

            JsonElement element;
            // The first source of duration; durationInfo.engaged below overrides it when present.
            if (bookObject.has("engagedInfo")) {
                JsonObject jsonObject = bookObject.getAsJsonObject("engagedInfo");
                if (jsonObject.has("duration")) {
                    element = jsonObject.get("duration");
                    book.setDuration(element.getAsLong());
                }
            }

            if (bookObject.has("durationInfo")) {
                JsonObject jsonObject = bookObject.getAsJsonObject("durationInfo");
                if (jsonObject.has("engaged")) {
                    element = jsonObject.get("engaged");
                    book.setDuration(element.getAsLong());
                }

                // The numeric value is stored first, and a positive one also sets the isArrived
                // flag through the boolean overload; zero or a negative value leaves the flag as
                // it was.
                if (jsonObject.has("arrived")) {
                    element = jsonObject.get("arrived");
                    book.setArrived(element.getAsLong());
                    if (book.getArrived() > 0L) {
                        book.setArrived(true);
                    }
                }

                // countdownNoshow is stored as countdownDuration; it stays null when the key is
                // absent.
                if (jsonObject.has("countdownNoshow")) {
                    element = jsonObject.get("countdownNoshow");
                    book.setCountdownDuration(element.getAsInt());
                }
            }

            // The whole passenger block runs inside a try: a failure at any key prints the stack
            // trace and skips the remaining passenger keys, while fields already set stay on the
            // booking.
            if (bookObject.has("psgInfo")) {
                try {
                    JsonObject jsonObject = bookObject.getAsJsonObject("psgInfo");
                    String firstName = null;
                    if (jsonObject.has("firstName")) {
                        firstName = jsonObject.get("firstName").getAsString();
                    }

                    String lastName = null;
                    if (jsonObject.has("lastName")) {
                        lastName = jsonObject.get("lastName").getAsString();
                    }
                    // Without a first name the last name alone is shown
                    String name = lastName;
                    if (!TextUtils.isEmpty(firstName)) {
                        if (TextUtils.isEmpty(lastName)) {
                            name = firstName;
                        } else {
                            // Example: firstName "A" and lastName "B" give "A B", and firstName
                            // "A" with an empty or missing last name gives "A".
                            name = String.format("%s %s", firstName, lastName);
                        }
                    }

                    book.setPsgName(name);
                    book.setFirstName(firstName);
                    JsonElement psgElement;
                    // A plain Gson maps creditInfo onto CreditCard by field name.
                    if (jsonObject.has("creditInfo")) {
                        Gson creditGson = new Gson();
                        psgElement = jsonObject.get("creditInfo");
                        book.setCreditInfo(creditGson.fromJson(psgElement, CreditCard.class));
                    }

                    if (jsonObject.has("phone")) {
                        psgElement = jsonObject.get("phone");
                        book.setPsgPhone(psgElement.getAsString());
                    }

                    if (jsonObject.has("userId")) {
                        psgElement = jsonObject.get("userId");
                        book.setPsgUserId(psgElement.getAsString());
                    }

                    if (jsonObject.has("avatar")) {
                        psgElement = jsonObject.get("avatar");
                        book.setPsgAvatar(psgElement.getAsString());
                    }

                    if (jsonObject.has("rank")) {
                        psgElement = jsonObject.get("rank");
                        book.setRank(psgElement.getAsInt());
                    }

                    if (jsonObject.has("shareLocation")) {
                        psgElement = jsonObject.get("shareLocation");
                        book.setShareLocation(psgElement.getAsBoolean());
                    }

                    if (jsonObject.has("geo")) {
                        JsonArray array = jsonObject.getAsJsonArray("geo");
                        // Only a non-empty array is read, and always at indexes 0 and 1; a
                        // one-element array throws inside the try, so geo stays unset.
                        if (array.size() > 0) {
                            double[] geo = new double[2];
                            JsonElement geoValue = array.get(0);
                            geo[0] = geoValue.getAsDouble();
                            geoValue = array.get(1);
                            geo[1] = geoValue.getAsDouble();
                            book.setGeo(geo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // drvInfo is skipped when it is JSON null; otherwise its userId becomes driverUserId.
            if (bookObject.has("drvInfo")) {
                element = bookObject.get("drvInfo");
                if (!element.isJsonNull()) {
                    JsonObject driverInfoObject = bookObject.getAsJsonObject("drvInfo");
                    if (driverInfoObject.has("userId")) {
                        element = driverInfoObject.get("userId");
                        book.setDriverUserId(element.getAsString());
                    }
                }
            }
            // A driver cancel carrying a status wins over every status read so far: canceled
            // becomes 1, status is forced to 0 (NONE) and the trip is marked started. Whenever the
            // drvCancel key exists, even as null or without a status, drvConfirm is not read.
            if (bookObject.has("drvCancel")) {
                JsonElement object = bookObject.get("drvCancel");
                if (!object.isJsonNull() && object.getAsJsonObject().has("status")) {
                    book.setCanceled(1);
                    book.setStatus(0);
                    book.setStartTrip(true);
                }
            } else {
                // drvConfirm.status is run through setStatus(String) again and replaces the
                // top-level status, while flags set earlier, such as isArrived, stay on.
                if (bookObject.has("drvConfirm")) {
                    element = bookObject.get("drvConfirm");
                    if (!element.isJsonNull()) {
                        JsonObject object2 = bookObject.getAsJsonObject("drvConfirm");
                        if (object2.has("status")) {
                            element = object2.get("status");
                            String status = element.getAsString();
                            book.setStatus(status);
                        }
                    }
                }
            }
            // Runs after the status overrides above, so it checks the final status. For a
            // dropped-off booking the duration becomes droppedOff minus pickUpTime in
            // milliseconds, e.g. 10:00:00.000 to 10:25:30.000 gives 1,530,000. The Z is matched as
            // a literal, so both times are read in the default time zone; a missing key or a parse
            // failure is swallowed and the earlier duration stays.
            if (book.getStatus() == DROPPED_OFF) {
                try {
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                    JsonObject time = bookObject.getAsJsonObject("time");
                    String pickupTime = time.get("pickUpTime").getAsString();
                    String droppedOff = time.get("droppedOff").getAsString();
                    Date tripEndTime = formatDate.parse(droppedOff);
                    Date tripBeginTime = formatDate.parse(pickupTime);
                    long mDuration = tripEndTime.getTime() - tripBeginTime.getTime();
                    book.setDuration(mDuration);
                } catch (Exception ignored) {

                }
            }

            // A non-empty arriving or arrived timestamp only switches its flag on; an empty string
            // leaves the flag unchanged.
            if (bookObject.has("time")) {
                JsonObject timeObject = bookObject.getAsJsonObject("time");
                if (timeObject.has("arriving")) {
                    element = timeObject.get("arriving");
                    CharSequence arriving = (CharSequence)element.getAsString();
                    if (arriving != null && arriving.length() != 0) {
                        book.setArriving(true);
                    }
                }

                if (timeObject.has("arrived")) {
                    element = timeObject.get("arrived");
                    CharSequence arrived = (CharSequence)element.getAsString();
                    if (arrived != null && arrived.length() != 0) {
                        book.setArrived(true);
                    }
                }
            }

            if (bookObject.has("corporateInfo")) {
                JsonObject corporateInfoObject = bookObject.getAsJsonObject("corporateInfo");
                if (corporateInfoObject.has("corporateId")) {
                    element = corporateInfoObject.get("corporateId");
                    book.setCorporateId(element.getAsString());
                }
            }

            // reservation and dispatchRideSharing are always written, defaulting to false when
            // their keys are absent.
            boolean reservation = false;
            if (bookObject.has("reservation")) {
                element = bookObject.get("reservation");
                reservation = element.getAsBoolean();
            }
            book.setReservation(reservation);
            boolean dispatchRideSharing = false;
            if (bookObject.has("dispatchRideSharing")) {
                element = bookObject.get("dispatchRideSharing");
                dispatchRideSharing = element.getAsBoolean();
            }
            book.setDispatchRideSharing(dispatchRideSharing);
            if (bookObject.has("preMode")) {
                element = bookObject.get("preMode");
                book.setPreMode(element.getAsString());
            }
            // Skipped when JSON null; otherwise a plain Gson maps the object onto RouteSchedule.
            if (bookObject.has("intercityInfo")) {
                element = bookObject.get("intercityInfo");
                if (!element.isJsonNull()) {
                    book.setIntercityInfo(new Gson().fromJson(bookObject.get("intercityInfo"), RouteSchedule.class));
                }
            }

            // The top-level paymentType read below is separate from request.paymentType; it fills
            // paymentTypeInterFinish, not paymentType.
            if (bookObject.has("totalCharged")) {
                element = bookObject.get("totalCharged");
                book.setTotalChargedInterFinish(element.getAsDouble());
            }

            if (bookObject.has("paymentType")) {
                element = bookObject.get("paymentType");
                book.setPaymentTypeInterFinish(element.getAsInt());
            }

            if (bookObject.has("promoAmount")) {
                element = bookObject.get("promoAmount");
                book.setPromoAmountInterFinish(element.getAsDouble());
            }

            return book;
        }
    }


    /**
     * Parsing entry point reached through Booking.Companion; each call builds its own Gson with
     * BookAdapter registered.
     */
    public final static class BookingParser {
        private BookingParser() {
        }

        /**
         * Works on any.toString(), so it accepts a JSON string or any object whose toString yields
         * JSON text, such as a Gson JsonObject; a null argument throws NullPointerException.
         * Because of the registered adapter, the result comes from deserializeBook.
         */
        public final Booking fromJson(Object any) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Booking.class, new Booking.BookAdapter()).create();
            Object parsed = gson.fromJson(any.toString(), Booking.class);
            return (Booking)parsed;
        }

        /**
         * Parses a JSON array; the element type from BookListTypeToken resolves to Booking, so
         * each element goes through deserializeBook. The cast to List<Booking> is unchecked.
         */
        public final List<Booking> listFromJson(Object any) {
            Gson gson = (new GsonBuilder()).registerTypeAdapter(Booking.class, new Booking.BookAdapter()).create();
            return (List<Booking>)gson.fromJson(any.toString(), (new BookListTypeToken()).getType());
        }
    }
}
