/*
 * Response whose payload is a FleetInfo.About object, alongside the inherited return code and ids.
 */
package unnamed;

public final class ResponseWrapper extends BaseResponse {
    private FleetInfo.About response;

    public final FleetInfo.About getResponse() {
        return this.response;
    }

    public final void setResponse(FleetInfo.About about) {
        this.response = about;
    }
}
