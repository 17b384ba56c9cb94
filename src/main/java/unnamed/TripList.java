/*
 * Holds a list of RideBooking entries and a total that starts at 0; the list starts null, and
 * total is not tied to its size.
 */
package unnamed;

import java.util.List;

public final class TripList extends BaseResponse {
    private List<RideBooking> response;
    private Integer total = 0;

    public final List<RideBooking> getResponse() {
        return this.response;
    }

    public final void setResponse(List<RideBooking> response) {
        this.response = response;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
