/*
 * Wraps a bank verification result in a BaseResponse. The response holds a token, a verified flag
 * and a message.
 */
package unnamed;

import java.io.Serializable;

public final class BankVerifyWrapper extends BaseResponse {

    private BankVerification response;

    public final BankVerification getResponse() {
        return response;
    }

    public final void setResponse(BankVerification response) {
        this.response = response;
    }

    public final class BankVerification implements Serializable {
        private final String token;
        private boolean isBankVerified;
        private final String message;

        /**
         * token and message start as empty strings, so when this constructor runs and the JSON
         * leaves them out, the getters return "" rather than null.
         */
        public BankVerification() {
            token = "";
            message = "";
        }

        public final String getToken() {
            return token;
        }

        public final boolean isBankVerified() {
            return isBankVerified;
        }

        public final String getMessage() {
            return message;
        }
    }
}
