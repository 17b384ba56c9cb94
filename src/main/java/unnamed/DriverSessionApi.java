/*
 * Declares the session operations callers use to read and write bookings, trips, queue settings,
 * inbox and message state, notes and display preferences. Only signatures are given: storage,
 * threading and what the boolean results of saveBook, setTripStatus and isEtaBeforeAccept signal
 * are left to the implementing class.
 */
package unnamed;

import java.util.List;

public interface DriverSessionApi {

    List<Booking> getTripsWithStatus(String status, Trip.TripStatus tripStatus);

    Trip findTrip(String currentTripId);

    void updateBook(Booking notificationData);

    void deleteBook(String bookingId);

    void deleteTrip(String currentTripId);

    boolean isEtaBeforeAccept(String bookingId);

    boolean saveBook(Booking booking);

    Booking findBook(String bookingId);

    boolean isShowTotalFareWithoutPromotion();

    void saveQueueInfo(QueueSettings settings);

    boolean setTripStatus(String enableQueue, int i);

    void saveTrip(Trip trip);

    void updateBookStatus(String keyDriverCarLegalogIdId, int tripId, int bookingId);

    void updateShiftStatus(int ds);

    int getReminderMinutes();

    void setJoinedQueue(boolean b);

    void setHasNewInbox(boolean b);

    void saveMessage(Message message, String cid);

    void saveTicket(RideBooking booking);

    void saveQueue(boolean clear, String key, String value);

    void setBookStatus(String keyCountId, int count);

    int getInboxCount();

    void saveNote(String keyInRole, String value);

    boolean getTimeFormat();

    String getStatusText();

}
