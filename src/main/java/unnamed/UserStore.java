/*
 * Stateless helper that maps the User and CurrenciesCompleted tables to model objects, for both
 * plain and SQLCipher databases. Reads take only the first User row. Writes call update with no
 * where clause, so they change every row; only saveUser and saveSelectedCurrency fall back to an
 * insert into User, and only when no row exists, which keeps User at one row. The password column
 * mk holds DeviceUtils.encryptAes output keyed by the user id plus a fixed suffix, so reading and
 * writing it depends on the user id already stored or passed in.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class to store all the needed functions to fetch, parse and save the user
 */
public final class UserStore {


    /**
     * Single shared instance; no method changes a field, so results depend only on the db passed
     * in.
     */
    public static final UserStore INSTANCE = new UserStore();
    /**
     * Column list for the User table, returned by getUserColumns; no method here creates tables
     * from it. SSAID is read into the user's imei field.
     */
    private static String USER_COLUMNS = "userId TEXT," +
            "gender INTEGER," +
            "firstName TEXT," +
            "lastName TEXT," +
            "mk TEXT," +
            "username TEXT," +
            "SSAID TEXT," +
            "driverAddress TEXT," +
            "phone TEXT," +
            "countryPCode TEXT," +
            "fullPhone TEXT," +
            "email TEXT," +
            "avatar TEXT," +
            "driverType TEXT," +
            "d_birth_day TEXT," +
            "d_city TEXT," +
            "d_zip TEXT," +
            "d_state TEXT," +
            "d_idType TEXT," +
            "d_idLang TEXT," +
            "zoneId TEXT," +
            "driverID TEXT," +
            "deviceToken TEXT," +
            "driverLicenseNumber TEXT," +
            "companyName TEXT," +
            "fleetId TEXT," +
            "forceMeter INTEGER," +
            " currencySelected TEXT," +
            " locationMode TEXT";


    private UserStore() {

    }

    /**
     * Gets user columns
     *
     * @return user columns
     */
    public final String getUserColumns() {
        return USER_COLUMNS;
    }

    /**
     * Gets user {@link UserInfo} from database
     *
     * @param db local database {@link SQLiteDatabase}
     * @return {@link UserInfo}
     */
    public final UserInfo getUser(SQLiteDatabase db) {
        // Null when the table is empty; only the first row is mapped.
        UserInfo result = null;
        Cursor c = db.rawQuery("SELECT * FROM User", null);
        if (c.moveToFirst()) {
            result = mapUser(c);
        }
        c.close();
        return result;
    }


    /**
     * Gets user {@link UserInfo} from the encrypted database
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return {@link UserInfo}
     */
    public final UserInfo getUser(net.sqlcipher.database.SQLiteDatabase db) {
        UserInfo result = null;
        // The SQLCipher cursor is also an android.database.Cursor, so both overloads share
        // mapUser.
        net.sqlcipher.Cursor c = db.rawQuery("SELECT * FROM User", null);
        if (c.moveToFirst()) {
            result = mapUser(c);
        }
        c.close();
        return result;
    }

