/*
 * One route: its id and number, its distance and duration, two endpoint locations and a
 * price-per-seat list. The numeric fields start at 0 and 0.0 but are boxed, so an explicit JSON
 * null leaves them null. SimpleLocation is a read-only pair of a zone id and a name.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class RouteDetail extends BaseResponse {
    private String routeId;
    private Integer routeNumber = 0;
    /**
     * Both values default to 0.0. This class does not state their units.
     */
    private Double distance = 0.0;
    private Double duration = 0.0;
    private SimpleLocation firstLocation;
    private SimpleLocation secondLocation;
    private List<MoneyAmount> pricePerSeat;

    public final String getRouteId() {
        return routeId;
    }

    public final void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public final Integer getRouteNumber() {
        return routeNumber;
    }

    public final void setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
    }

    public final SimpleLocation getFirstLocation() {
        return firstLocation;
    }

    public final void setFirstLocation(SimpleLocation firstLocation) {
        this.firstLocation = firstLocation;
    }

    public final SimpleLocation getSecondLocation() {
        return secondLocation;
    }

    public final void setSecondLocation(SimpleLocation secondLocation) {
        this.secondLocation = secondLocation;
    }

    public final List<MoneyAmount> getPricePerSeat() {
        return pricePerSeat;
    }

    public final void setPricePerSeat(List<MoneyAmount> pricePerSeat) {
        this.pricePerSeat = pricePerSeat;
    }

    public final Double getDistance() {
        return distance;
    }

    public final void setDistance(Double distance) {
        this.distance = distance;
    }

    public final Double getDuration() {
        return duration;
    }

    public final void setDuration(Double duration) {
        this.duration = duration;
    }

    public final class SimpleLocation implements Serializable {
        private String zoneId;
        private String name;

        public final String getZoneId() {
            return zoneId;
        }

        public final String getName() {
            return name;
        }
    }
}
