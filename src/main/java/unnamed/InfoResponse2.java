/*
 * Response carrying one Booking under an info field rather than a response field.
 */
package unnamed;

public final class InfoResponse2 extends BaseResponse {
    private Booking info;

    public final Booking getInfo() {
        return this.info;
    }

    public final void setInfo(Booking booking) {
        this.info = booking;
    }
}
