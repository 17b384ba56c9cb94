/*
 * Settings for one route: distance, duration, a durationUnit string, a list of ScheduleDay entries
 * and prices per seat. It extends BaseResponse and is also held twice inside RouteConfig.
 */
package unnamed;

import java.util.List;

public final class RouteSetting extends BaseResponse {
    private Double distance = 0.0;
    private Double duration = 0.0;
    private String durationUnit;
    private List<ScheduleDay> schedules;
    private List<MoneyAmount> pricePerSeat;

    public final String getDurationUnit() {
        return durationUnit;
    }

    public final void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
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

    public final List<ScheduleDay> getSchedules() {
        return schedules;
    }

    public final void setSchedules(List<ScheduleDay> schedules) {
        this.schedules = schedules;
    }

    public final List<MoneyAmount> getPricePerSeat() {
        return pricePerSeat;
    }

    public final void setPricePerSeat(List<MoneyAmount> pricePerSeat) {
        this.pricePerSeat = pricePerSeat;
    }
}
