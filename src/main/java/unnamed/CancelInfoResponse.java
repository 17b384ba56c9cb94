/*
 * Response whose info payload describes a cancellation: who cancelled, which book id, and an
 * on-shift flag.
 */
package unnamed;

import java.io.Serializable;

public final class CancelInfoResponse extends BaseResponse {
    private CancelInfo info;

    public final CancelInfo getInfo() {
        return this.info;
    }

    public final void setInfo(CancelInfo cancelInfo) {
        this.info = cancelInfo;
    }

    public final class CancelInfo implements Serializable {
        private String canceller;
        /**
         * Independent of the outer response's inherited bookId, so the two values can differ.
         */
        private String bookId = "";
        /**
         * Boxed Boolean, so it can be null as well as true or false; callers that unbox it must
         * check for null first.
         */
        private Boolean onShift;

        public final String getCanceller() {
            return this.canceller;
        }

        public final void setCanceller(String canceller) {
            this.canceller = canceller;
        }

        public final String getBookId() {
            return this.bookId;
        }

        public final void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public final Boolean getOnShift() {
            return this.onShift;
        }

        public final void setOnShift(Boolean onShift) {
            this.onShift = onShift;
        }
    }
}
