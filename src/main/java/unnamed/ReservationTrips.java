/*
 * Groups the two kinds of reservation results, booked reservations and intercity trips. Both lists
 * are null until set, and getters return the stored list itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class ReservationTrips implements Serializable {
    private List<Booking> bookReservation;
    private List<Trip> intercityTrip;

    public final List<Booking> getBookReservation() {
        return bookReservation;
    }

    public final void setBookReservation(List<Booking> bookReservation) {
        this.bookReservation = bookReservation;
    }

    public final List<Trip> getIntercityTrip() {
        return intercityTrip;
    }

    public final void setIntercityTrip(List<Trip> intercityTrip) {
        this.intercityTrip = intercityTrip;
    }
}