    /**
     * Maps Cursor to {@link UserInfo}
     *
     * @param cursor {@link Cursor}
     * @return {@link UserInfo}
     */
    private UserInfo mapUser(Cursor cursor) {
        // Columns are found by name with getColumnIndex, so the query must include every column
        // read below, but their order does not matter.
        UserInfo user = new UserInfo();
        user.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        user.setPhoneFormat(new PhoneNumber(
                cursor.getString(cursor.getColumnIndex("countryPCode")),
                cursor.getString(cursor.getColumnIndex("phone")),
                cursor.getString(cursor.getColumnIndex("fullPhone")),
                null, 8, null));
        // Decrypted only when mk is non-empty; otherwise the password stays unset. The key must
        // equal the one used to encrypt: for user id u7 it is u768686868, as built in saveUser and
        // updatePassword.
        String password = cursor.getString(cursor.getColumnIndex("mk"));
        if (!TextUtils.isEmpty(password)) {
            user.setPassword(DeviceUtils.decryptAes(password, user.getUserId() + "68686868"));
        }
        user.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));
        user.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
        user.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        user.setDeviceToken(cursor.getString(cursor.getColumnIndex("deviceToken")));
        user.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
        user.setImei(cursor.getString(cursor.getColumnIndex("SSAID")));
        user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
        // Arguments are positional: address, type, licence number, company, forceMeter flag,
        // driver id, birthday, city, state, zip, id type, id language, the same order
        // getDriverInfo passes. forceMeter is stored as 1 or 0, and any value above 0 reads as
        // true.
        DriverProfile driverInfo = new DriverProfile(cursor.getString(cursor.getColumnIndex("driverAddress")),
                cursor.getString(cursor.getColumnIndex("driverType")),
                cursor.getString(cursor.getColumnIndex("driverLicenseNumber")),
                new Company(cursor.getString(cursor.getColumnIndex("companyName"))),
                cursor.getInt(cursor.getColumnIndex("forceMeter")) > 0,
                cursor.getString(cursor.getColumnIndex("driverID")),
                cursor.getString(cursor.getColumnIndex("d_birth_day")),
                cursor.getString(cursor.getColumnIndex("d_city")),
                cursor.getString(cursor.getColumnIndex("d_state")),
                cursor.getString(cursor.getColumnIndex("d_zip")),
                cursor.getString(cursor.getColumnIndex("d_idType")),
                cursor.getString(cursor.getColumnIndex("d_idLang")));
        user.setDriverInfo(driverInfo);
        return user;
    }
    /**
     * Gets {@link DriverProfile} from user
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return {@link DriverProfile}
     */
    public final DriverProfile getDriverInfo(net.sqlcipher.database.SQLiteDatabase db) {
        DriverProfile info = null;
        // Columns are read by index, so this list and the indexes below must change together;
        // index 5 (driverAddress) goes first to match mapUser's argument order.
        net.sqlcipher.Cursor c = db.rawQuery("SELECT driverType, driverLicenseNumber, " +
                "companyName, forceMeter, driverID, driverAddress, d_birth_day, d_city, d_state, d_zip, d_idType, d_idLang " +
                "FROM User", null);
        // Null when the table is empty.
        if (c.moveToFirst()) {
            info = (new DriverProfile(c.getString(5),
                    c.getString(0),
                    c.getString(1),
                    new Company(c.getString(2)),
                    (c.getInt(3) > 0),
                    c.getString(4),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    c.getString(9),
                    c.getString(10),
                    c.getString(11)));
        }
        c.close();
        return info;
    }

    /**
     * Check if user exists
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return true if user exists, false otherwise.
     */
    public final boolean hasUser(net.sqlcipher.database.SQLiteDatabase db) {
        net.sqlcipher.Cursor c = db.rawQuery("SELECT userId FROM User", null);
        // True when any row exists, even one whose userId is null.
        boolean hasUser = c.moveToFirst();
        c.close();
        return hasUser;
    }

    /**
     * Fetches user id and fleet id
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return map of ids
     */
    public final synchronized HashMap<String, String> getUserAndFleetIds(net.sqlcipher.database.SQLiteDatabase db) {
        // Synchronized on the shared instance, like getFullPhone; the other methods are not. An
        // empty table gives an empty map rather than null, while a row with null ids gives null
        // values.
        net.sqlcipher.Cursor c = db.rawQuery("SELECT userId,fleetId from User", null);
        HashMap<String, String> map = new HashMap();
        if (c.moveToFirst()) {
            map.put("userId", c.getString(0));
            map.put("fleetId", c.getString(1));
        }
        c.close();
        return map;
    }

    /**
     * Saves user data, inserting a row when no row was updated
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param info user data to save
     */
    public final void saveUser(net.sqlcipher.database.SQLiteDatabase db, UserInfo info) {
        ContentValues values = new ContentValues();
        // info.getPhoneFormat() and info.getDriverInfo() are dereferenced without checks, so both
        // must be non-null.
        values.put("phone", info.getPhoneFormat().getNumber());
        values.put("countryPCode", info.getPhoneFormat().getCountry());
        values.put("fullPhone", info.getPhoneFormat().getFull());
        // mk is written only for a non-empty password, so saving a user without one keeps the
        // stored password on update. Encryption is keyed on info.getUserId(), the same id saved
        // below, which getPassword later reads back.
        if (!TextUtils.isEmpty(info.getPassword())) {
            values.put("mk", DeviceUtils.encryptAes(info.getPassword(), info.getUserId() + "68686868"));
        }
        values.put("userId", info.getUserId());
        values.put("username", info.getUserName());
        values.put("lastName", info.getLastName());
        values.put("firstName", info.getFirstName());
        values.put("gender", info.getGender());
        // The default avatar path is not written, so update keeps the previous value. Any other
        // path gets a millisecond timestamp appended: a.png saved at 1234 becomes a.png?&amp;1234,
        // so the string changes on each save.
        if (!"images/avatar/avatarDefault.png".equals(info.getAvatar())) {
            values.put("avatar", info.getAvatar() + "?&amp;" + System.currentTimeMillis());
        }
        values.put("email", info.getEmail());
        values.put("deviceToken", info.getDeviceToken());
        values.put("fleetId", info.getFleetId());
        values.put("SSAID", info.getImei());
        values.put("driverType", info.getDriverInfo().getDriverType());
        values.put("driverAddress", info.getDriverInfo().getBankAddress());
        values.put( "d_birth_day", info.getDriverInfo().getDateOfBirth());
        values.put("d_city", info.getDriverInfo().getBankCity());
        values.put("d_state", info.getDriverInfo().getBankState());
        values.put("d_zip", info.getDriverInfo().getBankZip());
        values.put("d_idType", info.getDriverInfo().getIdType());
        // Stored as JSON text produced by Gson.
        values.put("d_idLang", (new Gson()).toJson(info.getDriverInfo().getIdTypeLang()));
        values.put("driverID", info.getDriverInfo().getDrvId());

        // Only the first zone id is kept. With a null or empty list, zoneId is not written and
        // keeps its old value on update.
        List zoneList = info.getDriverInfo().getZoneId();
        if (zoneList != null && !zoneList.isEmpty()) {
            values.put("zoneId", info.getDriverInfo().getZoneId().get(0));
        }

        values.put("driverLicenseNumber", info.getDriverInfo().getDriverLicenseNumber());
        Company company = info.getDriverInfo().getCompany();
        values.put("companyName", company != null ? company.getName() : null);
        values.put("forceMeter", info.getDriverInfo().getForceMeter() ? 1 : 0);
        // With no where clause every row is rewritten; insert runs only when no row changed, that
        // is, when the table was empty.
        int rows = db.update("User", values, null, null);
        if (rows == 0) {
            db.insert("User", null, values);
        }
    }

    public final void saveCurrencies(net.sqlcipher.database.SQLiteDatabase db, List<CurrencyInfo> currencies) {
        // The where clause "1" is true for every row, so the table is cleared before refilling; a
        // null or empty list leaves it empty.
        db.delete("CurrenciesCompleted", "1", null);
        // Read before the new list is stored. The first currency is selected only when no choice
        // exists, so an earlier choice survives a refresh even if the new list lacks it.
        CurrencyInfo currencySelected = getSelectedCurrency(db);

        if (currencies != null && !currencies.isEmpty()) {
            if (currencySelected == null) {
                saveSelectedCurrency(db, currencies.get(0));
            }

            for (CurrencyInfo currency : currencies) {
                ContentValues currenciesCompletedValues = new ContentValues();
                currenciesCompletedValues.put("C_symbol", currency.getSymbol());
                currenciesCompletedValues.put("C_iso", currency.getIso());
                db.insert("CurrenciesCompleted", null, currenciesCompletedValues);
            }
        }
    }


    /**
     * Get currencies cursor list
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return List of currencies
     */
    public final List<CurrencyInfo> getCurrencies(net.sqlcipher.database.SQLiteDatabase db) {
        // Stays null when the table has no rows, so callers get null rather than an empty list.
        List currencies = null;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT " +
                "C_iso," +
                "C_symbol " +
                "FROM CurrenciesCompleted", null);
        if (c.moveToFirst()) {
            currencies = new ArrayList();
            // Walks from the first row past the last, adding one CurrencyInfo per row in cursor
            // order.
            while (!c.isAfterLast()) {
                CurrencyInfo currency = new CurrencyInfo();
                currency.setIso(c.getString(c.getColumnIndex("C_iso")));
                currency.setSymbol(c.getString(c.getColumnIndex("C_symbol")));
                currencies.add(currency);
                c.moveToNext();
            }

        }
        c.close();
        return currencies;
    }

    /**
     * The whole CurrencyInfo is stored as JSON in currencySelected. If User is empty, the insert
     * creates a row holding only this column, which a later saveUser updates rather than
     * duplicates.
     */
    public final void saveSelectedCurrency(net.sqlcipher.database.SQLiteDatabase db, CurrencyInfo currency) {
        ContentValues currencyTripValues = new ContentValues();
        String currencyString = new Gson().toJson(currency);
        currencyTripValues.put("currencySelected", currencyString);
        int rows = db.update("User", currencyTripValues, null, null);

        if (rows == 0) {
            db.insert("User", null, currencyTripValues);
        }
    }

    public final CurrencyInfo getSelectedCurrency(net.sqlcipher.database.SQLiteDatabase db) {
        CurrencyInfo currencySelected = null;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT " +
                "currencySelected " +
                "FROM User", null);
        // Gson.fromJson returns null for a null string, so the result is null both when no row
        // exists and when no selection was saved.
        if (c.moveToFirst()) {
            String currencyString = c.getString(0);
            currencySelected = new Gson().fromJson(currencyString, CurrencyInfo.class);
        }
        c.close();
        return currencySelected;
    }

    /**
     * Update avatar
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param avatar avatar path
     */
    public final void updateAvatar(net.sqlcipher.database.SQLiteDatabase db, String avatar) {
        ContentValues values = new ContentValues();
        // Uses the same timestamp suffix as saveUser. Like the other update methods below, this
        // changes nothing when User has no row, since there is no insert fallback.
        values.put("avatar", avatar + "?&amp;" + System.currentTimeMillis());
        db.update("User", values, null, null);
    }

    /**
     * Updates email
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param email new email
     */
    public final void updateEmail(net.sqlcipher.database.SQLiteDatabase db, String email) {
        ContentValues values = new ContentValues();
        values.put("email", email);
        db.update("User", values, null, null);
    }

    /**
     * Updates driver info; empty values are skipped
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param address new address
     * @param state new state
     * @param zip new zip code
     * @param city new city
     * @param birthDay new birthday
     * @param driverId new driver id
     */
    public final void updateDriverInfo(net.sqlcipher.database.SQLiteDatabase db,
                                          String address,
                                          String state,
                                          String zip,
                                          String city,
                                          String birthDay,
                                          String driverId) {
        // Only non-empty arguments are written, so passing null or "" leaves that column as it is.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(address)) {
            values.put("driverAddress", address);
        }
        if (!TextUtils.isEmpty(state)) {
            values.put("d_state", state);
        }
        if (!TextUtils.isEmpty(zip)) {
            values.put("d_zip", zip);
        }
        if (!TextUtils.isEmpty(city)) {
            values.put("d_city", city);
        }
        if (!TextUtils.isEmpty(birthDay)) {
            values.put("d_birth_day", birthDay);
        }
        if (!TextUtils.isEmpty(driverId)) {
            values.put("driverID", driverId);
        }
        // When there is nothing to set, no update is issued at all.
        if (values.size() > 0) {
            db.update("User", values, null, null);
        }
    }

    /**
     * Gets user id
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return user id
     */
    public final String getUserId(net.sqlcipher.database.SQLiteDatabase db) {
        // Null when the table is empty; updatePassword builds its key from this value.
        String userId = null;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT userId from User", null);
        if (c.moveToFirst()) {
            userId = c.getString(0);
        }
        c.close();
        return userId;
    }

    /**
     * Gets zone id
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return zone id
     */
    public final String getZoneId(net.sqlcipher.database.SQLiteDatabase db) {
        // Empty string when no row exists, but null when the row's zoneId is null.
        String zoneId = "";
        net.sqlcipher.Cursor c = db.rawQuery("SELECT zoneId from User", null);
        if (c.moveToFirst()) {
            zoneId = c.getString(0);
        }
        c.close();
        return zoneId;
    }

    /**
     * Gets driver type
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return driver type
     */
    public final String getDriverType(net.sqlcipher.database.SQLiteDatabase db) {
        // Null when no row exists, unlike getZoneId and getDeviceToken, which default to an empty
        // string.
        String driverType = null;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT driverType from User", null);
        if (c.moveToFirst()) {
            driverType = c.getString(0);
        }
        c.close();
        return driverType;
    }

    /**
     * Gets phone number
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return phone number
     */
    public final synchronized String getFullPhone(net.sqlcipher.database.SQLiteDatabase db) {
        String fullPhone = null;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT fullPhone FROM User", null);
        if (c.moveToFirst()) {
            fullPhone = c.getString(0);
        }
        c.close();
        return fullPhone;
    }

    public final String getDeviceToken(net.sqlcipher.database.SQLiteDatabase db) {
        String deviceToken = "";
        net.sqlcipher.Cursor c = db.rawQuery("SELECT deviceToken FROM User", null);
        if (c.moveToFirst()) {
            deviceToken = c.getString(0);
        }
        c.close();
        return deviceToken;
    }

    public final String getPassword(net.sqlcipher.database.SQLiteDatabase db) {
        String result = null;
        // Decrypts with the stored userId so the key matches the one saveUser built; the result is
        // null when no row exists or userId is null.
        net.sqlcipher.Cursor c = db.rawQuery("SELECT mk,userId  FROM User", null);

        if (c.moveToFirst()) {
            String userId = c.getString(1);
            if (userId != null) {
                result = DeviceUtils.decryptAes(c.getString(0), userId + "68686868");
            }
        }
        c.close();
        return result;
    }

    /**
     * Updates password
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param newPW new password
     */
    public final void updatePassword(net.sqlcipher.database.SQLiteDatabase db, String newPW) {

        ContentValues passwordValues = new ContentValues();
        // The key comes from the stored user id via getUserId, an extra query, so it matches what
        // getPassword reads back.
        passwordValues.put("mk", DeviceUtils.encryptAes(newPW, getUserId(db) + "68686868"));
        db.update("User", passwordValues, null, null);
    }

    /**
     * Updates location mode
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @param locationMode location mode id
     */
    public final void updateLocationMode(net.sqlcipher.database.SQLiteDatabase db, Integer locationMode) {

        // Null leaves the stored mode unchanged.
        if (locationMode == null)
            return;
        ContentValues locationModeValues = new ContentValues();
        // Stored into a TEXT column, so getLocationMode reads it back as a string and parses it.
        locationModeValues.put("locationMode", locationMode);
        db.update("User", locationModeValues, null, null);
    }

    /**
     * GetLocation mode from current user
     *
     * @param db local database {@link net.sqlcipher.database.SQLiteDatabase}
     * @return location mode int
     */
    public final int getLocationMode(net.sqlcipher.database.SQLiteDatabase db) {
        // 13 is returned when no row exists or the stored text is null or empty; a stored 5
        // returns 5. Non-numeric text would make parseInt throw NumberFormatException.
        int locationMode = 13;
        net.sqlcipher.Cursor c = db.rawQuery("SELECT locationMode FROM User", null);
        if (c.moveToFirst()) {
            String locationModeString = c.getString(0);
            locationMode =  !TextUtils.isEmpty(locationModeString)?Integer.parseInt(locationModeString):13;
        }
        c.close();
        return locationMode;
    }


}
