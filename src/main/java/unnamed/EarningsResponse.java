package unnamed;

import java.io.Serializable;
import java.util.List;

public final class EarningsResponse extends BaseResponse {
    private EarningsData response;

    /**
     * Mirrors TicketData but with ReferralReport rows and an EarningsSummary total. It is also
     * getter-only, so its fields stay null unless written directly.
     */
    public final class EarningsData implements Serializable {
        private List<ReferralReport> ticket;
        private EarningsSummary total;

        public final EarningsSummary getTotal() {
            return this.total;
        }

        public final List<ReferralReport> getTicket() {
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
