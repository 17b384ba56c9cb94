/*
 * Response whose info payload pairs a Booking with its own book id.
 */
package unnamed;

import java.io.Serializable;

public final class DtInfoResponse extends BaseResponse {
    private DtInfo info;

    public final DtInfo getInfo() {
        return this.info;
    }

    public final void setInfo(DtInfo dtInfo) {
        this.info = dtInfo;
    }

    /**
     * Inner class, so constructing one needs an enclosing DtInfoResponse instance.
     */
    public final class DtInfo implements Serializable {
        private Booking dt;
        /**
         * Kept separately from the outer response's inherited bookId.
         */
        private String bookId = "";

        public final Booking getDt() {
            return this.dt;
        }

        public final void setDt(Booking booking) {
            this.dt = booking;
        }

        public final String getBookId() {
            return this.bookId;
        }

        public final void setBookId(String bookId) {
            this.bookId = bookId;
        }
    }
}
