/*
 * Manages the app's local SQLite file "QUp.db" and rebuilds its schema whenever the stored version
 * differs from the one passed to the helper. A fresh install runs only createTables, while an
 * upgrade or downgrade runs dropTables, then createTables, then ensureTables, in that order.
 * Fifteen cache tables, such as Book, Receipt and Trip, are dropped and recreated empty on every
 * version change. The four tables User, LocationTrack, LocationTrackOTW and trackLocation are
 * never dropped; they are handed to TableMigrator instead. Both database getters reopen the file
 * directly if the base helper returns a closed instance.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single helper for the whole schema; all table definitions live here as literal SQL, apart from
 * the User columns, which come from UserStore.
 */
public final class QUpDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Holds the only instance of the empty nested Companion type; it carries no state or
     * behaviour.
     */
    public static final Companion Companion = new Companion();

    /**
     * Any change to the version number makes the next open run onUpgrade or onDowngrade, which
     * wipes every dropped table's rows.
     */
    public QUpDatabaseHelper(Context context) {
        // The null argument selects the default cursor factory. 464400 is compared with the
        // version stored in the file; a device holding 464399 would go through onUpgrade on its
        // next open.
        super(context, "QUp.db", null, 464400);
    }

    /**
     * Runs only when the file has no schema yet, so ensureTables is skipped here; the four kept
     * tables are created directly with their current columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every CREATE here succeeds because the database is empty at this point.
        createTables(db);
    }

    /**
     * The version numbers are ignored: any upgrade, however large the gap, rebuilds the schema the
     * same way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Must run before createTables, because fifteen of its statements lack IF NOT EXISTS and
        // would fail on tables that still exist.
        dropTables(db);
        createTables(db);
        // Runs after createTables, so each of the four kept tables exists even if it was missing
        // from the old file.
        ensureTables(db);
    }

    /**
     * Overriding this keeps SQLiteOpenHelper's default downgrade handling, which throws, from
     * blocking an older build that opens a newer file.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTables(db);
        ensureTables(db);
    }

    // Tables kept across schema changes are brought in line with their current column definitions
    private final void ensureTables(SQLiteDatabase db) {
        // The column strings passed here must match the ones in createTables character for
        // character. Otherwise a fresh install and an upgraded install end up with different
        // layouts.
        TableMigrator.recreateTable(db, "User", UserStore.INSTANCE.getUserColumns());
        TableMigrator.recreateTable(db, "LocationTrack", "trackingBookId TEXT,provider TEXT,trackingLocationLat DOUBLE,trackingLocationLon DOUBLE,accuracy DOUBLE,altitude DOUBLE,time LONG");
        TableMigrator.recreateTable(db, "LocationTrackOTW", "trackingBookIdOTW TEXT, trackingLocationLatOTW DOUBLE, trackingLocationLonOTW DOUBLE");
        TableMigrator.recreateTable(db, "trackLocation", "isInChina LONG, lat DOUBLE, lng DOUBLE,provider TEXT,accuracy DOUBLE,altitude DOUBLE,time LONG");
    }

    /**
     * Called from onCreate and onUpgrade alike, so its statements must work both on an empty file
     * and after dropTables.
     */
    private final void createTables(SQLiteDatabase db) {
        // The User column list is built elsewhere and shared with ensureTables, so both paths use
        // the same definition.
        db.execSQL("CREATE TABLE IF NOT EXISTS User (" + UserStore.INSTANCE.getUserColumns() + ")");
        // IF NOT EXISTS on this table and the next three leaves their existing rows in place
        // during an upgrade, since dropTables never removes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS LocationTrack (trackingBookId TEXT,provider TEXT,trackingLocationLat DOUBLE,trackingLocationLon DOUBLE,accuracy DOUBLE,altitude DOUBLE,time LONG)");
        db.execSQL("CREATE TABLE IF NOT EXISTS LocationTrackOTW (trackingBookIdOTW TEXT, trackingLocationLatOTW DOUBLE, trackingLocationLonOTW DOUBLE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS trackLocation (isInChina LONG, lat DOUBLE, lng DOUBLE,provider TEXT,accuracy DOUBLE,altitude DOUBLE,time LONG)");
        // Plain CREATE TABLE from here to the end of the method depends on dropTables having
        // removed each table first.
        db.execSQL("CREATE TABLE Banner(applyTo TEXT,banners TEXT)");
        db.execSQL("CREATE TABLE Book(bookId TEXT,fleetId TEXT,psgFleetId TEXT,isArrived TEXT,arriving TEXT,first_name TEXT,preMode TEXT,pickUpTime TEXT,duration LONG,time_update_duration LONG,receivedTime LONG,canceled INTEGER,rank INTEGER,tripId TEXT,paymentType INTEGER,typeRate INTEGER,vehicleType TEXT,note TEXT,offerInterval TEXT,p_address TEXT,p_address_detail TEXT,p_zone_id TEXT,p_lat DOUBLE,totalWithoutPromo DOUBLE,basicFare DOUBLE,estimate DOUBLE,etaDistance DOUBLE,dispatchRideSharing INTEGER,p_lng DOUBLE,p_zip_code TEXT,p_timezone TEXT,psgName TEXT,psgPhone TEXT,currencyISO TEXT,hourly INTEGER,tip DOUBLE,type INTEGER,typeMode INTEGER,pricingType INTEGER,luggageNumber TEXT,paxNumber TEXT,psgAvatar TEXT,status TEXT,packageRateName TEXT,isAssignedJob TEXT,bookFrom TEXT,isStartTrip TEXT,reservation TEXT,airline TEXT,flightNumber TEXT,departuretime LONG,arrivaltime LONG,creditInfo TEXT,d_address TEXT,d_address_detail TEXT,d_lat DOUBLE,d_lng DOUBLE,durationCountdownNoshow INTEGER,d_zip_code TEXT,psgUserId TEXT,ident TEXT,extraDestination TEXT,distance DOUBLE,h_address TEXT,h_lat DOUBLE,h_lng DOUBLE,h_zip_code TEXT,h_city TEXT,faFlightId TEXT,isShortTrip INTEGER,shareTimeout INTEGER,shareLocationLat DOUBLE,shareLocationLng DOUBLE,shareLocation INTEGER,pickUpOrder INTEGER,dropOffOrder INTEGER,superHelper INTEGER,instructions TEXT,isShowNavigate INTEGER,arrived LONG,service_active INTEGER,additional_services TEXT,latPickUp DOUBLE,lonPickUp DOUBLE,promoValue TEXT)");
        db.execSQL("CREATE TABLE Message(bookId TEXT,messageID TEXT,message TEXT,isSender INTEGER,m_status INTEGER,time TEXT)");
        db.execSQL("CREATE TABLE FleetInfo(fleetId TEXT,name TEXT,unitDistance TEXT,accept TEXT,driverAppAlert DOUBLE,staticKeyQUp TEXT,phone TEXT,maskedPhoneNumber TEXT,licensePlate TEXT,format24Hour TEXT,staticKey TEXT,multiGateway TEXT,rounding TEXT,forceOpen TEXT,carHailing TEXT,hardwareMeter TEXT,standInQueue TEXT,editAvatar TEXT,multipleOptions INTEGER,A_value INTEGER,forceOpenValue INTEGER,SMSMarketing TEXT,referralModel TEXT,referralInfoModel TEXT,referralActive TEXT,A_isLimited TEXT,googleAddress INTEGER,switchMap INTEGER,showEnterCard TEXT,driverSettlement TEXT,googleKey TEXT,generalSetting TEXT,minimumByCurrencies TEXT,SOSDefault TEXT,heatMap TEXT,noShow TEXT,paymentLimit TEXT,maximumBookAhead INTEGER,documentMenu TEXT,drvRating INTEGER,banking_setting TEXT,cash_wallet_setting TEXT,cancelWOD TEXT,drvCallPaxBookConfirmReservation TEXT,aboutSetting TEXT,enableTransactionFee TEXT,localNotify TEXT,enableDriverDeduc TEXT,default_screen TEXT,marketplace_fleet INTEGER,showPromo INTEGER,referralEnable INTEGER)");
        db.execSQL("CREATE TABLE PaymentMethod(P_type TEXT,P_gateway TEXT,chargeExtraType TEXT,chargeExtraAmount DOUBLE,p_require_email INTEGER,p_require_name INTEGER,p_zipCode INTEGER,P_isActive INTEGER)");
        db.execSQL("CREATE TABLE Currencies(C_symbol TEXT,C_iso TEXT)");
        db.execSQL("CREATE TABLE CurrenciesFleet(C_symbol_fleet TEXT,C_iso_fleet TEXT)");
        db.execSQL("CREATE TABLE CurrenciesCompleted(C_symbol TEXT,C_iso TEXT)");
        db.execSQL("CREATE TABLE Operation(queueInfo TEXT,TIME_ZONE TEXT,STATUS INTEGER,LIKED INTEGER,DISLIKED INTEGER,V_TYPE TEXT,V_VEHICLE_ID TEXT,V_PLATE_NUMBER TEXT,V_HW_METER TEXT, s_shiftId TEXT,s_name TEXT,s_full INTEGER,s_Mon TEXT,s_Tue TEXT,s_Wed TEXT,s_Thu TEXT,s_Fri TEXT,evpExpiryDate TEXT,evpNumber TEXT,s_Sat TEXT,s_Sun TEXT,rating TEXT,queueId TEXT,joined_queue TEXT,position TEXT,time LONG,time_update_duration LONG,V_VEHICLE_NUMBER TEXT)");
        db.execSQL("CREATE TABLE Vehicle(ty TEXT,di TEXT,hidePaymentMethod TEXT, hideDesRV TEXT,travelMode TEXT, carHailing TEXT,maxPassengers INTEGER, etaBeforeAccept TEXT, etaAfterAccept TEXT,  marketplace TEXT,  intercity TEXT,hideDesOD TEXT, hp TEXT)");
        db.execSQL("CREATE TABLE VehiclePlate(vp_id TEXT, vp_plate_number TEXT, vp_type TEXT,VP_VEHICLE_NUMBER TEXT)");
        db.execSQL("CREATE TABLE FleetSetting(fleetId TEXT,vehicleType INTEGER,fareFlat INTEGER,fleetFare INTEGER,fleetInfo INTEGER,fareLocation INTEGER,fareNormal INTEGER)");
        db.execSQL("CREATE TABLE UserSetting(userInfo INTEGER,operation INTEGER,maskedPhoneNumber INTEGER,version TEXT,inbox INTEGER,inboxExpire LONG)");
        db.execSQL("CREATE TABLE Receipt(bookId TEXT,completedTime TEXT,total DOUBLE,distanceTour DOUBLE,serviceFee DOUBLE,dynamicSurcharge DOUBLE,fare DOUBLE,tip DOUBLE,taxValue DOUBLE,techFeeType TEXT,techFeeValue DOUBLE,airportSurcharge DOUBLE,rushHour DOUBLE,totalCharged DOUBLE,heavyTraffic DOUBLE,partnerCommissionType TEXT,partnerCommissionValue DOUBLE,promoCode TEXT,carTypeService TEXT,couponType TEXT,promoAmount DOUBLE,authAmount DOUBLE,couponValue DOUBLE,paidBy TEXT,bookFrom TEXT, TEXT,createdTime TEXT,customerName TEXT,receiptComment TEXT,token TEXT,paymentStatus TEXT,transactionStatus TEXT,creditInfo TEXT,pickup TEXT,destination TEXT,exDestination TEXT,currencyISO TEXT,paymentType INTEGER,airportActive INTEGER,taxActive INTEGER,bookingFeeActive INTEGER,heavyTrafficActive INTEGER,isHeavyTraffic INTEGER,travellerSignature INTEGER,rating INTEGER,trackingLog INTEGER,subTotal DOUBLE,tax DOUBLE,techFee DOUBLE,editBasicFare INTEGER,editTip INTEGER,editOtherFees INTEGER,otherFeeDetail TEXT,pricingType INTEGER,otherFeeActive INTEGER,otherFee DOUBLE,shortTripChanged INTEGER,isPending INTEGER,rushHourActive INTEGER,minimum DOUBLE,psgEmail TEXT,approvalCode TEXT,techFeeActive INTEGER,meetDriverActive INTEGER,isMinimum INTEGER,tollFeeLimitActive INTEGER,otherFeeLimitActive INTEGER,tollFeeLimit DOUBLE,otherFeeLimit DOUBLE,surchargeParam DOUBLE,meetDriverFee DOUBLE,tipActive INTEGER,bookingFee DOUBLE,taxFee DOUBLE,tipFee DOUBLE,actualFare INTEGER,canceller TEXT,paxAvatar TEXT,surchargeFee DOUBLE,surchargeType TEXT,editTax INTEGER,addNote INTEGER,otherFeesDetails TEXT,tollFeeActive INTEGER,tollFee DOUBLE,qrImage TEXT,qrName TEXT)");
        db.execSQL("CREATE TABLE Trip(tripType TEXT,routeNumber INTEGER,status INTEGER,estimate TEXT,realTrip TEXT,tripId TEXT,driverId TEXT,routeFromZoneName TEXT,routeToZoneName TEXT,routeFromZoneId TEXT,routeToZoneId TEXT,route TEXT,startTime TEXT,seats INTEGER,luggage INTEGER,bookedSeats INTEGER,requiredSeats INTEGER,availableSeats INTEGER,availableLuggage INTEGER,currencyISO TEXT,bookings TEXT)");
    }

    /**
     * Covers exactly the fifteen tables that createTables makes without IF NOT EXISTS. A new table
     * of that kind needs a matching DROP here, or the next upgrade will fail on its CREATE.
     */
    private final void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS Banner");
        db.execSQL("DROP TABLE IF EXISTS Book");
        db.execSQL("DROP TABLE IF EXISTS Message");
        db.execSQL("DROP TABLE IF EXISTS FleetInfo");
        db.execSQL("DROP TABLE IF EXISTS PaymentMethod");
        db.execSQL("DROP TABLE IF EXISTS Currencies");
        db.execSQL("DROP TABLE IF EXISTS CurrenciesFleet");
        db.execSQL("DROP TABLE IF EXISTS CurrenciesCompleted");
        db.execSQL("DROP TABLE IF EXISTS Operation");
        db.execSQL("DROP TABLE IF EXISTS Vehicle");
        db.execSQL("DROP TABLE IF EXISTS VehiclePlate");
        db.execSQL("DROP TABLE IF EXISTS FleetSetting");
        db.execSQL("DROP TABLE IF EXISTS UserSetting");
        db.execSQL("DROP TABLE IF EXISTS Receipt");
        db.execSQL("DROP TABLE IF EXISTS Trip");
    }

    /**
     * Callers get a usable handle even if another part of the app has closed the shared instance.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = super.getReadableDatabase();
        // Reopen the database file if the helper handed back a closed instance
        if (!db.isOpen()) {
            // This handle is opened straight from the file path with the default cursor factory.
            // It bypasses the helper's version checks and callbacks and is not the instance the
            // helper holds, so closing the helper does not close it.
            db = SQLiteDatabase.openOrCreateDatabase(db.getPath(), null);
        }
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Also triggers onCreate, onUpgrade or onDowngrade on first open when the stored version
        // differs.
        SQLiteDatabase db = super.getWritableDatabase();
        // Reopen the database file if the helper handed back a closed instance
        if (!db.isOpen()) {
            // As in getReadableDatabase, this handle is opened outside the helper and is not
            // closed when the helper is closed.
            db = SQLiteDatabase.openOrCreateDatabase(db.getPath(), null);
        }
        return db;
    }

    /**
     * Has no members, and its private constructor means the static field above holds its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
