/*
 * Response wrapper extending BaseResponse whose payload holds a currency ISO code and a
 * maximum-per-day amount.
 */
package unnamed;

import java.io.Serializable;

public final class HelpCenter extends BaseResponse {
    private HelpCenter.TransferResponseData response;

    public final TransferResponseData getResponse() {
        return response;
    }

    public final void setResponse(TransferResponseData response) {
        this.response = response;
    }

    /**
     * This inner class is not static, so each instance needs an enclosing HelpCenter. Its fields
     * are final and have no setters, so no method here changes the defaults the constructor sets,
     * such as maxPerDay at 0.0.
     */
    public final class TransferResponseData implements Serializable {
        private final String currencyISO;
        private final Double maxPerDay;

        public TransferResponseData() {
            currencyISO = "";
            maxPerDay = (double) 0;
        }

        public final String getCurrencyISO() {
            return currencyISO;
        }

        public final Double getMaxPerDay() {
            return this.maxPerDay;
        }
    }
}
