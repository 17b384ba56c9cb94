/*
 * Wraps a ticket query result whose TicketData pairs a TicketDetails list with a FareBreakdown
 * total.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class TicketQueryResponse extends BaseResponse {
    private TicketData response;

    /**
     * An inner class that has getters but no setters, so ticket and total stay null unless
     * assigned directly; creating one needs an enclosing TicketQueryResponse.
     */
    public final class TicketData implements Serializable {
        private List<TicketDetails> ticket;
        private FareBreakdown total;

        public final FareBreakdown getTotal() {
            return this.total;
        }

        public final List<TicketDetails> getTicket() {
            return this.ticket;
        }
    }

    public final TicketData getResponse() {
        return this.response;
    }

    public final void setResponse(TicketData response) {
        this.response = response;
    }
}
