/*
 * Zone reply. zones wraps an enabled flag and a list of Zone entries. Each Zone has an id, a name
 * and a current-zone flag that can be changed through setCurrentZone.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class ZoneInfo extends BaseResponse {
    private ZoneList zones;

    public final ZoneList getZones() {
        return this.zones;
    }

    public final class Zone implements Serializable {
        private String _id;
        private String zoneName;
        /**
         * Starts as false but is boxed, so an explicit JSON null or a null passed to
         * setCurrentZone leaves it null.
         */
        private Boolean isCurrentZone = false;

        public final String get_id() {
            return this._id;
        }

        public final String getZoneName() {
            return this.zoneName;
        }

        public final Boolean isCurrentZone() {
            return this.isCurrentZone;
        }

        public final void setCurrentZone(Boolean isCurrent) {
            this.isCurrentZone = isCurrent;
        }
    }

    public final class ZoneList implements Serializable {
        private final Boolean enalble = true;
        private List<Zone> value;

        public final Boolean getEnalble() {
            return this.enalble;
        }

        public final List<Zone> getValue() {
            return this.value;
        }
    }
}
