/*
 * Response whose info payload pairs a RideBooking ticket with an on-shift flag.
 */
package unnamed;

import java.io.Serializable;

public final class TicketInfoResponse extends BaseResponse {
    private TicketInfo info;

    public final TicketInfo getInfo() {
        return this.info;
    }

    public final void setInfo(TicketInfo ticketInfo) {
        this.info = ticketInfo;
    }

    /**
     * Inner class, so each instance belongs to an enclosing TicketInfoResponse.
     */
    public final class TicketInfo implements Serializable {
        /**
         * Boxed, so it can be null as well as true or false.
         */
        private Boolean onShift;
        private RideBooking ticket;

        public final RideBooking getTicket() {
            return this.ticket;
        }

        public final void setTicket(RideBooking rideBooking) {
            this.ticket = rideBooking;
        }

        public final Boolean getOnShift() {
            return this.onShift;
        }

        public final void setOnShift(Boolean onShift) {
            this.onShift = onShift;
        }
    }
}
