/*
 * Response wrapper with a flag telling whether to show a toast; the flag defaults to false.
 */
package unnamed;

public final class ToastResponse extends BaseResponse {
    private boolean isShowToast;

    public final boolean isShowToast() {
        return this.isShowToast;
    }

    public final void setShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }
}
