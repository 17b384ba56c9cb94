package unnamed;

/**
 * Response wrapper carrying one Booking in its info field, alongside BaseResponse data.
 */
public final class InfoResponse extends BaseResponse {
    private Booking info;

    public final Booking getInfo() {
        return this.info;
    }

    public final void setInfo(Booking info) {
        this.info = info;
    }
}
