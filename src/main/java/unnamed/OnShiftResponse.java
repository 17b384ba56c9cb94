/*
 * Response carrying one on-shift flag, which may be true, false or null.
 */
package unnamed;

public final class OnShiftResponse extends BaseResponse {
    private Boolean onShift;

    public final Boolean getOnShift() {
        return this.onShift;
    }

    public final void setOnShift(Boolean onShift) {
        this.onShift = onShift;
    }
}
