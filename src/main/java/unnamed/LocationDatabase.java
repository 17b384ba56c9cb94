/*
 * Encrypted single-table store, opened through SQLCipher, that keeps one last-known location and
 * an isInChina flag. getInstance hands out one shared helper, and the constructor removes two
 * older database files first. Each write updates every row and inserts only when nothing was
 * updated. While only these methods write, the table holds at most one row, which both readers
 * take as the current state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class LocationDatabase extends SQLiteOpenHelper {
    private final String columnDefinitions;

    /**
     * Set by the constructor and null until the first getInstance call; holding the helper
     * statically keeps it, and its Context, alive for the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static LocationDatabase instance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final LocationDatabase getCurrentInstance() {
        return instance;
    }

    // Kotlin callers reach the Companion's getInstance as a static member.
    public static LocationDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    private LocationDatabase(Context context) {
        super(context, "QUpLocation.db", (net.sqlcipher.database.SQLiteDatabase.CursorFactory) null, 462800);
        this.columnDefinitions = "isInChina TEXT,lat DOUBLE, lng DOUBLE";
        // Removes the older location database files if they are still on disk; this repeats
        // whenever the constructor runs, which getInstance limits to once while instance stays
        // set.
        if (context.getDatabasePath("locationEncrypt.db").exists()) {
            context.deleteDatabase("locationEncrypt.db");
        }

        if (context.getDatabasePath("location.db").exists()) {
            context.deleteDatabase("location.db");
        }

        instance = (LocationDatabase) this;
    }


    private final SQLiteDatabase getDatabase() {
        // Opens the database with this passphrase on every call; SQLiteOpenHelper runs onCreate or
        // onUpgrade here when the file is new or its version differs.
        SQLiteDatabase database = this.getWritableDatabase("YOUR_DB_PASSWORD");
        Intrinsics.checkExpressionValueIsNotNull(database, "this.getWritableDatabase(\"YOUR_DB_PASSWORD\")");
        return database;
    }

    public final Location getLastLocation() {
        Cursor cur = this.getDatabase().rawQuery("select lat,lng from location", (String[]) null);
        // A stored point at exactly 0,0 counts as no location and gives null, as does an empty
        // table.
        if (cur.moveToFirst() && (cur.getDouble(0) != 0.0D || cur.getDouble(1) != 0.0D)) {
            Location location = new Location("");
            location.setLatitude(cur.getDouble(0));
            location.setLongitude(cur.getDouble(1));
            cur.close();
            return location;
        } else {
            cur.close();
            return null;
        }
    }

    public final boolean isInChina() {
        boolean isInChina = false;

        try {
            SQLiteDatabase db = this.getDatabase();
            Cursor cur = db.rawQuery("select isInChina from location", (String[]) null);
            // Stored values are 1 or -1, so only 1 passes; -1, no row and any exception while
            // reading all give false.
            if (cur.moveToFirst() && cur.getInt(0) > 0) {
                isInChina = true;
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInChina;
    }

    public final void setInChina(boolean inChina) {
        SQLiteDatabase db = this.getDatabase();
        ContentValues values = new ContentValues();
        // Writes only this column, so an update leaves lat and lng as they were.
        values.put("isInChina", inChina ? Integer.valueOf(1) : Integer.valueOf(-1));
        int count = db.update("location", values, (String) null, (String[]) null);
        if (count == 0) {
            db.insert("location", (String) null, values);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        db.execSQL("CREATE TABLE location(" + this.columnDefinitions + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // Rebuilds the table through TableMigrator with the same column list that onCreate uses.
        TableMigrator.recreateTable(db, "location", this.columnDefinitions);
    }

    public final void saveLocation(Location location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        SQLiteDatabase db = this.getDatabase();
        ContentValues values = new ContentValues();
        values.put("lat", location.getLatitude());
        values.put("lng", location.getLongitude());
        int count = db.update("location", values, (String) null, (String[]) null);
        if (count == 0) {
            db.insert("location", (String) null, values);
        }

    }

    public LocationDatabase(Context context, DefaultConstructorMarker $constructor_marker) {
        this(context);
    }

    public static final class Companion {
        /**
         * Synchronized on the Companion, so concurrent first calls cannot build two helpers; the
         * new helper stores itself in instance, which is how later calls find it.
         */
        public final synchronized LocationDatabase getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            LocationDatabase current = LocationDatabase.getCurrentInstance();
            LocationDatabase database = current != null ? current : new LocationDatabase(context, (DefaultConstructorMarker) null);
            return database;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
