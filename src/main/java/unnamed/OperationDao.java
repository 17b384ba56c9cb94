/*
 * Reads and writes the Operation and Vehicle tables of an SQLCipher database. Operation is used as
 * a single-row table: updates pass no WHERE clause and reads look only at the first row. Most
 * writes try an update first and insert only when no row was changed, so the first save creates
 * the row and later saves overwrite it. Vehicle holds one row per vehicle type, keyed by ty;
 * booleans are stored as the text "true"/"false" and lists and objects as Gson JSON. Some lookups
 * take the selected type from Operation.V_TYPE, and others take it from the caller.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class OperationDao {
    /**
     * Stateless singleton; each method works only on the database handle passed in.
     */
    public static final OperationDao INSTANCE = new OperationDao();

    private OperationDao() {}

    /**
     * Maps the first Operation row to an Operation with timezone, like and dislike counters,
     * status and the JSON-decoded rating, or returns null for an empty table. The vehicle and
     * shift columns of the same row are read separately by getVehicle and getShift.
     */
    public final Operation getOperation(SQLiteDatabase db) {
        Operation account = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Operation", null);
        if (cursor.moveToFirst()) {
            account = new Operation();
            account.setTimezone(cursor.getString(cursor.getColumnIndex("TIME_ZONE")));
            account.setLiked(cursor.getInt(cursor.getColumnIndex("LIKED")));
            account.setDisLiked(cursor.getInt(cursor.getColumnIndex("DISLIKED")));
            account.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
            String jsonRating = cursor.getString(cursor.getColumnIndex("rating"));
            // A NULL rating column leaves the rating unset; addRating depends on this, because it
            // writes only when a rating was already stored.
            if (jsonRating != null) {
                account.setRating(new Gson().fromJson(jsonRating, Operation.Rating.class));
            }
        }
        cursor.close();

        return account;
    }

    /**
     * Returns 2 when there is no Operation row, so an empty table looks the same as a stored
     * status of 2.
     */
    public final int getStatus(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT STATUS FROM Operation", null);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
            cursor.close();
            return status;
        }
        cursor.close();
        return 2;
    }

    /**
     * Update only: with no Operation row nothing is written, unlike the save methods, which fall
     * back to an insert.
     */
    public final void setStatus(SQLiteDatabase db, int status) {
        ContentValues values = new ContentValues();
        values.put("STATUS", Integer.valueOf(status));
        db.update("Operation", values, null, null);
    }

    /**
     * Replaces the whole Vehicle table with the given list, then clears V_TYPE if the selected
     * type is no longer among the saved rows. A null or empty list still deletes every row.
     */
    public final void saveVehicles(SQLiteDatabase db, List<VehicleSettings> vehicles) {
        // The where clause "1" matches every row.
        db.delete("Vehicle", "1", null);
        ContentValues values;
        if (vehicles != null && !vehicles.isEmpty()) {
            for (VehicleSettings vehicle : vehicles) {
                values = new ContentValues();
                values.put("ty", vehicle.getTy());
                // di is stored as Gson JSON; canReachIntercity decodes it back as a list of
                // strings.
                String queueName = new Gson().toJson(vehicle.getDi());
                values.put("di", queueName);
                values.put("travelMode", vehicle.getTravelMode());
                values.put("maxPassengers", vehicle.getMaxPassengers());
                // Each boolean is written as "true" or "false". The readers compare with
                // "true".equals, so NULL or any other text reads as false.
                values.put("hideDesRV", vehicle.getHideDesRV() ? "true" : "false");
                values.put("carHailing", vehicle.getCh() ? "true" : "false");
                values.put("hideDesOD", vehicle.getHideDesOD() ? "true" : "false");
                values.put("marketplace", vehicle.getMarketplace() ? "true" : "false");
                values.put("intercity", vehicle.getIntercity() ? "true" : "false");
                values.put("etaBeforeAccept", vehicle.getEb() ? "true" : "false");
                values.put("etaAfterAccept", vehicle.getEa() ? "true" : "false");
                values.put("hp", vehicle.getHp() ? "true" : "false");
                values.put("hidePaymentMethod", vehicle.getHpm() ? "true" : "false");
                db.insert("Vehicle", null, values);
            }
        }

        // The check runs after the new rows are inserted, so it sees only the types that were just
        // saved.
        Cursor cursor = db.rawQuery("SELECT V_TYPE FROM Operation", null);
        String vehicleType = null;
        if (cursor.moveToFirst()) {
            vehicleType = cursor.getString(0);
        }
        cursor.close();

        // Clear the selected vehicle type when it no longer exists among the saved vehicles
        if (!TextUtils.isEmpty(vehicleType)) {
            // Example: V_TYPE is X and the new list holds only types A and B. No row matches, so
            // V_TYPE becomes an empty string, and the V_TYPE-based lookups then return their
            // defaults.
            Cursor cursor2 = db.rawQuery("select * from Vehicle where ty= ?", new String[]{vehicleType});
            if (!cursor2.moveToFirst()) {
                values = new ContentValues();
                values.put("V_TYPE", "");
                db.update("Operation", values, null, null);
            }
            cursor2.close();
        }
    }

    /**
     * Takes the selected type from Operation.V_TYPE and returns its hidePaymentMethod flag; it is
     * false when no type is selected or no Vehicle row matches.
     */
    public final boolean isHidePaymentMethod(SQLiteDatabase db) {
        String vehicleType = null;
        Cursor cursor = db.rawQuery("SELECT V_TYPE FROM Operation", null);
        if (cursor.moveToFirst()) {
            vehicleType = cursor.getString(0);
        }
        cursor.close();

        if (TextUtils.isEmpty(vehicleType))
            return false;

        boolean hidePam = false;
        Cursor cursorV = db.rawQuery("select hidePaymentMethod from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            hidePam = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return hidePam;
    }

    /**
     * The type comes from the caller here; both a null type and a type without a Vehicle row give
     * false.
     */
    public final boolean isEtaAfterAccept(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return false;
        boolean eta = false;
        Cursor cursorV = db.rawQuery("select etaAfterAccept from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            eta = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return eta;
    }

    public final boolean isEtaBeforeAccept(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return false;
        boolean eta = false;
        Cursor cursorV = db.rawQuery("select etaBeforeAccept from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            eta = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return eta;
    }

    public final boolean isHideDesOD(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return false;
        boolean hide = false;
        Cursor cursorV = db.rawQuery("select hideDesOD from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            hide = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return hide;
    }

    /**
     * Returns 0 both for a null type and for a type without a Vehicle row.
     */
    public final int getMaxPassengers(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return 0;
        int passengers = 0;
        Cursor cursorV = db.rawQuery("select maxPassengers from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            passengers = cursorV.getInt(0);
        }
        cursorV.close();
        return passengers;
    }

    // True if the type is intercity itself or is listed in the "di" list of an intercity vehicle
    public final boolean canReachIntercity(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return false;

        // A type whose own intercity flag is true is accepted without scanning the other vehicles.
        boolean canReach = isIntercity(db, vehicleType);

        if (!canReach) {
            // Example: type A has intercity "true" and di ["B","C"]; then B can reach intercity
            // even though its own flag is false.
            Cursor c2 = db.rawQuery("select di from Vehicle where intercity = ?", new String[]{"true"});
            c2.moveToFirst();
            if (c2.moveToFirst()) {
                while (!c2.isAfterLast()) {
                    // Each di value is decoded as a list of strings; a NULL value decodes to null,
                    // which the check below skips.
                    ArrayList<String> accepted = new Gson().fromJson(c2.getString(0), new StringListTypeToken().getType());
                    if (accepted != null && accepted.contains(vehicleType)) {
                        canReach = true;
                    }
                    c2.moveToNext();
                }
            }
            c2.close();
        }
        return canReach;
    }

    /**
     * Has no null check of its own; canReachIntercity checks the type before calling it.
     */
    private boolean isIntercity(SQLiteDatabase db, String vehicleType) {
        Cursor cursorV = db.rawQuery("select intercity from Vehicle where ty= ?", new String[]{vehicleType});
        boolean isIntercity = false;
        if (cursorV.moveToFirst()) {
            isIntercity = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return isIntercity;
    }

    public final boolean isHideDesRV(SQLiteDatabase db, String vehicleType) {
        if (vehicleType == null)
            return false;
        boolean hide = false;
        Cursor cursorV = db.rawQuery("select hideDesRV from Vehicle where ty= ?", new String[]{vehicleType});
        if (cursorV.moveToFirst()) {
            hide = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return hide;
    }

    /**
     * Only a null V_TYPE returns early. An empty V_TYPE, as left by saveVehicles, is still passed
     * to the Vehicle query.
     */
    public final boolean isHpEnabled(SQLiteDatabase db) {
        String v = null;
        Cursor c = db.rawQuery("SELECT V_TYPE FROM Operation", null);
        if (c.moveToFirst()) {
            v = c.getString(0);
        }
        c.close();

        if (v == null)
            return false;

        boolean isHP = false;
        Cursor cursorV = db.rawQuery("select hp from Vehicle where ty=?", new String[]{v});
        if (cursorV.moveToFirst()) {
            isHP = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return isHP;
    }

    /**
     * The counter is incremented in SQL on every Operation row, so nothing changes when the table
     * is empty.
     */
    public final void recordLike(SQLiteDatabase db, boolean liked) {
        if (liked)
            db.execSQL("UPDATE Operation SET LIKED = LIKED +1 ");
        else
            db.execSQL("UPDATE Operation SET DISLIKED = DISLIKED +1 ");
    }

    /**
     * Adds the given value to the stored star total and adds one to the count. Example: 9 stars
     * over 2 times plus a rating of 4 becomes 13 over 3. Nothing is written when there is no
     * Operation row or no stored rating.
     */
    public final void addRating(SQLiteDatabase db, int rating1) {
        Operation operation = getOperation(db);
        Operation.Rating rating = operation != null ? operation.getRating() : null;
        if (rating != null) {
            rating.setStars(rating.getStars() + rating1);
            rating.setTimes(rating.getTimes() + 1);
            ContentValues values = new ContentValues();
            values.put("rating", new Gson().toJson(rating));
            int update = db.update("Operation", values, null, null);
            if (update == 0) {
                db.insert("Operation", null, values);
            }
        }
    }

    /**
     * Builds the vehicle from the V_ columns of the first Operation row, or returns null for an
     * empty table. Only the exact text "true" in V_HW_METER makes it hardware-metered.
     */
    public final Vehicle getVehicle(SQLiteDatabase db) {
        Vehicle vehicle = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Operation", null);
        if (cursor.moveToFirst()) {
            vehicle = new Vehicle();
            vehicle.setVehicleId(cursor.getString(cursor.getColumnIndex("V_VEHICLE_ID")));
            vehicle.setVehicleType(cursor.getString(cursor.getColumnIndex("V_TYPE")));
            vehicle.setPlateNumber(cursor.getString(cursor.getColumnIndex("V_PLATE_NUMBER")));
            vehicle.setVhcId(cursor.getString(cursor.getColumnIndex("V_VEHICLE_NUMBER")));
            vehicle.setHwMetered("true".equals(cursor.getString(cursor.getColumnIndex("V_HW_METER"))));
        }
        cursor.close();
        return vehicle;
    }

    /**
     * Same lookup pattern as isHidePaymentMethod: the selected V_TYPE, then its carHailing flag.
     * It returns false for an empty type or when no row matches.
     */
    public final boolean isCarHailing(SQLiteDatabase db) {
        String v = null;
        Cursor c = db.rawQuery("SELECT V_TYPE FROM Operation", null);
        if (c.moveToFirst()) {
            v = c.getString(0);
        }
        c.close();

        if (TextUtils.isEmpty(v))
            return false;

        boolean carHailing = false;
        Cursor cursorV = db.rawQuery("select carHailing from Vehicle where ty= ?", new String[]{v});
        if (cursorV.moveToFirst()) {
            carHailing = "true".equals(cursorV.getString(0));
        }
        cursorV.close();
        return carHailing;
    }

    /**
     * s_full is stored as 1 or 0 and read back with == 1; the day columns come back as the stored
     * text.
     */
    public final Shift getShift(SQLiteDatabase db) {
        Shift shift = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Operation", null);
        if (cursor.moveToFirst()) {
            shift = new Shift();
            shift.setShiftId(cursor.getString(cursor.getColumnIndex("s_shiftId")));
            shift.setName(cursor.getString(cursor.getColumnIndex("s_name")));
            shift.setFull(cursor.getInt(cursor.getColumnIndex("s_full")) == 1);
            shift.setMon(cursor.getString(cursor.getColumnIndex("s_Mon")));
            shift.setTue(cursor.getString(cursor.getColumnIndex("s_Tue")));
            shift.setWed(cursor.getString(cursor.getColumnIndex("s_Wed")));
            shift.setThu(cursor.getString(cursor.getColumnIndex("s_Thu")));
            shift.setFri(cursor.getString(cursor.getColumnIndex("s_Fri")));
            shift.setSat(cursor.getString(cursor.getColumnIndex("s_Sat")));
            shift.setSun(cursor.getString(cursor.getColumnIndex("s_Sun")));
        }
        cursor.close();
        return shift;
    }

    /**
     * Saves the current bookings and trips through BookingDao and TripDao, then writes the
     * Operation columns in one update-or-insert. Vehicle, shift, rating and evp columns are
     * written only when those values are present, so their stored values stay otherwise.
     */
    public final void saveOperation(SQLiteDatabase db, Operation operation) {
        ContentValues values = new ContentValues();
        String queueName = new Gson().toJson(operation.getQueueInfo());
        values.put("queueInfo", queueName);
        values.put("queueId", operation.getQueueId());
        // joined_queue follows from whether a queue id is present; a null or empty queueId writes
        // "false".
        values.put("joined_queue", TextUtils.isEmpty(operation.getQueueId()) ? "false" : "true");
        values.put("DISLIKED", operation.getDisLiked());
        values.put("TIME_ZONE", operation.getTimezone());
        values.put("LIKED", operation.getLiked());
        values.put("STATUS", Integer.valueOf(operation.getStatus()));
        if (!TextUtils.isEmpty(operation.getEvpExpiryDate()))
            values.put("evpExpiryDate", operation.getEvpExpiryDate());
        if (!TextUtils.isEmpty(operation.getEvpNumber()))
            values.put("evpNumber", operation.getEvpNumber());
        Operation.Rating rating = operation.getRating();
        if (rating != null) {
            String jsonToString = new Gson().toJson(rating);
            values.put("rating", jsonToString);
        }

        Vehicle vehicle = operation.getVehicle();
        if (vehicle != null) {
            // vehicleToValues adds to the same ContentValues and returns it.
            values = vehicleToValues(vehicle, values);
        }

        Shift shift = operation.getShift();
        if (shift != null) {
            values.put("s_shiftId", shift.getShiftId());
            values.put("s_name", shift.getName());
            values.put("s_full", Integer.valueOf(shift.getFull() ? 1 : 0));
            values.put("s_Mon", shift.getMon());
            values.put("s_Tue", shift.getTue());
            values.put("s_Wed", shift.getWed());
            values.put("s_Thu", shift.getThu());
            values.put("s_Fri", shift.getFri());
            values.put("s_Sat", shift.getSat());
            values.put("s_Sun", shift.getSun());
        }

        List<Booking> currentBook = operation.getCurrentBook();
        if (currentBook != null && !currentBook.isEmpty()) {
            List<Booking> validBookings = new ArrayList<>();
            for (Booking booking : currentBook) {
                // Bookings with an empty id or the id "0" are not saved.
                if (!TextUtils.isEmpty(booking.getBookId()) && !"0".equals(booking.getBookId())) {
                    validBookings.add(booking);
                }
            }
            for (Booking booking : validBookings) {
                BookingDao.INSTANCE.saveBooking(db, booking);
            }
        }

        List<Trip> currentTrip = operation.getCurrentTrip();
        if (currentTrip != null && !currentTrip.isEmpty())
            TripDao.INSTANCE.saveAll(db, currentTrip);

        // The update has no WHERE clause and so touches every row; the insert runs only when the
        // table was empty, which keeps Operation at one row.
        int update = db.update("Operation", values, null, null);
        if (update == 0) {
            db.insert("Operation", null, values);
        }
    }

    /**
     * Writes only the V_ columns and leaves the other Operation columns as they are.
     */
    public final void saveVehicle(SQLiteDatabase db, Vehicle vehicle) {
        ContentValues values = vehicleToValues(vehicle, new ContentValues());
        int update = db.update("Operation", values, null, null);
        if (update == 0) {
            db.insert("Operation", null, values);
        }
    }

    /**
     * Returns "" when there is no Operation row, but a stored NULL is returned as null.
     */
    public final String getQueueId(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT queueId FROM Operation", null);
        if (cursor.moveToFirst()) {
            String id = cursor.getString(0);
            cursor.close();
            return id;
        }
        cursor.close();
        return "";
    }

    /**
     * Returns a two-element array: the evp number, then its expiry date. NULL or empty values
     * become "", but with no Operation row both slots stay null.
     */
    public final String[] getEvpInfo(SQLiteDatabase db) {
        String[] values = new String[2];
        Cursor cursor = db.rawQuery("select evpNumber,evpExpiryDate FROM Operation", null);
        if (cursor.moveToFirst()) {
            values[0] = TextUtils.isEmpty(cursor.getString(0)) ? "" : cursor.getString(0);
            values[1] = TextUtils.isEmpty(cursor.getString(1)) ? "" : cursor.getString(1);
        }
        cursor.close();
        return values;
    }

    public final boolean isJoinedQueue(SQLiteDatabase db) {
        boolean joined = false;
        Cursor cursor = db.rawQuery("SELECT joined_queue FROM Operation", null);
        if (cursor.moveToFirst()) {
            joined = "true".equals(cursor.getString(0));
        }
        cursor.close();
        return joined;
    }

    /**
     * Update only; no row is created if none exists.
     */
    public final void setJoinedQueue(SQLiteDatabase db, boolean isJoinedQueue) {
        ContentValues values = new ContentValues();
        values.put("joined_queue", isJoinedQueue ? "true" : "false");
        db.update("Operation", values, null, null);
    }

    /**
     * joined_queue follows from queueId, as in saveOperation; position is stored as given.
     */
    public final void saveQueue(SQLiteDatabase db, boolean isJoinedQueue, String queueId, String position) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        values.put("queueId", queueId);
        values.put("joined_queue", TextUtils.isEmpty(queueId) ? "false" : "true");
        int update = db.update("Operation", values, null, null);
        if (update == 0) {
            db.insert("Operation", null, values);
        }
    }

    /**
     * Puts the five V_ columns into the given ContentValues and returns the same object.
     * V_HW_METER is stored as the text "true" or "false".
     */
    private ContentValues vehicleToValues(Vehicle vehicle, ContentValues value) {
        value.put("V_VEHICLE_ID", vehicle.getVehicleId());
        value.put("V_TYPE", vehicle.getVehicleType());
        value.put("V_PLATE_NUMBER", vehicle.getPlateNumber());
        value.put("V_VEHICLE_NUMBER", vehicle.getVhcId());
        value.put("V_HW_METER", vehicle.isHwMetered() ? "true" : "false");
        return value;
    }

    /**
     * Returns null when no type is selected or the type has no Vehicle row; otherwise it returns
     * the stored travelMode text.
     */
    public final String getTravelMode(SQLiteDatabase db) {
        String v = null;
        Cursor c = db.rawQuery("SELECT V_TYPE FROM Operation", null);
        if (c.moveToFirst()) {
            v = c.getString(0);
        }
        c.close();

        if (TextUtils.isEmpty(v))
            return null;

        String tr = null;
        Cursor cursorV = db.rawQuery("select travelMode from Vehicle where ty= ?", new String[]{v});
        if (cursorV.moveToFirst()) {
            tr = cursorV.getString(0);
        }
        cursorV.close();
        return tr;
    }

    /**
     * Stores the whole queue settings as one JSON string in queueInfo, the same column that
     * saveOperation fills.
     */
    public final void saveQueueInfo(SQLiteDatabase db, QueueSettings queueSettings) {
        ContentValues values = new ContentValues();
        values.put("queueInfo", new Gson().toJson(queueSettings));
        int update = db.update("Operation", values, null, null);
        if (update == 0) {
            db.insert("Operation", null, values);
        }
    }

    /**
     * Decodes queueInfo with Gson; returns null when there is no row or the stored value is NULL.
     */
    public final QueueSettings getQueueInfo(SQLiteDatabase db) {
        QueueSettings queue = null;
        Cursor cursor = db.rawQuery("SELECT queueInfo FROM Operation", null);
        if (cursor.moveToFirst()) {
            queue = new Gson().fromJson(cursor.getString(0), QueueSettings.class);
        }
        cursor.close();
        return queue;
    }
}
