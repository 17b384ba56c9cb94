/*
 * Holds search state as a list of zones and a list of dates. Both lists start empty and non-null,
 * but the setters accept null. The dates list starts with capacity 2 and size 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class TripSearchState implements Serializable {

    private ArrayList<ZoneInfo.Zone> zones = new ArrayList<>();
    /**
     * Capacity 2 reserves room only; the list starts empty.
     */
    private ArrayList<Date> arrayDate = new ArrayList<>(2);

    public final ArrayList<ZoneInfo.Zone> getZones() {
        return this.zones;
    }

    public final void setZones(ArrayList<ZoneInfo.Zone> zones) {
        this.zones = zones;
    }

    public final ArrayList<Date> getArrayDate() {
        return this.arrayDate;
    }

    public final void setArrayDate(ArrayList<Date> arrayDate) {
        this.arrayDate = arrayDate;
    }

}
