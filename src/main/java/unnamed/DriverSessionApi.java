package unnamed;

import java.util.List;

/**
 * Contract for the driver's session state. It covers bookings, the current trip, queue settings,
 * status, readiness and online flags, message storage, counters and key-value settings, plus the
 * session token.
 */
public interface DriverSessionApi {

    List<Booking> getBookings(String status, Trip.TripStatus tripStatus);

    Trip getTrip(String currentTripId);

    void setBooking(Booking notificationData);

    void removeBooking(String bookingId);

    void clearSession(String currentTripId);

    boolean hasBooking(String bookingId);

    boolean containsBooking(Booking booking);

    Booking getBooking(String bookingId);

    boolean hasActiveBooking();

    void setQueueSettings(QueueSettings settings);

    boolean isEnabled(String enableQueue, int i);

    void setTrip(Trip trip);

    void updateCounts(String keyDriverCarLegalogIdId, int tripId, int bookingId);

    void setStatus(int ds);

    int getStatus();

    void setReady(boolean b);

    void setOnline(boolean b);

    void saveMessage(Message message, String cid);

    void setRideBooking(RideBooking booking);

    void saveSetting(boolean clear, String key, String value);

    void setCount(String keyCountId, int count);

    int getCount();

    void putPair(String keyInRole, String value);

    boolean isOnline();

    String getToken();

}
