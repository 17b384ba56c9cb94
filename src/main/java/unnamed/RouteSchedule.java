/*
 * Describes one scheduled run of a route: its id, number and name, the start and end zones by id
 * and by display name, a day, a time slot and a status code. Identity rests on routeId alone, so
 * collections treat two schedules with the same routeId as one entry even when their times, days
 * or zones differ.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSchedule implements Serializable {
    /**
     * Null until it is set, and both equals and hashCode accept a null value here.
     */
    private String routeId;
    private ScheduleDay.TimeSlot time;
    /**
     * The boxed Integer fields routeNumber, dayOfWeek and status stay null when never set, so
     * callers must check for null before unboxing them.
     */
    private Integer routeNumber;
    private Integer dayOfWeek;
    private String routeName;
    private String routeFromZoneId;
    private String routeFromZone;
    private String routeToZoneId;
    private String routeToZone;
    private Integer status;

    public final String getRouteId() {
        return this.routeId;
    }

    public final void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public final ScheduleDay.TimeSlot getTime() {
        return this.time;
    }

    public final void setTime(ScheduleDay.TimeSlot time) {
        this.time = time;
    }

    public final Integer getRouteNumber() {
        return this.routeNumber;
    }

    public final void setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
    }

    public final Integer getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public final String getRouteFromZoneId() {
        return this.routeFromZoneId;
    }

    public final void setRouteFromZoneId(String routeFromZoneId) {
        this.routeFromZoneId = routeFromZoneId;
    }

    public final String getRouteFromZone() {
        return this.routeFromZone;
    }

    public final void setRouteFromZone(String routeFromZone) {
        this.routeFromZone = routeFromZone;
    }

    public final String getRouteToZoneId() {
        return this.routeToZoneId;
    }

    public final void setRouteToZoneId(String routeToZoneId) {
        this.routeToZoneId = routeToZoneId;
    }

    public final String getRouteToZone() {
        return this.routeToZone;
    }

    public final void setRouteToZone(String routeToZone) {
        this.routeToZone = routeToZone;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public boolean equals(Object other) {
        // Two schedules whose routeId values are both null compare equal, because
        // Intrinsics.areEqual treats two nulls as equal.
        return other instanceof RouteSchedule && Intrinsics.areEqual(this.routeId, ((RouteSchedule) other).routeId);
    }

    public int hashCode() {
        String routeId = this.routeId;
        // Returns 0 for a null routeId, so objects that equals calls equal always share a hash.
        return routeId != null ? routeId.hashCode() : 0;
    }
}
