/*
 * Response wrapper carrying a list of EmergencyContact entries; there is no setter for it here.
 */
package unnamed;

import java.util.List;

public final class ResponseList extends BaseResponse {
    private List<EmergencyContact> response;

    public final List<EmergencyContact> getResponse() {
        return this.response;
    }

}
