/*
 * Response carrying a list of bookings; the getter returns the stored list itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public final class ListResponse extends BaseResponse {
    private ArrayList<Booking> list;

    public final ArrayList<Booking> getList() {
        return this.list;
    }

    public final void setList(ArrayList<Booking> list) {
        this.list = list;
    }
}
