/*
 * Response whose payload is a single Booking, plus the inherited return code and ids.
 */
package unnamed;

public final class DetailResponse extends BaseResponse {
    private Booking response;

    public final Booking getResponse() {
        return this.response;
    }

    public final void setResponse(Booking booking) {
        this.response = booking;
    }
}
