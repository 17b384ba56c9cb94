/*
 * Defines the schema of an encrypted SQLCipher database and rebuilds or empties it. The helper
 * base class picks which callback runs when getDatabase first opens the file. onCreate creates
 * every table, while onUpgrade and onDowngrade both drop one group of tables and build the schema
 * again. Five tables (User, LocationTrack, LocationTrackOTW, trackLocation, device) use CREATE
 * TABLE IF NOT EXISTS, are never dropped here, and are passed to TableMigrator on rebuilds. The
 * other fifteen use plain CREATE TABLE, so they must be dropped before they can be created again.
 */
package unnamed;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class UserDatabase
        extends SQLiteOpenHelper{

    /**
     * Companion has no members and a private constructor, so this field is the only instance that
     * can exist.
     */
    public static final Companion Companion = new Companion();

    /**
     * Drops exactly the fifteen tables that createTablesSql builds with plain CREATE TABLE; User,
     * LocationTrack, LocationTrackOTW, trackLocation and device are left alone. IF EXISTS keeps
     * each statement from failing when that table is absent.
     */
    private void dropTables(SQLiteDatabase database){
        database.execSQL("DROP TABLE IF EXISTS Banner");
        database.execSQL("DROP TABLE IF EXISTS Book");
        database.execSQL("DROP TABLE IF EXISTS Message");
        database.execSQL("DROP TABLE IF EXISTS FleetInfo");
        database.execSQL("DROP TABLE IF EXISTS PaymentMethod");
        database.execSQL("DROP TABLE IF EXISTS Currencies");
        database.execSQL("DROP TABLE IF EXISTS CurrenciesFleet");
        database.execSQL("DROP TABLE IF EXISTS CurrenciesCompleted");
        database.execSQL("DROP TABLE IF EXISTS Operation");
        database.execSQL("DROP TABLE IF EXISTS Vehicle");
        database.execSQL("DROP TABLE IF EXISTS VehiclePlate");
        database.execSQL("DROP TABLE IF EXISTS FleetSetting");
        database.execSQL("DROP TABLE IF EXISTS UserSetting");
        database.execSQL("DROP TABLE IF EXISTS Receipt");
        database.execSQL("DROP TABLE IF EXISTS Trip");
    }

    /**
     * Empties nineteen tables by deleting their rows while keeping their definitions, so no
     * rebuild is needed afterward. The where clause "1" is true for every row. The device table is
     * not listed, so its rows survive a clear. The deletes are not wrapped in a transaction, so a
     * failure partway leaves the earlier tables already empty.
     */
    public final void clearAllTables(){
        SQLiteDatabase database = this.getDatabase();
        database.delete("User", "1", null);
        database.delete("LocationTrack", "1", null);
        database.delete("LocationTrackOTW", "1", null);
        database.delete("trackLocation", "1", null);
        database.delete("Banner", "1", null);
        database.delete("Book", "1", null);
        database.delete("Message", "1", null);
        database.delete("FleetInfo", "1", null);
        database.delete("PaymentMethod", "1", null);
        database.delete("Currencies", "1", null);
        database.delete("CurrenciesFleet", "1", null);
        database.delete("CurrenciesCompleted", "1", null);
        database.delete("Operation", "1", null);
        database.delete("Vehicle", "1", null);
        database.delete("VehiclePlate", "1", null);
        database.delete("FleetSetting", "1", null);
        database.delete("UserSetting", "1", null);
        database.delete("Receipt", "1", null);
        database.delete("Trip", "1", null);
    }

    /**
     * Runs only when the file has no schema yet, so the plain CREATE TABLE statements cannot
     * collide with existing tables, and TableMigrator is not used on this path.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        this.createTablesSql(database);
    }

    /**
     * Asks the helper for a writable handle, opening the encrypted file with the passphrase given
     * here; on first open the helper runs onCreate, onUpgrade or onDowngrade as the stored version
     * requires.
     */
    public final SQLiteDatabase getDatabase() {
        SQLiteDatabase writableDatabase = this.getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
        return writableDatabase;
    }

    /**
     * Passes the five IF NOT EXISTS tables to TableMigrator.recreateTable with the same column
     * lists as createTablesSql, with User's columns coming from UserStore in both places. Keep
     * these strings in step with the CREATE statements when a column changes.
     */
    private void createTablesWithHelper(SQLiteDatabase database) {
        TableMigrator.recreateTable(database, "User", UserStore.INSTANCE.getUserColumns());
        TableMigrator.recreateTable(database, "LocationTrack", "trackingBookId TEXT,provider TEXT,trackingLocationLat DOUBLE,trackingLocationLon DOUBLE,accuracy DOUBLE,altitude DOUBLE,time LONG");
        TableMigrator.recreateTable(database, "LocationTrackOTW", "trackingBookIdOTW TEXT, trackingLocationLatOTW DOUBLE, trackingLocationLonOTW DOUBLE");
        TableMigrator.recreateTable(database, "trackLocation", "isInChina LONG, lat DOUBLE, lng DOUBLE,provider TEXT,accuracy DOUBLE,altitude DOUBLE,time LONG");
        TableMigrator.recreateTable(database, "device", "Queue_index INTEGER,urlDispatch TEXT, server_name TEXT, server_image TEXT,remided INTEGER, app_rv_rm TEXT, fleetId TEXT, server_sign_up TEXT, expiredToken LONG, expire LONG, userName TEXT, phone_number TEXT, country TEXT,config INTEGER, isActive INTEGER, termModel TEXT,FCountry TEXT,FCountryCode TEXT,client_id TEXT,guideNum INTEGER,client_secret TEXT,tokenMapProvider TEXT, p_setting INTEGER, showSignUpLink INTEGER,notifyMarket INTEGER,card_ID TEXT,server_report TEXT, tokenResponse TEXT,expiredAccessToken LONG,SOSNumber TEXT, notifyStatus INTEGER,p_reg_by INTEGER, p_verify INTEGER,swStatus INTEGER,resetConfig INTEGER,server_location TEXT");
    }

    /**
     * Every version difference takes the same path, and oldVersion and newVersion are not read.
     * The order matters: createTablesSql would throw on the plain CREATE TABLE statements if
     * dropTables had not removed those tables first. Rows in the fifteen dropped tables are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.dropTables(database);
        this.createTablesSql(database);
        createTablesWithHelper(database);
    }

    /**
     * Repeats onUpgrade step for step, so moving to a lower version rebuilds the schema the same
     * way instead of relying on the base class's own downgrade handling.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.dropTables(database);
        this.createTablesSql(database);
        createTablesWithHelper(database);
    }

    /**
     * The first five statements do nothing when their table already exists, which is why those
     * tables survive dropTables unchanged. The remaining fifteen throw if their table exists, so
     * any caller other than onCreate must drop them first.
     */
    private void createTablesSql(SQLiteDatabase database){
        database.execSQL("CREATE TABLE IF NOT EXISTS User (" + UserStore.INSTANCE.getUserColumns() + ")");
        database.execSQL("CREATE TABLE IF NOT EXISTS LocationTrack (trackingBookId TEXT,provider TEXT,trackingLocationLat DOUBLE,trackingLocationLon DOUBLE,accuracy DOUBLE,altitude DOUBLE,time LONG)");
        database.execSQL("CREATE TABLE IF NOT EXISTS LocationTrackOTW (trackingBookIdOTW TEXT, trackingLocationLatOTW DOUBLE, trackingLocationLonOTW DOUBLE)");
        database.execSQL("CREATE TABLE IF NOT EXISTS trackLocation (isInChina LONG, lat DOUBLE, lng DOUBLE,provider TEXT,accuracy DOUBLE,altitude DOUBLE,time LONG)");
        database.execSQL("CREATE TABLE IF NOT EXISTS device (Queue_index INTEGER,urlDispatch TEXT, server_name TEXT, server_image TEXT,remided INTEGER, app_rv_rm TEXT, fleetId TEXT, server_sign_up TEXT, expiredToken LONG, expire LONG, userName TEXT, phone_number TEXT, country TEXT,config INTEGER, isActive INTEGER, termModel TEXT,FCountry TEXT,FCountryCode TEXT,client_id TEXT,guideNum INTEGER,client_secret TEXT,tokenMapProvider TEXT, p_setting INTEGER, showSignUpLink INTEGER,notifyMarket INTEGER,card_ID TEXT,server_report TEXT, tokenResponse TEXT,expiredAccessToken LONG,SOSNumber TEXT, notifyStatus INTEGER,p_reg_by INTEGER, p_verify INTEGER,swStatus INTEGER,resetConfig INTEGER,server_location TEXT)");

        // This set matches dropTables one for one. Adding a table here needs a matching drop
        // there, and an entry in clearAllTables if its rows should be emptied.
        database.execSQL("CREATE TABLE Banner(applyTo TEXT,banners TEXT)");
        database.execSQL("CREATE TABLE Book(bookId TEXT,fleetId TEXT,psgFleetId TEXT,isArrived TEXT,arriving TEXT,first_name TEXT,preMode TEXT,pickUpTime TEXT,duration LONG,time_update_duration LONG,receivedTime LONG,canceled INTEGER,rank INTEGER,tripId TEXT,paymentType INTEGER,typeRate INTEGER,vehicleType TEXT,note TEXT,offerInterval TEXT,p_address TEXT,p_address_detail TEXT,p_zone_id TEXT,p_lat DOUBLE,totalWithoutPromo DOUBLE,basicFare DOUBLE,estimate DOUBLE,etaDistance DOUBLE,dispatchRideSharing INTEGER,p_lng DOUBLE,p_zip_code TEXT,p_timezone TEXT,psgName TEXT,psgPhone TEXT,currencyISO TEXT,hourly INTEGER,tip DOUBLE,type INTEGER,typeMode INTEGER,pricingType INTEGER,luggageNumber TEXT,paxNumber TEXT,psgAvatar TEXT,status TEXT,packageRateName TEXT,isAssignedJob TEXT,bookFrom TEXT,isStartTrip TEXT,reservation TEXT,airline TEXT,flightNumber TEXT,departuretime LONG,arrivaltime LONG,creditInfo TEXT,d_address TEXT,d_address_detail TEXT,d_lat DOUBLE,d_lng DOUBLE,durationCountdownNoshow INTEGER,d_zip_code TEXT,psgUserId TEXT,ident TEXT,extraDestination TEXT,distance DOUBLE,h_address TEXT,h_lat DOUBLE,h_lng DOUBLE,h_zip_code TEXT,h_city TEXT,faFlightId TEXT,isShortTrip INTEGER,shareTimeout INTEGER,shareLocationLat DOUBLE,shareLocationLng DOUBLE,shareLocation INTEGER,pickUpOrder INTEGER,dropOffOrder INTEGER,superHelper INTEGER,instructions TEXT,isShowNavigate INTEGER,arrived LONG,service_active INTEGER,additional_services TEXT,latPickUp DOUBLE,lonPickUp DOUBLE,promoValue TEXT)");
        database.execSQL("CREATE TABLE Message(bookId TEXT,messageID TEXT,message TEXT,isSender INTEGER,m_status INTEGER,time TEXT)");
        database.execSQL("CREATE TABLE FleetInfo(fleetId TEXT,name TEXT,unitDistance TEXT,accept TEXT,driverAppAlert DOUBLE,staticKeyQUp TEXT,phone TEXT,maskedPhoneNumber TEXT,licensePlate TEXT,format24Hour TEXT,staticKey TEXT,multiGateway TEXT,rounding TEXT,forceOpen TEXT,carHailing TEXT,hardwareMeter TEXT,standInQueue TEXT,editAvatar TEXT,multipleOptions INTEGER,A_value INTEGER,forceOpenValue INTEGER,SMSMarketing TEXT,referralModel TEXT,referralInfoModel TEXT,referralActive TEXT,A_isLimited TEXT,googleAddress INTEGER,switchMap INTEGER,showEnterCard TEXT,driverSettlement TEXT,googleKey TEXT,generalSetting TEXT,minimumByCurrencies TEXT,SOSDefault TEXT,heatMap TEXT,noShow TEXT,paymentLimit TEXT,maximumBookAhead INTEGER,documentMenu TEXT,drvRating INTEGER,banking_setting TEXT,cash_wallet_setting TEXT,cancelWOD TEXT,drvCallPaxBookConfirmReservation TEXT,aboutSetting TEXT,enableTransactionFee TEXT,localNotify TEXT,enableDriverDeduc TEXT,default_screen TEXT,marketplace_fleet INTEGER,showPromo INTEGER,referralEnable INTEGER)");
        database.execSQL("CREATE TABLE PaymentMethod(P_type TEXT,P_gateway TEXT,chargeExtraType TEXT,chargeExtraAmount DOUBLE,p_require_email INTEGER,p_require_name INTEGER,p_zipCode INTEGER,P_isActive INTEGER)");
        database.execSQL("CREATE TABLE Currencies(C_symbol TEXT,C_iso TEXT)");
        database.execSQL("CREATE TABLE CurrenciesFleet(C_symbol_fleet TEXT,C_iso_fleet TEXT)");
        database.execSQL("CREATE TABLE CurrenciesCompleted(C_symbol TEXT,C_iso TEXT)");
        database.execSQL("CREATE TABLE Operation(queueInfo TEXT,TIME_ZONE TEXT,STATUS INTEGER,LIKED INTEGER,DISLIKED INTEGER,V_TYPE TEXT,V_VEHICLE_ID TEXT,V_PLATE_NUMBER TEXT,V_HW_METER TEXT, s_shiftId TEXT,s_name TEXT,s_full INTEGER,s_Mon TEXT,s_Tue TEXT,s_Wed TEXT,s_Thu TEXT,s_Fri TEXT,evpExpiryDate TEXT,evpNumber TEXT,s_Sat TEXT,s_Sun TEXT,rating TEXT,queueId TEXT,joined_queue TEXT,position TEXT,time LONG,time_update_duration LONG,V_VEHICLE_NUMBER TEXT)");
        database.execSQL("CREATE TABLE Vehicle(ty TEXT,di TEXT,hidePaymentMethod TEXT, hideDesRV TEXT,travelMode TEXT, carHailing TEXT,maxPassengers INTEGER, etaBeforeAccept TEXT, etaAfterAccept TEXT,  marketplace TEXT,  intercity TEXT,hideDesOD TEXT, hp TEXT)");
        database.execSQL("CREATE TABLE VehiclePlate(vp_id TEXT, vp_plate_number TEXT, vp_type TEXT,VP_VEHICLE_NUMBER TEXT)");
        database.execSQL("CREATE TABLE FleetSetting(fleetId TEXT,vehicleType INTEGER,fareFlat INTEGER,fleetFare INTEGER,fleetInfo INTEGER,fareLocation INTEGER,fareNormal INTEGER)");
        database.execSQL("CREATE TABLE UserSetting(userInfo INTEGER,operation INTEGER,maskedPhoneNumber INTEGER,version TEXT,inbox INTEGER,inboxExpire LONG)");
        database.execSQL("CREATE TABLE Receipt(bookId TEXT,completedTime TEXT,total DOUBLE,distanceTour DOUBLE,serviceFee DOUBLE,dynamicSurcharge DOUBLE,fare DOUBLE,tip DOUBLE,taxValue DOUBLE,techFeeType TEXT,techFeeValue DOUBLE,airportSurcharge DOUBLE,rushHour DOUBLE,totalCharged DOUBLE,heavyTraffic DOUBLE,partnerCommissionType TEXT,partnerCommissionValue DOUBLE,promoCode TEXT,carTypeService TEXT,couponType TEXT,promoAmount DOUBLE,authAmount DOUBLE,couponValue DOUBLE,paidBy TEXT,bookFrom TEXT, TEXT,createdTime TEXT,customerName TEXT,receiptComment TEXT,token TEXT,paymentStatus TEXT,transactionStatus TEXT,creditInfo TEXT,pickup TEXT,destination TEXT,exDestination TEXT,currencyISO TEXT,paymentType INTEGER,airportActive INTEGER,taxActive INTEGER,bookingFeeActive INTEGER,heavyTrafficActive INTEGER,isHeavyTraffic INTEGER,travellerSignature INTEGER,rating INTEGER,trackingLog INTEGER,subTotal DOUBLE,tax DOUBLE,techFee DOUBLE,editBasicFare INTEGER,editTip INTEGER,editOtherFees INTEGER,otherFeeDetail TEXT,pricingType INTEGER,otherFeeActive INTEGER,otherFee DOUBLE,shortTripChanged INTEGER,isPending INTEGER,rushHourActive INTEGER,minimum DOUBLE,psgEmail TEXT,approvalCode TEXT,techFeeActive INTEGER,meetDriverActive INTEGER,isMinimum INTEGER,tollFeeLimitActive INTEGER,otherFeeLimitActive INTEGER,tollFeeLimit DOUBLE,otherFeeLimit DOUBLE,surchargeParam DOUBLE,meetDriverFee DOUBLE,tipActive INTEGER,bookingFee DOUBLE,taxFee DOUBLE,tipFee DOUBLE,actualFare INTEGER,canceller TEXT,paxAvatar TEXT,surchargeFee DOUBLE,surchargeType TEXT,editTax INTEGER,addNote INTEGER,otherFeesDetails TEXT,tollFeeActive INTEGER,tollFee DOUBLE,qrImage TEXT,qrName TEXT)");
        database.execSQL("CREATE TABLE Trip(tripType TEXT,routeNumber INTEGER,status INTEGER,estimate TEXT,realTrip TEXT,tripId TEXT,driverId TEXT,routeFromZoneName TEXT,routeToZoneName TEXT,routeFromZoneId TEXT,routeToZoneId TEXT,route TEXT,startTime TEXT,seats INTEGER,luggage INTEGER,bookedSeats INTEGER,requiredSeats INTEGER,availableSeats INTEGER,availableLuggage INTEGER,currencyISO TEXT,bookings TEXT)");
    }

    /**
     * Binds the helper to the fixed file name given here, with schema version 464400 and no cursor
     * factory. If this number differs from the one the file stores, the next getDatabase call runs
     * onUpgrade or onDowngrade, which discards the fifteen plain tables.
     */
    public UserDatabase(Context context) {
        super(context, "QUpEncrypt.db", null, 464400);
    }

    
    
    public static final class Companion {
        private Companion() {
        }

    }
}
