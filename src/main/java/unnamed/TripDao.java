/*
 * Stores Trip objects in the "Trip" table of a SQLCipher database and rebuilds them from it,
 * handing each trip's bookings to BookingDao in both directions. Writes go through upsert, which
 * saves the bookings first, then updates by tripId and inserts only when no row matched.
 * toContentValues flattens a trip into columns, storing status as the enum ordinal and the
 * estimate and real-trip summaries as Gson JSON; readTrip reverses that mapping for each row a
 * query returns and loads the bookings by tripId. One shared instance is built in the static block
 * and exposed as INSTANCE.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class TripDao {

    /**
     * Assigned once in the static block; the private constructor keeps it the only instance.
     */
    public static final TripDao INSTANCE;

    private TripDao() {
    }

    /**
     * Returns true when an existing row was updated or a new row was inserted, and false only when
     * the insert fails.
     */
    public final boolean save(SQLiteDatabase db, Trip trip) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        return upsert(db, trip);
    }

    /**
     * A null or empty list does nothing. The boolean from each upsert is dropped, so the caller
     * cannot tell which trips were written.
     */
    public final void saveAll(SQLiteDatabase db, List<Trip> trips) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        if (trips == null || trips.isEmpty())
            return;

        for (Trip trip : trips) {
            upsert(db, trip);
        }
    }

    /**
     * update returns the number of rows matched. For example, the first save of a trip updates 0
     * rows and falls through to insert, which returns a row id of at least 1, or -1 on failure. A
     * second save updates 1 row and returns true without inserting.
     */
    private boolean upsert(SQLiteDatabase db, Trip trip) {
        Collection collection = trip.getBookings();
        // Null or empty bookings skip BookingDao, so bookings already stored for this trip stay as
        // they are.
        if (collection != null && !collection.isEmpty()) {
            BookingDao.INSTANCE.saveBookingsForTrip(db, trip.getBookings(), trip.getTripId());
        }
        ContentValues contentValues = toContentValues(trip);
        int count = db.update("Trip", contentValues, "tripId=?", new String[] {
            trip.getTripId()
        });
        // Nothing was updated, so the trip is new
        if (count == 0) {
            long result = db.insert("Trip", null, contentValues);
            return result > 0L;
        }
        return count > 0;
    }

    /**
     * Status is stored as its ordinal, so reordering the TripStatus constants changes what
     * existing rows mean. Estimate and realTrip are left out when null, and on an update those
     * columns then keep their previous JSON. driverId is never written here, although readTrip
     * reads it.
     */
    private ContentValues toContentValues(Trip trip) {
        ContentValues values = new ContentValues();
        values.put("tripType", trip.getTripType());
        values.put("routeNumber", Integer.valueOf(trip.getRouteNumber()));
        Trip.TripStatus status = trip.getTripStatus();
        // getTripStatus must not return null, because ordinal() is called on the result directly.
        values.put("status", Integer.valueOf(status.ordinal()));
        if (trip.getEstimate() != null) {
            Gson gson = new Gson();
            values.put("estimate", gson.toJson(trip.getEstimate()));
        }
        if (trip.getRealTrip() != null) {
            Gson realTripGson = new Gson();
            values.put("realTrip", realTripGson.toJson(trip.getRealTrip()));
        }
        values.put("tripId", trip.getTripId());
        values.put("route", trip.getRoute());
        values.put("startTime", trip.getStartTime());
        values.put("seats", trip.getSeats());
        values.put("luggage", trip.getLuggage());
        values.put("bookedSeats", trip.getBookedSeats());
        values.put("requiredSeats", trip.getRequiredSeats());
        values.put("routeFromZoneId", trip.getRouteFromZoneId());
        values.put("routeFromZoneName", trip.getRouteFromZoneName());
        values.put("routeToZoneId", trip.getRouteToZoneId());
        values.put("routeToZoneName", trip.getRouteToZoneName());
        values.put("availableSeats", trip.getAvailableSeats());
        values.put("availableLuggage", trip.getAvailableLuggage());
        values.put("currencyISO", trip.getCurrencyISO());
        return values;
    }

    /**
     * SQLite reads "LIMIT a, b" as offset a and count b, so end is a row count. For example, start
     * 10 and end 20 returns up to 20 trips, beginning with the 11th in startTime order.
     */
    public final List<Trip> getTripRange(SQLiteDatabase db, int start, int end) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        ArrayList<Trip> trips = new ArrayList<>();
        Cursor cursor = db.rawQuery((new StringBuilder()).append("SELECT * FROM Trip ORDER BY startTime LIMIT ").append(start).
            append(", ").append(end).toString(), null);
        // moveToFirst is false for an empty result, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            while (true) {
                Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
                if (cursor.isAfterLast()) {
                    break;
                }
                trips.add(readTrip((android.database.Cursor)cursor, db));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return (List<Trip>)trips;
    }

    public final Trip getTripById(SQLiteDatabase db, String tripId) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        // An empty id returns null without running a query.
        if (TextUtils.isEmpty(tripId))
            return null;
        Trip result = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Trip WHERE tripId=?", new String[]{
            tripId
        });
        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
            result = readTrip((android.database.Cursor)cursor, db);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the first trip whose status is neither CONFIRMED nor NONE. The query has no ORDER
     * BY, so when several rows match, which one comes back is not fixed.
     */
    public final Trip getActiveTrip(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Trip result = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Trip WHERE status!=? AND status!=?",
                new Integer[] {
                    Integer.valueOf(Trip.TripStatus.CONFIRMED.ordinal()), Integer.valueOf(Trip.TripStatus.NONE.ordinal())
                } );
        if (cursor.moveToFirst()) {
            Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
            result = readTrip((android.database.Cursor)cursor, db);
        }
        cursor.close();
        return result;
    }

    /**
     * Columns are looked up by name, so the query must select every column read here.
     */
    private Trip readTrip(android.database.Cursor cursor, SQLiteDatabase db) {
        // 1 when the value just read is null or empty, else 0
        int emptyFlag = 0;
        Trip mTrip = new Trip();
        String tripType = cursor.getString(cursor.getColumnIndex("tripType"));
        mTrip.setTripType(tripType);
        int routeNumber = cursor.getInt(cursor.getColumnIndex("routeNumber"));
        mTrip.setRouteNumber(routeNumber);
        int statusOrdinal = cursor.getInt(cursor.getColumnIndex("status"));
        mTrip.setStatus2(statusOrdinal);
        String id = cursor.getString(cursor.getColumnIndex("tripId"));
        mTrip.setTripId(id);
        String driverId = cursor.getString(cursor.getColumnIndex("driverId"));
        mTrip.setDriverId(driverId);
        String route = cursor.getString(cursor.getColumnIndex("route"));
        mTrip.setRoute(route);
        String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
        mTrip.setStartTime(startTime);
        int seats = cursor.getInt(cursor.getColumnIndex("seats"));
        mTrip.setSeats(seats);
        int luggage = cursor.getInt(cursor.getColumnIndex("luggage"));
        mTrip.setLuggage(luggage);
        int bookedSeats = cursor.getInt(cursor.getColumnIndex("bookedSeats"));
        mTrip.setBookedSeats(bookedSeats);
        int requiredSeats = cursor.getInt(cursor.getColumnIndex("requiredSeats"));
        mTrip.setRequiredSeats(requiredSeats);
        int availableSeats = cursor.getInt(cursor.getColumnIndex("availableSeats"));
        mTrip.setAvailableSeats(availableSeats);
        int availableLuggage = cursor.getInt(cursor.getColumnIndex("availableLuggage"));
        mTrip.setAvailableLuggage(availableLuggage);
        String currencyISO = cursor.getString(cursor.getColumnIndex("currencyISO"));
        mTrip.setCurrencyISO(currencyISO);
        String fromZoneName = cursor.getString(cursor.getColumnIndex("routeFromZoneName"));
        mTrip.setRouteFromZoneName(fromZoneName);
        String toZoneName = cursor.getString(cursor.getColumnIndex("routeToZoneName"));
        mTrip.setRouteToZoneName(toZoneName);
        String fromZoneId = cursor.getString(cursor.getColumnIndex("routeFromZoneId"));
        mTrip.setRouteFromZoneId(fromZoneId);
        String toZoneId = cursor.getString(cursor.getColumnIndex("routeToZoneId"));
        mTrip.setRouteToZoneId(toZoneId);
        String realTripRaw = cursor.getString(cursor.getColumnIndex("realTrip"));
        CharSequence realTripRawSequence = realTripRaw;
        if(realTripRawSequence != null
                && realTripRawSequence.length() != 0) {
            emptyFlag = 0;
        } else {
            emptyFlag = 1;
        }
        // A null or empty realTrip column skips parsing and leaves the Trip's default value in
        // place.
        if(emptyFlag != 0);
        else
            mTrip.setRealTrip((Trip.TripSummary)(new Gson()).fromJson(realTripRaw, (Type)Trip.TripSummary.class));
        String estimateRaw = cursor.getString(cursor.getColumnIndex("estimate"));

        CharSequence estimateRawSequence = estimateRaw;
        if(estimateRawSequence == null || estimateRawSequence.length() == 0) {
            emptyFlag = 1;
        } else {
            emptyFlag = 0;
        }
        // Same rule for the estimate column: it is parsed only when it holds a non-empty string.
        if(emptyFlag != 0);
        else {
            mTrip.setEstimate((Trip.TripSummary) (new Gson()).fromJson(estimateRaw, (Type) Trip.TripSummary.class));
        }

        String tripId = mTrip.getTripId();
        // A row without a tripId throws a NullPointerException here, before the bookings lookup.
        if (tripId == null) {
            Intrinsics.throwNpe();
        }
        List<Booking> bookings = BookingDao.INSTANCE.getBookingsByTrip(db, tripId);
        Collection bookingsCollection = (Collection)bookings;
        if (bookingsCollection == null || bookingsCollection.isEmpty()) {
            emptyFlag = 1;
        } else {
            emptyFlag = 0;
        }
        // An empty or null bookings result is not set, so the Trip keeps whatever bookings value
        // it was constructed with.
        if (emptyFlag == 0)
            mTrip.setBookings(bookings);
        return mTrip;
    }

    /**
     * Deletes every row whose status ordinal differs from CONFIRMED, NONE included. Only Trip rows
     * are removed; bookings are not touched here.
     */
    public final void deleteUnconfirmedTrips(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        db.delete("Trip", "status !=?", new String[] {
            String.valueOf(Trip.TripStatus.CONFIRMED.ordinal())
        });
    }

    /**
     * Removes only the trip row; the bookings saved through BookingDao for this id stay in place.
     */
    public final void deleteTrip(SQLiteDatabase db, String tripId) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        db.delete("Trip", "tripId=?", new String[] {
            tripId
        });
    }

    public final int count(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // Counts by opening a cursor over every row and reading its size.
        Cursor cursor = db.rawQuery("SELECT * FROM Trip", null);
        Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Changes only the status column. An unknown tripId matches no rows and fails silently.
     */
    public final void updateStatus(SQLiteDatabase db, String tripId, Trip.TripStatus status) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(status, "status");
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(status.ordinal()));
        db.update("Trip", values, "tripId=?", new String[] {
            tripId
        });
    }

    /**
     * Unlike save, this never inserts and never writes bookings. A trip with no stored row is left
     * unsaved.
     */
    public final void update(SQLiteDatabase db, Trip trip) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        ContentValues contentValues = toContentValues(trip);
        db.update("Trip", contentValues, "tripId=?", new String[] {
            trip.getTripId()
        });
    }

    static {
        // Built eagerly when the class loads, so INSTANCE is never null once TripDao is in use.
        TripDao instance = new TripDao();
        INSTANCE = instance;
    }
}
