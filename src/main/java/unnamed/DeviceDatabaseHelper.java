/*
 * Creates and maintains one SQLite table of device and server settings, and reads the fleet id
 * from it. The open helper builds the device table when the database is first created. On any
 * version change, up or down, it hands the same column list to TableMigrator. The nested reader
 * works on a database handle the caller has already opened and reads only the first row of that
 * table.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DeviceDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared entry point for the fleet id lookup; the private constructor keeps other classes from
     * creating their own instances.
     */
    public static final FleetIdReader Companion = new FleetIdReader();

    public DeviceDatabaseHelper(Context context) {
        // Opens or creates the file device.db with the default cursor factory; a version number
        // different from the one on disk triggers onUpgrade or onDowngrade.
        super(context, "device.db", null, 464400);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE device(server TEXT, server_name TEXT, server_image TEXT, " +
                "remided INTEGER, app_rv_rm TEXT, plate_numer TEXT, vehicle_id TEXT, " +
                "vehicle_type TEXT, fleetId TEXT, server_sign_up TEXT, expiredToken LONG, expire LONG, " +
                "userName TEXT, phone_number TEXT, country TEXT, hw_address TEXT, isChange INTEGER, " +
                "isActive INTEGER, logLevel INTEGER, termModel TEXT,FCountry TEXT,FCountryCode TEXT," +
                "client_id TEXT,client_secret TEXT,hw_centrodyne INTEGER, hw_type INTEGER, " +
                "tokenMapProvider TEXT, p_setting INTEGER, showSignUpLink INTEGER, card_ID TEXT," +
                "server_report TEXT,tokenResponse TEXT,expiredAccessToken LONG,SOSNumber TEXT," +
                " p_reg_by INTEGER, p_verify INTEGER, swStatus INTEGER, mk TEXT," +
                "vehicle_numer TEXT,server_location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades and downgrades share one path, so a column change must be made both in the
        // CREATE statement and in recreateTable's list.
        recreateTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        recreateTable(db);
    }

    private void recreateTable(SQLiteDatabase database) {
        // This column list must match the one in onCreate column for column; it leaves out the
        // table name and the surrounding parentheses used there.
        TableMigrator.recreateTable(database, "device", "server TEXT, server_name TEXT, server_image TEXT, " +
                "remided INTEGER, app_rv_rm TEXT, plate_numer TEXT, vehicle_id TEXT, " +
                "vehicle_type TEXT, fleetId TEXT, server_sign_up TEXT, expiredToken LONG, expire LONG, " +
                "userName TEXT, phone_number TEXT, country TEXT, hw_address TEXT, isChange INTEGER, " +
                "isActive INTEGER, logLevel INTEGER, termModel TEXT,FCountry TEXT,FCountryCode TEXT," +
                "client_id TEXT,client_secret TEXT,hw_centrodyne INTEGER, hw_type INTEGER, " +
                "tokenMapProvider TEXT, p_setting INTEGER, showSignUpLink INTEGER, card_ID TEXT," +
                "server_report TEXT,tokenResponse TEXT,expiredAccessToken LONG,SOSNumber TEXT," +
                " p_reg_by INTEGER, p_verify INTEGER, swStatus INTEGER, mk TEXT," +
                "vehicle_numer TEXT,server_location TEXT");
    }

    public static final class FleetIdReader {
        private FleetIdReader() {}

        // Falls back to "micab" when no fleet id is stored
        public final String getFleetId(SQLiteDatabase db) {
            String fleetId = "micab";
            // Only the first row is read; with an empty table the default set above is kept.
            Cursor cursor = db.rawQuery("select fleetId from device", null);
            if (cursor.moveToFirst()) {
                fleetId = cursor.getString(0);
            }
            cursor.close();
            // Covers both a NULL column and an empty string, so a stored "" also yields micab.
            if (fleetId == null || fleetId.length() == 0)
                fleetId = "micab";
            return fleetId;
        }
    }
}
