/*
 * Carries a BaseResponse that also holds an updated Trip and an UpdateValue with new counts of
 * available seats, booked seats and available luggage.
 */
package unnamed;

import java.io.Serializable;

public final class TripUpdate extends BaseResponse {
    private Trip trip;
    private UpdateValue updateValue;

    public final Trip getTrip() {
        return this.trip;
    }

    public final void setTrip(Trip trip) {
        this.trip = trip;
    }

    public final UpdateValue getUpdateValue() {
        return this.updateValue;
    }

    public final void setUpdateValue(UpdateValue updateValue) {
        this.updateValue = updateValue;
    }

    /**
     * A non-static inner class, so each UpdateValue belongs to an enclosing TripUpdate and cannot
     * be created without one. Its boxed counts start at 0 but can still be set to null.
     */
    public final class UpdateValue implements Serializable {
        private Integer availableSeats = 0;
        private Integer bookedSeats = 0;
        private Integer availableLuggage = 0;

        public final Integer getAvailableSeats() {
            return this.availableSeats;
        }

        public final void setAvailableSeats(Integer availableSeats) {
            this.availableSeats = availableSeats;
        }

        public final Integer getBookedSeats() {
            return this.bookedSeats;
        }

        public final void setBookedSeats(Integer bookedSeats) {
            this.bookedSeats = bookedSeats;
        }

        public final Integer getAvailableLuggage() {
            return this.availableLuggage;
        }

        public final void setAvailableLuggage(Integer availableLuggage) {
            this.availableLuggage = availableLuggage;
        }
    }
}
