/*
 * Configuration for up to two routes between firstLocation and secondLocation. Each route has its
 * own RouteSetting, and the class also holds a pricePerSeat list and a nested departure map.
 * routeTwoEnable and routeNumber start at false and 0, but they are boxed. An explicit JSON null
 * makes them null, so unboxing code must allow for that.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class RouteConfig extends BaseResponse {
    private Location2 firstLocation;
    private Location2 secondLocation;
    private Boolean routeTwoEnable = false;
    private List<MoneyAmount> pricePerSeat;
    private Integer routeNumber = 0;
    private RouteSetting routeOneSetting;
    private RouteSetting routeTwoSetting;
    /**
     * Untyped nested map. Gson fills Object values with its default types, so JSON numbers arrive
     * as Double and JSON objects as maps.
     */
    private HashMap<Object, HashMap<Object, Object>> departure;

    public final Location2 getFirstLocation() {
        return firstLocation;
    }

    public final void setFirstLocation(Location2 firstLocation) {
        this.firstLocation = firstLocation;
    }

    public final Location2 getSecondLocation() {
        return secondLocation;
    }

    public final void setSecondLocation(Location2 secondLocation) {
        this.secondLocation = secondLocation;
    }

    public final Boolean getRouteTwoEnable() {
        return routeTwoEnable;
    }

    public final void setRouteTwoEnable(Boolean routeTwoEnable) {
        this.routeTwoEnable = routeTwoEnable;
    }

    public final List<MoneyAmount> getPricePerSeat() {
        return pricePerSeat;
    }

    public final void setPricePerSeat(List<MoneyAmount> pricePerSeat) {
        this.pricePerSeat = pricePerSeat;
    }

    public final Integer getRouteNumber() {
        return routeNumber;
    }

    public final void setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
    }

    public final RouteSetting getRouteOneSetting() {
        return routeOneSetting;
    }

    public final void setRouteOneSetting(RouteSetting routeOneSetting) {
        this.routeOneSetting = routeOneSetting;
    }

    public final RouteSetting getRouteTwoSetting() {
        return routeTwoSetting;
    }

    public final void setRouteTwoSetting(RouteSetting routeTwoSetting) {
        this.routeTwoSetting = routeTwoSetting;
    }

    public final HashMap<Object, HashMap<Object, Object>> getDeparture() {
        return departure;
    }

    public final void setDeparture(HashMap<Object, HashMap<Object, Object>> departure) {
        this.departure = departure;
    }

    /**
     * Read-only zone id, name and timezone. These have no setters and are filled only by
     * deserialization.
     */
    public final class Location2 implements Serializable {
        private String zoneId;
        private String name;
        private String timezone;

        public final String getZoneId() {
            return zoneId;
        }

        public final String getName() {
            return name;
        }

        public final String getTimezone() {
            return timezone;
        }
    }
}
