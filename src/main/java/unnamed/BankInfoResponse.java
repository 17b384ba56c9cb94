/*
 * Response wrapping a BankInfoData payload that pairs PayoutDetails with a verification flag.
 */
package unnamed;

import java.io.Serializable;

public final class BankInfoResponse extends BaseResponse {
    private BankInfoData response;

    public final BankInfoData getResponse() {
        return this.response;
    }

    public final void setResponse(BankInfoData bankInfoData) {
        this.response = bankInfoData;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BankInfoResponse.
     */
    public final class BankInfoData implements Serializable {
        private PayoutDetails bankInfo;
        /**
         * Starts as false, and because it is final with no setter, no code in this class changes
         * it.
         */
        private final Boolean isVerified = false;

        public final Boolean isVerified() {
            return this.isVerified;
        }

        public final PayoutDetails getBankInfo() {
            return this.bankInfo;
        }
    }
}
