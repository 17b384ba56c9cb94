/*
 * Response carrying a status string that starts empty rather than null.
 */
package unnamed;

public final class StatusResponse extends BaseResponse {
    private String status = "";

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
