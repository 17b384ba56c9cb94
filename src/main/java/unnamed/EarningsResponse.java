package unnamed;

import java.io.Serializable;
import java.util.List;

public final class EarningsResponse extends BaseResponse {
    private EarningsData response;

    /**
     * Mirrors TicketData but with TicketItem rows and an EarningsSummary total. It is also
     * getter-only, so its fields stay null unless written directly.
     */
    public final class EarningsData implements Serializable {
        private List<TicketItem> ticket;
        private EarningsSummary total;

        public final EarningsSummary getTotal() {
            return this.total;
        }

        public final List<TicketItem> getTicket() {
            return this.ticket;
        }
    }

    public final EarningsData getResponse() {
        return this.response;
    }

    public final void setResponse(EarningsData response) {
        this.response = response;
    }
}
