/*
 * Maps the UserSetting row and the FleetRevision rows to and from RVSSetting and FleetRevision
 * objects. Saving is an upsert: each write first tries an UPDATE and inserts only when nothing
 * matched, once for the settings row and once per fleet, keyed by fleetId. Other methods keep the
 * inbox counter in UserSetting and an inboxExpire timestamp that resetInbox writes and
 * isInboxExpired compares with today's date.
 */
package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads and writes the UserSetting row and the per-fleet FleetRevision rows through a database the
 * caller supplies.
 */
public final class UserSettingStore {
    /**
     * The only instance, as the constructor is private; it holds no state, so each result depends
     * only on the database passed in.
     */
    public static final UserSettingStore instance = new UserSettingStore();

    private UserSettingStore() {
    }

    /**
     * Returns null when UserSetting has no row. Otherwise only the first row is read, and the
     * settings from every FleetRevision row are attached.
     */
    public final RVSSetting getUserSetting(SQLiteDatabase db) {
        RVSSetting setting = null;
        Cursor cursor = db.rawQuery("SELECT * FROM UserSetting", null);
        if (cursor.moveToFirst()) {
            setting = new RVSSetting();
            String version = cursor.getString(cursor.getColumnIndex("version"));
            setting.setVersion(version);
            setting.setUserInfo(cursor.getInt(cursor.getColumnIndex("userInfo")));
            setting.setInbox(cursor.getInt(cursor.getColumnIndex("inbox")));
            setting.setOperation(cursor.getInt(cursor.getColumnIndex("operation")));
            setting.setMaskedPhoneNumber(cursor.getInt(cursor.getColumnIndex("maskedPhoneNumber")));
            // Fleet rows come from a second query that runs while this cursor is still open; this
            // cursor is closed only after that query returns.
            setting.setFleetInfo(this.getFleetSettings(db));
        }

        cursor.close();
        return setting;
    }

    /**
     * Returns 0 when UserSetting has no row. synchronized locks the shared instance, and no other
     * method here does, so it only serializes concurrent getInbox calls.
     */
    public final synchronized int getInbox(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT inbox FROM UserSetting", null);
        int inbox = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return inbox;
    }

    /**
     * Both statements touch every UserSetting row and do nothing if there is none. With inbox
     * stored as 0, the condition inbox>>0 is 0 shifted by zero bits, which is 0, so the row stays
     * at 0 instead of going to -1.
     */
    public final void adjustInbox(SQLiteDatabase db, boolean increment) {
        if (increment) {
            db.execSQL("UPDATE UserSetting SET inbox = inbox+1");
        } else {
            db.execSQL("UPDATE UserSetting SET inbox = inbox-1 WHERE inbox>>0");
        }

    }

    /**
     * Overwrites inbox and stamps inboxExpire with the current time in milliseconds. With no
     * UserSetting row, update matches nothing and nothing is written, because unlike
     * saveUserSetting there is no insert fallback.
     */
    public final void resetInbox(SQLiteDatabase db, int inbox) {
        ContentValues values = new ContentValues();
        values.put("inbox", Integer.valueOf(inbox));
        values.put("inboxExpire", Long.valueOf(System.currentTimeMillis()));
        db.update("UserSetting", values, null, null);
    }

    // Expired when no timestamp is stored or it falls on another day of the month.
    public final boolean isInboxExpired(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT inboxExpire FROM UserSetting", null);
        boolean expired = true;
        if (cursor.moveToFirst()) {
            Calendar now = Calendar.getInstance();
            long savedTime = cursor.getLong(0);
            if (savedTime > 0L) {
                Calendar saved = Calendar.getInstance();
                saved.setTimeInMillis(savedTime);
                // Calendar field 5 is the day of the month, in the default time zone. Example:
                // saved on 3 March and checked on 3 April gives 3 == 3, so not expired. Checked on
                // 4 March gives 4 != 3, so expired.
                expired = now.get(5) != saved.get(5);
            }
        }

        cursor.close();
        return expired;
    }

    /**
     * The version column always gets the literal string here, whatever rvsSetting holds.
     * inboxExpire is not among the values, so an existing timestamp survives. The update has no
     * where clause and rewrites every existing row; insert runs only when the table is empty.
     */
    public final void saveUserSetting(SQLiteDatabase db, RVSSetting rvsSetting) {
        ContentValues values = new ContentValues();
        values.put("userInfo", rvsSetting.getUserInfo());
        values.put("inbox", rvsSetting.getInbox());
        values.put("operation", rvsSetting.getOperation());
        values.put("version", "4.6.4404");
        values.put("maskedPhoneNumber", rvsSetting.getMaskedPhoneNumber());
        if (db.update("UserSetting", values, null, null) == 0) {
            db.insert("UserSetting", null, values);
        }

        List<FleetRevision> fleetInfo = rvsSetting.getFleetInfo();
        // A null list leaves FleetRevision untouched. Fleets missing from a non-null list are not
        // deleted either.
        if (fleetInfo != null) {
            Iterator iterator = fleetInfo.iterator();

            while(iterator.hasNext()) {
                FleetRevision fleetSetting = (FleetRevision)iterator.next();
                ContentValues values1 = new ContentValues();
                values1.put("fleetId", fleetSetting.getFleetId());
                values1.put("fleetFare", fleetSetting.getFleetFare());
                values1.put("fleetInfo", fleetSetting.getFleetInfo());
                values1.put("fareNormal", fleetSetting.getFareNormal());
                values1.put("vehicleType", fleetSetting.getVehicleType());
                values1.put("fareFlat", fleetSetting.getFareFlat());
                values1.put("fareLocation", fleetSetting.getFareLocation());
                // If the list repeats a fleetId, the later entry's update matches the row the
                // earlier one wrote and overwrites it.
                if (db.update("FleetRevision", values1, "fleetId=?", new String[]{fleetSetting.getFleetId()}) == 0) {
                    db.insert("FleetRevision", null, values1);
                }
            }
        }

    }

    /**
     * Returns an empty list, never null, when FleetRevision has no rows.
     */
    private final List<FleetRevision> getFleetSettings(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("SELECT * FROM FleetRevision", null);
        Collection collection = (Collection)(new ArrayList());
        // moveToFirst is false on an empty result, so the loop is skipped. Otherwise the loop
        // reads rows in query order until the cursor moves past the last one, and each row becomes
        // one FleetRevision.
        if (cursor.moveToFirst()) {
            while(true) {
                if (cursor.isAfterLast()) {
                    break;
                }

                FleetRevision fleetSetting = new FleetRevision();
                fleetSetting.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
                fleetSetting.setFareFlat(cursor.getInt(cursor.getColumnIndex("fareFlat")));
                fleetSetting.setFareLocation(cursor.getInt(cursor.getColumnIndex("fareLocation")));
                fleetSetting.setFareNormal(cursor.getInt(cursor.getColumnIndex("fareNormal")));
                fleetSetting.setFleetFare(cursor.getInt(cursor.getColumnIndex("fleetFare")));
                fleetSetting.setFleetInfo(cursor.getInt(cursor.getColumnIndex("fleetInfo")));
                fleetSetting.setVehicleType(cursor.getInt(cursor.getColumnIndex("vehicleType")));
                collection.add(fleetSetting);
                cursor.moveToNext();
            }
        }

        cursor.close();
        return (List)collection;
    }
}
