/*
 * Stores and reads ride bookings, their location tracks and their chat messages in a SQLCipher
 * database, using the tables Book, LocationTrack, LocationTrackOTW and Message. Bookings go into
 * the Book table through toContentValues and come back out through cursorToBooking, so any column
 * added to one must be added to the other. Most writes either update a column or two by bookId or
 * tripId, or upsert by running an update first and inserting only when no row matched. The track
 * readers replay the stored points in the order the rows come back and add up the distance between
 * neighbouring points. The class keeps no state of its own, so the caller supplies the open
 * database and handles any transactions around a series of calls.
 */
package unnamed;

import android.content.ContentValues;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class BookingDao {
    /**
     * The one shared instance. The private constructor stops any others from being made, and since
     * the class has no fields, every result depends only on the database passed in.
     */
    public static final BookingDao INSTANCE = new BookingDao();

    private BookingDao() {
    }

    /**
     * Sets both columns in a single UPDATE, so a reader never sees one changed without the other.
     * An unknown bookId changes no rows and inserts nothing.
     */
    public final void updateStatusAndCanceled(SQLiteDatabase db, String bookId, int status, int canceled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(status));
        contentValues.put("canceled", Integer.valueOf(canceled));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Matches the literal string "true", which is the form toContentValues and startTrip write for
     * isStartTrip. A row holding any other value, including NULL, is left out.
     */
    public final List<Booking> getStartedBookings(SQLiteDatabase db) {
        ArrayList<Booking> bookings = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Book WHERE isStartTrip=?", new String[]{"true"});
        // On an empty result moveToFirst returns false and the empty list is returned. Otherwise
        // the loop turns every row into a Booking until the cursor passes the last row. The other
        // list readers here use the same pattern.
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                bookings.add(INSTANCE.cursorToBooking(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bookings;
    }

    /**
     * Deletes only the Book row. LocationTrack, LocationTrackOTW and Message rows that carry the
     * same bookId are kept.
     */
    public final void deleteBooking(SQLiteDatabase db, String bookId) {
        db.delete("Book", "bookId=?", new String[]{bookId});
    }

    /**
     * Returns 0 both when no row has this bookId and when the stored arrived value is 0, so a
     * caller cannot tell these two cases apart.
     */
    public final long getArrivedTime(SQLiteDatabase db, String bookId) {
        long arrived = 0;
        Cursor cursor = db.rawQuery("SELECT arrived FROM Book WHERE bookId=?", new String[]{bookId});
        if (cursor.moveToFirst()) {
            arrived = cursor.getLong(0);
        }
        cursor.close();
        return arrived;
    }

    /**
     * Overwrites only the arrived column. If no row has the bookId, nothing is inserted.
     */
    public final void updateArrivedTime(SQLiteDatabase db, String bookId, long arrived) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("arrived", Long.valueOf(arrived));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * A null or empty bookId returns null before any query runs. When several rows share the
     * bookId, the first row the cursor returns is used.
     */
    public final Booking getBooking(SQLiteDatabase db, String bookId) {
        Booking booking = null;
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        Cursor cursor = db.rawQuery("SELECT * FROM Book WHERE bookId=?", new String[]{bookId});
        if (cursor.moveToFirst()) {
            BookingDao bookingDao = INSTANCE;
            booking = bookingDao.cursorToBooking(cursor);
        }
        cursor.close();
        return booking;
    }

    /**
     * A null or empty list does nothing. Each booking is stamped with tripId and then upserted one
     * at a time, and the upsert result is ignored.
     */
    public final void saveBookingsForTrip(SQLiteDatabase db, List<Booking> bookings, String tripId) {
        if (bookings != null && !bookings.isEmpty()) {
            for (Booking booking : bookings) {
                // This changes the caller's Booking objects, so after the call they carry the new
                // tripId as well.
                booking.setTripId(tripId);
                upsertBooking(db, booking);
            }
        }
    }

    /**
     * Lists bookings that have no trip, whose status is not 1, sorted by pickUpTime and returned
     * one page at a time. GROUP BY bookId keeps one row for each bookId even if the table holds
     * duplicates.
     */
    public final List<Booking> getPendingBookings(SQLiteDatabase db, int offset, int limit) {
        ArrayList<Booking> bookings = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // SQLite reads "LIMIT a, b" as skip a rows and then take b. With offset 20 and limit 10
        // this returns the 21st to 30th matching bookings.
        stringBuilder.append("SELECT * FROM Book WHERE status!=? AND tripId IS NULL GROUP BY bookId ORDER BY pickUpTime LIMIT ");
        stringBuilder.append(offset);
        stringBuilder.append(", ");
        stringBuilder.append(limit);
        // The single placeholder is the status that gets excluded, bound as the string "1".
        Cursor cursor = db.rawQuery(stringBuilder.toString(), new String[]{String.valueOf(1)});
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                bookings.add(INSTANCE.cursorToBooking(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bookings;
    }

    /**
     * Returns every booking of the trip, one row per bookId, sorted by pickUpTime. A tripId with
     * no bookings gives an empty list.
     */
    public final List<Booking> getBookingsByTrip(SQLiteDatabase db, String tripId) {
        ArrayList<Booking> bookings = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Book WHERE tripId =? GROUP BY bookId ORDER BY pickUpTime", new String[]{tripId});
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                bookings.add(INSTANCE.cursorToBooking(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bookings;
    }

    /**
     * Picks both the status to match and the sort column from the trip status. STARTED gives
     * status 3 sorted by pickUpOrder, IN_TRANSIT gives status 4 sorted by dropOffOrder, and any
     * other value gives status 5 sorted by dropOffOrder.
     */
    public final List<Booking> getBookingsByTripAndStatus(SQLiteDatabase db, String tripId, Trip.TripStatus tripStatus) {
        int status;
        String orderColumn = "dropOffOrder";
        switch (tripStatus) {
            case STARTED:
                orderColumn = "pickUpOrder";
                status = 3;
                break;
            case IN_TRANSIT:
                status = 4;
                break;
            default:
                status = 5;
                break;
        }
        ArrayList<Booking> bookings = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM Book WHERE tripId =? AND status=? GROUP BY bookId ORDER BY ");
        stringBuilder.append(orderColumn);
        // Binds through an Object[], so the status goes in as an Integer and not as a string.
        Cursor cursor = db.rawQuery(stringBuilder.toString(), new Object[]{tripId, Integer.valueOf(status)});
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                bookings.add(INSTANCE.cursorToBooking(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bookings;
    }

    /**
     * Same as getBookingsByTripAndStatus but with no status filter. A STARTED trip is sorted by
     * pickUpOrder, and every other status by dropOffOrder.
     */
    public final List<Booking> getBookingsByTripSorted(SQLiteDatabase db, String tripId, Trip.TripStatus tripStatus) {
        String orderColumn;
        switch (tripStatus) {
            case STARTED:
                orderColumn = "pickUpOrder";
                break;
            default:
                orderColumn = "dropOffOrder";
                break;
        }
        ArrayList<Booking> bookings = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM Book WHERE tripId =? GROUP BY bookId ORDER BY ");
        stringBuilder.append(orderColumn);
        Cursor cursor = db.rawQuery(stringBuilder.toString(), new String[]{tripId});
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                bookings.add(INSTANCE.cursorToBooking(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bookings;
    }

    /**
     * Counts rows and not distinct bookIds, because there is no GROUP BY here. Unlike
     * getPendingBookings, it also leaves out started rows. Under SQL rules a NULL isStartTrip or
     * NULL status makes the != test unknown, so such rows are not counted.
     */
    public final int countPendingBookings(SQLiteDatabase db) {
        Cursor query = db.query("Book", null, "isStartTrip!=? AND status!=? AND tripId IS NULL", new String[]{"true", String.valueOf(1)}, null, null, null);
        int count = query.getCount();
        query.close();
        return count;
    }

    /**
     * Returns true when a row was updated or a new row was inserted.
     */
    public final boolean saveBooking(SQLiteDatabase db, Booking booking) {
        return upsertBooking(db, booking);
    }

    /**
     * Rewrites only the destination columns of an existing row. The same rule as toContentValues
     * applies, so a null location or one with an empty address leaves the row unchanged.
     */
    public final void updateDestination(SQLiteDatabase db, String bookId, BookingLocation bookingLocation) {
        ContentValues contentValues = new ContentValues();
        if (bookingLocation == null || TextUtils.isEmpty(bookingLocation.getAddress())) {
            return;
        }
        // When the address details are null, d_address_detail keeps its earlier value and is not
        // cleared.
        if (bookingLocation.getAddressDetails() != null) {
            contentValues.put("d_address_detail", new Gson().toJson(bookingLocation.getAddressDetails()));
        }
        contentValues.put("d_address", bookingLocation.getAddress());
        // Geo arrays here are ordered [longitude, latitude]. Index 0 goes to d_lng and index 1
        // goes to d_lat.
        double[] geo = bookingLocation.getGeo();
        contentValues.put("d_lng", Double.valueOf(geo[0]));
        geo = bookingLocation.getGeo();
        contentValues.put("d_lat", Double.valueOf(geo[1]));
        contentValues.put("d_zip_code", bookingLocation.getZipCode());
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * A null list returns without writing, so the stored list stays as it was. An empty list is
     * still serialized and written.
     */
    public final void updateExtraDestinations(SQLiteDatabase db, String bookId, List<BookingLocation> extraDestinations) {
        ContentValues contentValues = new ContentValues();
        if (extraDestinations == null) {
            return;
        }
        contentValues.put("extraDestination", BookingLocation.Companion.serializeLocations(extraDestinations));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * A plain update with no insert fallback, so a booking that is not already stored is not
     * saved. Unlike upsertBooking, it also leaves time_update_duration untouched.
     */
    public final void updateBooking(SQLiteDatabase db, Booking booking) {
        db.update("Book", toContentValues(booking), "bookId=?", new String[]{booking.getBookId()});
    }

    /**
     * Changes status only. Compare updateStatusByTrip, which changes every booking of a trip at
     * once.
     */
    public final void updateStatus(SQLiteDatabase db, String bookId, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(status));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Removes every booking row tied to the trip. Rows with a NULL tripId never match.
     */
    public final void deleteBookingsByTrip(SQLiteDatabase db, String tripId) {
        db.delete("Book", "tripId=?", new String[]{tripId});
    }

    /**
     * Gives every booking of the trip the same status in a single UPDATE.
     */
    public final void updateStatusByTrip(SQLiteDatabase db, String tripId, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(status));
        db.update("Book", contentValues, "tripId=?", new String[]{tripId});
    }

    /**
     * The two flags are stored as the strings "true" and "false", the same as in toContentValues,
     * so cursorToBooking can read them back by comparing with "true".
     */
    public final void updateArrival(SQLiteDatabase db, String bookId, boolean arrived, Integer countdownDuration, boolean arriving) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isArrived", String.valueOf(arrived));
        contentValues.put("arriving", String.valueOf(arriving));
        // countdownDuration may be null, and ContentValues then writes NULL into the column.
        contentValues.put("durationCountdownNoshow", countdownDuration);
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * True as soon as any started booking has status 4 or 5 and its dispatchRideSharing is "0".
     * toContentValues writes that column as 0 or 1, so ride-sharing bookings are not counted here.
     */
    public final boolean hasBookingInProgress(SQLiteDatabase db) {
        Cursor query = db.query("Book", null, "isStartTrip=? AND (status=? OR status=?) AND dispatchRideSharing=?", new String[]{"true", String.valueOf(4), String.valueOf(5), "0"}, null, null, null);
        boolean found = query.moveToFirst();
        query.close();
        return found;
    }

    /**
     * Updates the row that has this bookId, and inserts a new one only when the update touched no
     * rows. It returns true when the update changed at least one row, or when the insert returned
     * a positive row id.
     */
    private final boolean upsertBooking(SQLiteDatabase db, Booking booking) {
        boolean saved = true;
        ContentValues contentValues = toContentValues(booking);
        // SystemClock.elapsedRealtime counts milliseconds since the device booted, so this stamp
        // can only be compared with others taken during the same boot.
        contentValues.put("time_update_duration", Long.valueOf(SystemClock.elapsedRealtime()));
        int update = db.update("Book", contentValues, "bookId=?", new String[]{booking.getBookId()});
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert returns false.
        if (update == 0) {
            return db.insert("Book", null, contentValues) > 0;
        } else {
            if (update <= 0) {
                saved = false;
            }
            return saved;
        }
    }

    /**
     * Builds the full column set for a Book row from a Booking. Several columns are added only
     * when their value is present: services, offerInterval, avatar, share geo, instructions,
     * receivedTime, paxNumber, luggageNumber, creditInfo, extraDestination, and the pickup and
     * destination fields. When such a value is absent, an update leaves the old column value in
     * place, and an insert leaves the column at its default.
     */
    private final ContentValues toContentValues(Booking booking) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bookId", booking.getBookId());
        contentValues.put("fleetId", booking.getFleetId());
        contentValues.put("psgFleetId", booking.getPsgFleetId());
        contentValues.put("pickUpTime", booking.getPickUpTime());
        // Services are stored as one serialized string, and cursorToBooking turns that string back
        // into a list with parseServices.
        if (booking.getServices() != null) {
            AdditionalService.ServiceParser serviceCompanion = AdditionalService.Companion;
            ArrayList<AdditionalService> services = booking.getServices();
            contentValues.put("additional_services", serviceCompanion.serializeServices(services));
        }
        contentValues.put("service_active", Integer.valueOf(booking.isServiceActive() ? 1 : 0));
        contentValues.put("note", booking.getNote());
        contentValues.put("promoValue", booking.getPromoValue());
        // An empty or null offerInterval is never written, so it cannot clear a value stored
        // earlier.
        if (!TextUtils.isEmpty(booking.getOfferInterval())) {
            contentValues.put("offerInterval", booking.getOfferInterval());
        }
        contentValues.put("psgName", booking.getPsgName());
        contentValues.put("first_name", booking.getFirstName());
        contentValues.put("psgPhone", booking.getPsgPhone());
        contentValues.put("psgUserId", booking.getPsgUserId());
        // A null or default avatar path is never written, so a booking saved with it keeps
        // whatever psgAvatar was stored before. Any other path, without an earlier "?&amp;"
        // suffix, gets "?&amp;" and the current time in milliseconds appended, so each save
        // stores a different string.
        String avatar = booking.getPsgAvatar();
        if (avatar != null && !"images/avatar/avatarDefault.png".equals(avatar)) {
            StringBuilder stringBuilder = new StringBuilder();
            int suffixStart = avatar.indexOf("?&amp;");
            stringBuilder.append(suffixStart >= 0 ? avatar.substring(0, suffixStart) : avatar);
            stringBuilder.append("?&amp;");
            stringBuilder.append(System.currentTimeMillis());
            contentValues.put("psgAvatar", stringBuilder.toString());
        }
        contentValues.put("vehicleType", booking.getVehicleType());
        contentValues.put("status", Integer.valueOf(booking.getStatus()));
        contentValues.put("duration", Long.valueOf(booking.getDuration()));
        contentValues.put("arrived", Long.valueOf(booking.getArrived()));
        contentValues.put("bookFrom", booking.getBookFrom());
        contentValues.put("flightNumber", booking.getFlightNumber());
        contentValues.put("airline", booking.getAirline());
        contentValues.put("hourly", Integer.valueOf(booking.getHourly()));
        contentValues.put("packageRateName", booking.getPackageRateName());
        contentValues.put("currencyISO", booking.getCurrencyISO());
        contentValues.put("ident", booking.getIdent());
        contentValues.put("faFlightId", booking.getFaFlightID());
        contentValues.put("estimate", Double.valueOf(booking.getEstimate()));
        // These three flags are put as Boolean objects, not as strings. cursorToBooking reads them
        // back with getInt(...) > 0.
        contentValues.put("isShowNavigate", Boolean.valueOf(booking.isShowNavigate()));
        contentValues.put("shareLocation", Boolean.valueOf(booking.isShareLocation()));
        contentValues.put("pickUpOrder", booking.getPickUpOrder());
        contentValues.put("dropOffOrder", booking.getDropOffOrder());
        contentValues.put("shareTimeout", Boolean.valueOf(booking.isShareTimeout()));
        // The share geo is [longitude, latitude], so index 1 goes to shareLocationLat and index 0
        // goes to shareLocationLng. A null geo leaves both columns unchanged.
        if (booking.getGeo() != null) {
            double[] geo = booking.getGeo();
            contentValues.put("shareLocationLat", Double.valueOf(geo[1]));
            geo = booking.getGeo();
            contentValues.put("shareLocationLng", Double.valueOf(geo[0]));
        }
        contentValues.put("latPickUp", Double.valueOf(booking.getLat()));
        contentValues.put("lonPickUp", Double.valueOf(booking.getLng()));
        contentValues.put("etaDistance", Double.valueOf(booking.getDistance()));
        contentValues.put("type", booking.getType());
        contentValues.put("typeMode", Integer.valueOf(booking.getTypeMode()));
        contentValues.put("pricingType", Integer.valueOf(booking.getPricingType()));
        contentValues.put("tip", Double.valueOf(booking.getTip()));
        // These flags are stored as the text "true" or "false". The queries here match the literal
        // "true", and cursorToBooking compares with "true".
        contentValues.put("isStartTrip", String.valueOf(booking.isStartTrip()));
        contentValues.put("reservation", String.valueOf(booking.isReservation()));
        contentValues.put("isAssignedJob", String.valueOf(booking.isAssignedJob()));
        contentValues.put("isArrived", String.valueOf(booking.isArrived()));
        contentValues.put("arriving", String.valueOf(booking.isArriving()));
        contentValues.put("canceled", Integer.valueOf(booking.getCanceled()));
        contentValues.put("preMode", booking.getPreMode());
        contentValues.put("rank", Integer.valueOf(booking.getRank()));
        contentValues.put("paymentType", booking.getPaymentType());
        // These flags are stored as 1 or 0. The reader treats any value greater than 0 as true.
        contentValues.put("dispatchRideSharing", Integer.valueOf(booking.isDispatchRideSharing() ? 1 : 0));
        contentValues.put("isShortTrip", Integer.valueOf(booking.getShortTrip() ? 1 : 0));
        contentValues.put("basicFare", booking.getFare());
        contentValues.put("totalWithoutPromo", booking.getTotalWithoutPromo());
        contentValues.put("departuretime", booking.getDepartureTime());
        contentValues.put("arrivaltime", booking.getArrivalTime());
        contentValues.put("durationCountdownNoshow", booking.getCountdownDuration());
        contentValues.put("typeRate", booking.getTypeRate());
        if (booking.getInstructions() != null) {
            contentValues.put("instructions", new Gson().toJson(booking.getInstructions()));
        }
        contentValues.put("superHelper", Integer.valueOf(booking.getSuperHelper() ? 1 : 0));
        // A receivedTime of 0 counts as not set and is skipped, so an update never resets a stored
        // receivedTime to 0.
        if (booking.getReceivedTime() != 0) {
            contentValues.put("receivedTime", Long.valueOf(booking.getReceivedTime()));
        }
        // A null passenger count is skipped, not stored as NULL. The luggage count below works the
        // same way.
        if (booking.getPaxNumber() != null) {
            contentValues.put("paxNumber", booking.getPaxNumber());
        }
        if (booking.getLuggageNumber() != null) {
            contentValues.put("luggageNumber", booking.getLuggageNumber());
        }
        if (booking.getCreditInfo() != null) {
            contentValues.put("creditInfo", new Gson().toJson(booking.getCreditInfo()));
        }
        if (booking.getExtraDestination() != null) {
            BookingLocation.Companion locationCompanion = BookingLocation.Companion;
            ArrayList<BookingLocation> extraDestination = booking.getExtraDestination();
            contentValues.put("extraDestination", locationCompanion.serializeLocations(extraDestination));
        }
        // Any exception while reading the pickup drops the pickup fields that follow it, while
        // those already put stay. For example, if getGeo returns null, p_address, p_timezone and
        // p_zip_code are written, but p_lng, p_lat, p_zone_id and p_address_detail are not.
        try {
            BookingLocation pickup = booking.getPickup();
            if (pickup != null) {
                contentValues.put("p_address", AddressKt.addressText(pickup));
                contentValues.put("p_timezone", pickup.getTimezone());
                contentValues.put("p_zip_code", pickup.getZipCode());
                double[] pickupGeo = pickup.getGeo();
                contentValues.put("p_lng", Double.valueOf(pickupGeo[0]));
                pickupGeo = pickup.getGeo();
                contentValues.put("p_lat", Double.valueOf(pickupGeo[1]));
                if (!TextUtils.isEmpty(pickup.getZoneId())) {
                    contentValues.put("p_zone_id", pickup.getZoneId());
                }
                if (pickup.getAddressDetails() != null) {
                    contentValues.put("p_address_detail", new Gson().toJson(pickup.getAddressDetails()));
                }
            }
        } catch (Exception ignored) {
        }
        // A destination is written only when it has a non-empty address. cursorToBooking uses the
        // same test to decide whether to build a destination at all.
        BookingLocation destination = booking.getDestination();
        if (!(destination == null || TextUtils.isEmpty(destination.getAddress()))) {
            if (destination.getAddressDetails() != null) {
                contentValues.put("d_address_detail", new Gson().toJson(destination.getAddressDetails()));
            }
            contentValues.put("d_address", destination.getAddress());
            contentValues.put("d_zip_code", destination.getZipCode());
            // Only the coordinates sit in this try. If the geo cannot be read, the address, zip
            // code and details are still saved without d_lng and d_lat.
            try {
                double[] destinationGeo = destination.getGeo();
                contentValues.put("d_lng", Double.valueOf(destinationGeo[0]));
                destinationGeo = destination.getGeo();
                contentValues.put("d_lat", Double.valueOf(destinationGeo[1]));
            } catch (Exception ignored) {
            }
        }
        // tripId is always put, so saving a booking whose tripId is null clears a trip link stored
        // earlier.
        contentValues.put("tripId", booking.getTripId());
        return contentValues;
    }

    /**
     * Builds a Booking from the current row without moving the cursor. It accepts the platform
     * Cursor interface, which the SQLCipher cursors passed in here satisfy. Every column named
     * here has to exist in the result set, which is why each caller selects with SELECT *.
     */
    private final Booking cursorToBooking(android.database.Cursor cursor) {
        Booking booking = new Booking();
        booking.setBookId(cursor.getString(cursor.getColumnIndex("bookId")));
        booking.setFleetId(cursor.getString(cursor.getColumnIndex("fleetId")));
        booking.setPsgFleetId(cursor.getString(cursor.getColumnIndex("psgFleetId")));
        booking.setPickUpTime(cursor.getString(cursor.getColumnIndex("pickUpTime")));
        String services = cursor.getString(cursor.getColumnIndex("additional_services"));
        if (services != null) {
            booking.setServices(AdditionalService.Companion.parseServices(services));
        }
        booking.setServiceActive(cursor.getInt(cursor.getColumnIndex("service_active")) > 0);
        booking.setNote(cursor.getString(cursor.getColumnIndex("note")));
        booking.setPromoValue(cursor.getString(cursor.getColumnIndex("promoValue")));
        booking.setOfferInterval(cursor.getString(cursor.getColumnIndex("offerInterval")));
        booking.setPsgName(cursor.getString(cursor.getColumnIndex("psgName")));
        booking.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
        booking.setPsgPhone(cursor.getString(cursor.getColumnIndex("psgPhone")));
        booking.setPsgUserId(cursor.getString(cursor.getColumnIndex("psgUserId")));
        booking.setPsgAvatar(cursor.getString(cursor.getColumnIndex("psgAvatar")));
        booking.setVehicleType(cursor.getString(cursor.getColumnIndex("vehicleType")));
        booking.setBookFrom(cursor.getString(cursor.getColumnIndex("bookFrom")));
        booking.setFlightNumber(cursor.getString(cursor.getColumnIndex("flightNumber")));
        booking.setAirline(cursor.getString(cursor.getColumnIndex("airline")));
        booking.setPackageRateName(cursor.getString(cursor.getColumnIndex("packageRateName")));
        booking.setCurrencyISO(cursor.getString(cursor.getColumnIndex("currencyISO")));
        booking.setIdent(cursor.getString(cursor.getColumnIndex("ident")));
        booking.setFaFlightID(cursor.getString(cursor.getColumnIndex("faFlightId")));
        booking.setPreMode(cursor.getString(cursor.getColumnIndex("preMode")));
        // The stored string is passed to parseLocationList even when it is NULL, so that method
        // decides what a missing list becomes.
        booking.setExtraDestination(BookingLocation.Companion.parseLocationList(cursor.getString(cursor.getColumnIndex("extraDestination"))));
        booking.setHourly(cursor.getInt(cursor.getColumnIndex("hourly")));
        booking.setType(cursor.getInt(cursor.getColumnIndex("type")));
        booking.setTypeMode(cursor.getInt(cursor.getColumnIndex("typeMode")));
        booking.setPricingType(cursor.getInt(cursor.getColumnIndex("pricingType")));
        booking.setPickUpOrder(cursor.getInt(cursor.getColumnIndex("pickUpOrder")));
        booking.setDropOffOrder(cursor.getInt(cursor.getColumnIndex("dropOffOrder")));
        booking.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        booking.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        booking.setArrived(cursor.getLong(cursor.getColumnIndex("arrived")));
        booking.setCanceled(cursor.getInt(cursor.getColumnIndex("canceled")));
        booking.setRank(cursor.getInt(cursor.getColumnIndex("rank")));
        booking.setTypeRate(cursor.getInt(cursor.getColumnIndex("typeRate")));
        booking.setPaymentType(cursor.getInt(cursor.getColumnIndex("paymentType")));
        booking.setDispatchRideSharing(cursor.getInt(cursor.getColumnIndex("dispatchRideSharing")) > 0);
        booking.setDepartureTime(cursor.getLong(cursor.getColumnIndex("departuretime")));
        booking.setArrivalTime(cursor.getLong(cursor.getColumnIndex("arrivaltime")));
        booking.setReceivedTime(cursor.getLong(cursor.getColumnIndex("receivedTime")));
        booking.setCountdownDuration(cursor.getInt(cursor.getColumnIndex("durationCountdownNoshow")));
        // The count is read as text and parsed. NULL or an empty string becomes null, and a stored
        // 3 becomes Integer 3.
        String value = cursor.getString(cursor.getColumnIndex("luggageNumber"));
        booking.setLuggageNumber(TextUtils.isEmpty(value) ? null : Integer.valueOf(Integer.parseInt(value)));
        value = cursor.getString(cursor.getColumnIndex("paxNumber"));
        booking.setPaxNumber(TextUtils.isEmpty(value) ? null : Integer.valueOf(Integer.parseInt(value)));
        booking.setTip(cursor.getDouble(cursor.getColumnIndex("tip")));
        booking.setFare(cursor.getDouble(cursor.getColumnIndex("basicFare")));
        booking.setTotalWithoutPromo(cursor.getDouble(cursor.getColumnIndex("totalWithoutPromo")));
        booking.setEstimate(cursor.getDouble(cursor.getColumnIndex("estimate")));
        // Matches the way toContentValues wrote these flags, as Booleans or as 1 or 0, by taking
        // any value above 0 as true.
        booking.setShowNavigate(cursor.getInt(cursor.getColumnIndex("isShowNavigate")) > 0);
        booking.setShortTrip(cursor.getInt(cursor.getColumnIndex("isShortTrip")) > 0);
        booking.setShareLocation(cursor.getInt(cursor.getColumnIndex("shareLocation")) > 0);
        booking.setShareTimeout(cursor.getInt(cursor.getColumnIndex("shareTimeout")) > 0);
        booking.setSuperHelper(cursor.getInt(cursor.getColumnIndex("superHelper")) > 0);
        // The trip link is set only when non-empty, so a booking with no trip keeps whatever
        // tripId a new Booking starts with.
        value = cursor.getString(cursor.getColumnIndex("tripId"));
        if (!TextUtils.isEmpty(value)) {
            booking.setTripId(value);
        }
        booking.setDistance(cursor.getDouble(cursor.getColumnIndex("etaDistance")));
        value = cursor.getString(cursor.getColumnIndex("instructions"));
        if (!TextUtils.isEmpty(value)) {
            booking.setInstructions(new Gson().fromJson(value, ChatMessage.class));
        }
        // Rebuilt in [longitude, latitude] order, the same order toContentValues read it from.
        // This always gives an array of two, even when the share columns were never written.
        double[] shareGeo = new double[2];
        shareGeo[1] = cursor.getDouble(cursor.getColumnIndex("shareLocationLat"));
        shareGeo[0] = cursor.getDouble(cursor.getColumnIndex("shareLocationLng"));
        booking.setGeo(shareGeo);
        booking.setLat(cursor.getDouble(cursor.getColumnIndex("latPickUp")));
        booking.setLng(cursor.getDouble(cursor.getColumnIndex("lonPickUp")));
        // Only the exact text "true" gives true. NULL, "false" or any other text gives false.
        booking.setIsStartTrip("true".equals(cursor.getString(cursor.getColumnIndex("isStartTrip"))));
        booking.setReservation("true".equals(cursor.getString(cursor.getColumnIndex("reservation"))));
        booking.setAssignedJob("true".equals(cursor.getString(cursor.getColumnIndex("isAssignedJob"))));
        booking.setArrived("true".equals(cursor.getString(cursor.getColumnIndex("isArrived"))));
        booking.setArriving("true".equals(cursor.getString(cursor.getColumnIndex("arriving"))));
        value = cursor.getString(cursor.getColumnIndex("creditInfo"));
        if (value != null) {
            booking.setCreditInfo(new Gson().fromJson(value, CreditCard.class));
        }
        // A pickup location is always attached, even when no pickup columns were ever written. A
        // destination is only attached when d_address is non-empty.
        BookingLocation location = new BookingLocation();
        value = cursor.getString(cursor.getColumnIndex("p_address_detail"));
        if (!TextUtils.isEmpty(value)) {
            location.setAddressDetails(new Gson().fromJson(value, BookingLocation.AddressDetails.class));
        }
        location.setAddress(cursor.getString(cursor.getColumnIndex("p_address")));
        double[] locationGeo = new double[2];
        locationGeo[1] = cursor.getDouble(cursor.getColumnIndex("p_lat"));
        locationGeo[0] = cursor.getDouble(cursor.getColumnIndex("p_lng"));
        location.setGeo(locationGeo);
        location.setZipCode(cursor.getString(cursor.getColumnIndex("p_zip_code")));
        location.setTimezone(cursor.getString(cursor.getColumnIndex("p_timezone")));
        value = cursor.getString(cursor.getColumnIndex("p_zone_id"));
        if (!TextUtils.isEmpty(value)) {
            location.setZoneId(value);
        }
        booking.setPickup(location);
        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("d_address")))) {
            location = new BookingLocation();
            location.setAddress(cursor.getString(cursor.getColumnIndex("d_address")));
            locationGeo = new double[2];
            locationGeo[1] = cursor.getDouble(cursor.getColumnIndex("d_lat"));
            locationGeo[0] = cursor.getDouble(cursor.getColumnIndex("d_lng"));
            location.setGeo(locationGeo);
            location.setZipCode(cursor.getString(cursor.getColumnIndex("d_zip_code")));
            // The tour distance comes from the "distance" column, which toContentValues does not
            // write.
            location.setDistanceTour(cursor.getDouble(cursor.getColumnIndex("distance")));
            value = cursor.getString(cursor.getColumnIndex("d_address_detail"));
            if (!TextUtils.isEmpty(value)) {
                location.setAddressDetails(new Gson().fromJson(value, BookingLocation.AddressDetails.class));
            }
            booking.setDestination(location);
        }
        return booking;
    }

    /**
     * The WHERE clause "1" is true for every row, so all bookings are removed. Tracks and messages
     * are kept.
     */
    public final void deleteAllBookings(SQLiteDatabase db) {
        db.delete("Book", "1", null);
    }

    /**
     * Keeps started bookings and bookings with status 0 or 1, and deletes the rest. Under SQL
     * rules, rows with a NULL isStartTrip or NULL status also survive, because the != test on NULL
     * is not true.
     */
    public final void deleteInactiveBookings(SQLiteDatabase db) {
        db.delete("Book", "isStartTrip!=? and status!=? and status!=?", new String[]{"true", String.valueOf(0), String.valueOf(1)});
    }

    // The latitude is stored in the "Lon" column and the longitude in the "Lat" column.
    public final boolean saveTrackingLocation(SQLiteDatabase db, Location location, String bookId) {
        // Skips a point whose exact coordinates are already stored, whatever bookId it was stored
        // under. Returns true only when a new row was inserted.
        Cursor cursor = db.rawQuery("SELECT COUNT(*)  FROM LocationTrack WHERE trackingLocationLon=? AND trackingLocationLat=?", new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())});
        // COUNT(*) always yields exactly one row, so the cursor can be read at index 0 without
        // checking.
        cursor.moveToFirst();
        boolean inserted = false;
        if (cursor.getInt(0) <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("trackingLocationLon", Double.valueOf(location.getLatitude()));
            contentValues.put("trackingLocationLat", Double.valueOf(location.getLongitude()));
            contentValues.put("accuracy", Float.valueOf(location.getAccuracy()));
            contentValues.put("time", Long.valueOf(location.getTime()));
            contentValues.put("provider", location.getProvider());
            contentValues.put("altitude", Double.valueOf(location.getAltitude()));
            contentValues.put("trackingBookId", bookId);
            db.insert("LocationTrack", null, contentValues);
            inserted = true;
        }
        cursor.close();
        return inserted;
    }

    /**
     * Takes a platform SQLiteDatabase and not the SQLCipher one used elsewhere in this class. It
     * returns every tracked point for all bookings, in the order the rows come back.
     */
    public final ArrayList<TrackPoint> getLocationTracks(android.database.sqlite.SQLiteDatabase db) {
        android.database.Cursor cursor = db.rawQuery("SELECT * FROM LocationTrack", null);
        ArrayList<TrackPoint> trackPoints = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                String bookId = cursor.getString(cursor.getColumnIndex("trackingBookId"));
                // The "Lon" column is passed as the TrackPoint latitude and the "Lat" column as
                // its longitude, which matches how saveTrackingLocation stored them.
                trackPoints.add(new TrackPoint(cursor.getDouble(cursor.getColumnIndex("trackingLocationLon")), cursor.getDouble(cursor.getColumnIndex("trackingLocationLat")), bookId));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return trackPoints;
    }

    /**
     * Reads the OTW table, which has its own column names ending in OTW, but otherwise works like
     * getLocationTracks.
     */
    public final ArrayList<TrackPoint> getLocationTracksOtw(android.database.sqlite.SQLiteDatabase db) {
        android.database.Cursor cursor = db.rawQuery("SELECT * FROM LocationTrackOTW", null);
        ArrayList<TrackPoint> trackPoints = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                String bookId = cursor.getString(cursor.getColumnIndex("trackingBookIdOTW"));
                trackPoints.add(new TrackPoint(cursor.getDouble(cursor.getColumnIndex("trackingLocationLonOTW")), cursor.getDouble(cursor.getColumnIndex("trackingLocationLatOTW")), bookId));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return trackPoints;
    }

    /**
     * Same check-then-insert as saveTrackingLocation, with the same swapped column use. Only the
     * coordinates and the bookId are stored, not accuracy, time, provider or altitude.
     */
    public final boolean saveTrackingLocationOtw(SQLiteDatabase db, Location location, String bookId) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*)  FROM LocationTrackOTW WHERE trackingLocationLonOTW=? AND trackingLocationLatOTW=?", new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())});
        boolean inserted = false;
        cursor.moveToFirst();
        if (cursor.getInt(0) <= 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("trackingLocationLonOTW", Double.valueOf(location.getLatitude()));
            contentValues.put("trackingLocationLatOTW", Double.valueOf(location.getLongitude()));
            contentValues.put("trackingBookIdOTW", bookId);
            db.insert("LocationTrackOTW", null, contentValues);
            inserted = true;
        }
        cursor.close();
        return inserted;
    }

    /**
     * Rebuilds the OTW path for a booking from its own points and from points with no bookId, and
     * sums the gaps between neighbouring points in metres. With no rows, the location list is null
     * and the distance is 0.0.
     */
    public final TripTrackingLocation getTrackingOtw(SQLiteDatabase db, String bookId) {
        double distanceTo;
        ArrayList<Location> locations = null;
        // There is no ORDER BY, so both the path and the distance follow the order in which SQLite
        // returns the rows.
        Cursor cursor = db.rawQuery("SELECT * FROM LocationTrackOTW where trackingBookIdOTW=? OR trackingBookIdOTW is null", new String[]{bookId});
        Location previous = null;
        double distance = 0.0;
        if (cursor.moveToFirst()) {
            ArrayList<Location> trackedLocations = new ArrayList<>();
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                Location current = new Location("");
                current.setLatitude(cursor.getDouble(cursor.getColumnIndex("trackingLocationLonOTW")));
                current.setLongitude(cursor.getDouble(cursor.getColumnIndex("trackingLocationLatOTW")));
                if (previous != null) {
                    distanceTo = (double) previous.distanceTo(current);
                    // Jumps of 5 km or more are left out of the distance
                    if (distanceTo < ((double) 5000)) {
                        // Location.distanceTo returns metres as a float. With gaps A to B of 120 m
                        // and B to C of 7000 m, only the 120 m is added.
                        distance += (double) ((float) distanceTo);
                    }
                }
                trackedLocations.add(current);
                cursor.moveToNext();
                previous = current;
            }
            locations = trackedLocations;
        }
        cursor.close();
        // The location list stays null when the query found no rows, so callers must handle a null
        // list next to a distance of 0.0.
        return new TripTrackingLocation(locations, distance, null, null, 12, null);
    }

    /**
     * Like getTrackingOtw, but it also restores accuracy, time, provider and altitude. Any
     * exception inside the loop is printed, and then the points and distance gathered so far are
     * returned.
     */
    public final TripTrackingLocation getTracking(SQLiteDatabase db, String bookId) {
        ArrayList<Location> locations = null;
        // This also takes points saved with a null bookId, so points recorded before a booking
        // existed count toward every booking read this way.
        Cursor cursor = db.rawQuery("SELECT * FROM LocationTrack where trackingBookId=? OR trackingBookId is null", new String[]{bookId});
        double distance = 0.0;
        try {
            if (cursor.moveToFirst()) {
                locations = new ArrayList<>();
                Location previous = null;
                while (true) {
                    if (cursor.isAfterLast()) {
                        break;
                    }
                    Location current = new Location("");
                    current.setLatitude(cursor.getDouble(cursor.getColumnIndex("trackingLocationLon")));
                    current.setLongitude(cursor.getDouble(cursor.getColumnIndex("trackingLocationLat")));
                    current.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));
                    current.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    current.setProvider(cursor.getString(cursor.getColumnIndex("provider")));
                    current.setAltitude(cursor.getDouble(cursor.getColumnIndex("altitude")));
                    if (previous != null) {
                        double distanceTo = (double) previous.distanceTo(current);
                        // Jumps of 5 km or more are left out of the distance
                        if (distanceTo < ((double) 5000)) {
                            distance += (double) ((float) distanceTo);
                        }
                    }
                    locations.add(current);
                    cursor.moveToNext();
                    previous = current;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return new TripTrackingLocation(locations, distance, null, null, 12, null);
    }

    /**
     * Returns the booking's messages ordered by the time column. A row with no messageID gets an
     * empty id so that Message is never given null.
     */
    public final ArrayList<Message> getMessages(SQLiteDatabase db, String bookId) {
        ArrayList<Message> messages = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Message WHERE bookId=? ORDER BY time", new String[]{bookId});
        if (cursor.moveToFirst()) {
            while (true) {
                if (cursor.isAfterLast()) {
                    break;
                }
                String messageId = cursor.getString(cursor.getColumnIndex("messageID"));
                if (messageId == null) {
                    messageId = "";
                }
                messages.add(new Message(bookId, messageId, cursor.getInt(cursor.getColumnIndex("isSender")) > 0, cursor.getString(cursor.getColumnIndex("message")), cursor.getString(cursor.getColumnIndex("time")), cursor.getInt(cursor.getColumnIndex("m_status"))));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return messages;
    }

    /**
     * Stores an incoming message with isSender 0 and m_status 1, keyed by messageID. Saving the
     * same id again overwrites the row, so no duplicate is added.
     */
    public final void saveReceivedMessage(SQLiteDatabase db, Message message, String bookId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("messageID", message.getId());
        contentValues.put("time", message.getTime());
        contentValues.put("message", message.getMessage());
        contentValues.put("isSender", Integer.valueOf(0));
        contentValues.put("bookId", bookId);
        contentValues.put("m_status", Integer.valueOf(1));
        // The update runs first and returns the number of rows changed. Only when it changed none
        // does the insert create the row.
        if (db.update("Message", contentValues, "messageID=?", new String[]{message.getId()}) == 0) {
            db.insert("Message", null, contentValues);
        }
    }

    /**
     * The outgoing counterpart of saveReceivedMessage, storing isSender 1 and m_status 0.
     */
    public final void saveSentMessage(SQLiteDatabase db, Message message, String bookId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("messageID", message.getId());
        contentValues.put("time", message.getTime());
        contentValues.put("message", message.getMessage());
        contentValues.put("isSender", Integer.valueOf(1));
        contentValues.put("m_status", Integer.valueOf(0));
        contentValues.put("bookId", bookId);
        if (db.update("Message", contentValues, "messageID=?", new String[]{message.getId()}) == 0) {
            db.insert("Message", null, contentValues);
        }
    }

    /**
     * Replaces the local message set with the given list. Each message keeps its own sender flag,
     * status and bookId, and is upserted by messageID.
     */
    public final void saveMessages(SQLiteDatabase db, List<Message> messages) {
        // First deletes every message with m_status 1 for all bookings. Messages with other
        // statuses stay, and are only overwritten when the list contains the same messageID.
        db.delete("Message", "m_status=?", new String[]{String.valueOf(1)});
        for (Message message : messages) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("messageID", message.getId());
            contentValues.put("time", message.getTime());
            contentValues.put("message", message.getMessage());
            contentValues.put("isSender", Integer.valueOf(message.isSender() ? 1 : 0));
            contentValues.put("m_status", Integer.valueOf(message.getStatus()));
            contentValues.put("bookId", message.getBookId());
            if (db.update("Message", contentValues, "messageID=?", new String[]{message.getId()}) == 0) {
                db.insert("Message", null, contentValues);
            }
        }
    }

    /**
     * Changes the status of every row with this messageID. An unknown id changes nothing.
     */
    public final void updateMessageStatus(SQLiteDatabase db, String messageId, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("m_status", Integer.valueOf(status));
        db.update("Message", contentValues, "messageID=?", new String[]{messageId});
    }

    /**
     * Overwrites the note only. A null note writes NULL.
     */
    public final void updateNote(SQLiteDatabase db, String bookId, String note) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("note", note);
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Stores the list in the same serialized form that toContentValues uses, so cursorToBooking
     * can parse it back.
     */
    public final void updateServices(SQLiteDatabase db, String bookId, ArrayList<AdditionalService> services) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("additional_services", AdditionalService.Companion.serializeServices(services));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Always writes both flags. Coordinates are written only when geo has at least two entries,
     * taken in [longitude, latitude] order.
     */
    public final void updateShareLocation(SQLiteDatabase db, String bookId, boolean shareTimeout, boolean shareLocation, double[] geo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("shareLocation", Boolean.valueOf(shareLocation));
        contentValues.put("shareTimeout", Boolean.valueOf(shareTimeout));
        // A null geo or a geo with fewer than two entries leaves the stored share coordinates
        // unchanged.
        if (!(geo == null || geo.length <= 1)) {
            contentValues.put("shareLocationLat", Double.valueOf(geo[1]));
            contentValues.put("shareLocationLng", Double.valueOf(geo[0]));
        }
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Writes only shareTimeout, leaving shareLocation and the share coordinates as they are.
     */
    public final void updateShareTimeout(SQLiteDatabase db, String bookId, boolean shareTimeout) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("shareTimeout", Boolean.valueOf(shareTimeout));
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    // Moves the trip on once none of its bookings has the given status any more.
    public final boolean updateTripIfNoBookingsLeft(SQLiteDatabase db, String tripId, int status) {
        // Any row of the trip with this status means some booking is still at that stage. Returns
        // true, and moves the trip on, only when none match.
        Cursor cursor = db.rawQuery("SELECT * FROM Book WHERE tripId =? AND status=? GROUP BY bookId ORDER BY pickUpTime", new Object[]{tripId, Integer.valueOf(status)});
        boolean noneLeft = !cursor.moveToFirst();
        if (noneLeft) {
            // Status 3 moves the trip to IN_TRANSIT, and any other status moves it to COMPLETED.
            // For example, once no bookings of the trip are left at status 4, the trip is marked
            // COMPLETED.
            TripDao.INSTANCE.updateStatus(db, tripId, status != 3 ? Trip.TripStatus.COMPLETED : Trip.TripStatus.IN_TRANSIT);
        }
        cursor.close();
        return noneLeft;
    }

    /**
     * Sets the given status and the text "true" for isStartTrip in one update. That text is the
     * value getStartedBookings and hasBookingInProgress look for.
     */
    public final void startTrip(SQLiteDatabase db, String bookId, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Integer.valueOf(status));
        contentValues.put("isStartTrip", "true");
        db.update("Book", contentValues, "bookId=?", new String[]{bookId});
    }

    /**
     * Immutable point of a stored track: a latitude, a longitude and the booking it was recorded
     * under, which may be null.
     */
    public static final class TrackPoint {
        private final String bookId;
        private final double latitude;
        private final double longitude;

        /**
         * The arguments come in the order latitude, longitude, bookId, which is not the order of
         * the fields above.
         */
        public TrackPoint(double latitude, double longitude, String bookId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.bookId = bookId;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        public final String getBookId() {
            return this.bookId;
        }
    }
}
