/*
 * Response describing a trip: a main destination, optional extra destinations and a fare estimate.
 */
package unnamed;

import java.util.ArrayList;

public final class TripDetailsResponse extends BaseResponse {
    private BookingLocation destination;
    private FareHolder estimate;
    /**
     * The getter and setter share this list by reference, so changes a caller makes to the
     * returned list show up here; it is null until set.
     */
    private ArrayList<BookingLocation> extraDestination;

    public final BookingLocation getDestination() {
        return this.destination;
    }

    public final void setDestination(BookingLocation bookingLocation) {
        this.destination = bookingLocation;
    }

    public final ArrayList<BookingLocation> getExtraDestination() {
        return this.extraDestination;
    }

    public final void setExtraDestination(ArrayList<BookingLocation> extraDestination) {
        this.extraDestination = extraDestination;
    }

    public final FareHolder getEstimate() {
        return this.estimate;
    }

    public final void setEstimate(FareHolder fareHolder) {
        this.estimate = fareHolder;
    }
}
