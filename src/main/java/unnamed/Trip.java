/*
 * Models a trip with its route, zones, seat and luggage counts, total charge, bookings and two
 * TripSummary figures, and parses trips from JSON with Gson and a Booking adapter. The status is
 * held twice: as the raw string, and as an int code that setStatus derives with
 * TripStatus.statusFromString. getTripStatus turns the code back into a TripStatus and reads the
 * string only when no code is stored. The codes are TripStatus ordinals, so the order of the enum
 * constants is part of the stored data, and identity rests on tripId alone.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Trip implements Serializable {
    private String _id;
    private String tripId;
    private String driverId;
    private String tripType;
    private String route;
    /**
     * Counts and totals start at 0 rather than null. Because Trip has a no-argument constructor,
     * Gson runs these initialisers, so a key missing from the JSON keeps its 0.
     */
    private Integer routeNumber = 0;
    private String routeFromZoneName;
    private String routeToZoneName;
    private String routeFromZoneId;
    private String routeToZoneId;
    private String status;
    /**
     * An int code that mirrors status. Gson fills it only from a "_status" key, so it stays null
     * when Gson sets the status string without going through setStatus.
     */
    private Integer _status;
    private String startTime;
    private Integer seats = 0;
    private Integer luggage = 0;
    private Integer bookedSeats = 0;
    private Integer availableSeats = 0;
    private Integer availableLuggage = 0;
    private Integer requiredSeats = 0;
    private Double totalCharged = 0.0;
    private String currencyISO;
    private List<Booking> bookings;
    private TripSummary realTrip;
    private TripSummary estimate;

    public final String getTripType() {
        return this.tripType;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final Integer getRouteNumber() {
        return this.routeNumber;
    }

    public final void setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
        // Writing both fields keeps the code in step with the string; for example, "intransit"
        // stores code 3.
        this._status = TripStatus.Companion.statusFromString(status);
    }

    public final String get_id() {
        return this._id;
    }

    public final void set_id(String id) {
        this._id = id;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public final String getRoute() {
        return this.route;
    }

    public final void setRoute(String route) {
        this.route = route;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final Integer getSeats() {
        return this.seats;
    }

    public final void setSeats(Integer seats) {
        this.seats = seats;
    }

    public final Integer getLuggage() {
        return this.luggage;
    }

    public final void setLuggage(Integer luggage) {
        this.luggage = luggage;
    }

    public final Integer getBookedSeats() {
        return this.bookedSeats;
    }

    public final void setBookedSeats(Integer bookedSeats) {
        this.bookedSeats = bookedSeats;
    }

    public final Integer getAvailableSeats() {
        return this.availableSeats;
    }

    public final void setAvailableSeats(Integer availableSeats) {
        this.availableSeats = availableSeats;
    }

    public final Integer getAvailableLuggage() {
        return this.availableLuggage;
    }

    public final void setAvailableLuggage(Integer availableLuggage) {
        this.availableLuggage = availableLuggage;
    }

    public final Integer getRequiredSeats() {
        return this.requiredSeats;
    }

    public final void setRequiredSeats(Integer requiredSeats) {
        this.requiredSeats = requiredSeats;
    }

    public final String getCurrencyISO() {
        return this.currencyISO;
    }

    public final void setCurrencyISO(String currencyISO) {
        this.currencyISO = currencyISO;
    }

    public final List<Booking> getBookings() {
        return this.bookings;
    }

    public final void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

    public final TripSummary getRealTrip() {
        return this.realTrip;
    }

    public final void setRealTrip(TripSummary realTrip) {
        this.realTrip = realTrip;
    }

    public final TripSummary getEstimate() {
        return this.estimate;
    }

    public final void setEstimate(TripSummary estimate) {
        this.estimate = estimate;
    }

    public final String getRouteFromZoneName() {
        return this.routeFromZoneName;
    }

    public final void setRouteFromZoneName(String routeFromZoneName) {
        this.routeFromZoneName = routeFromZoneName;
    }

    public final String getRouteToZoneName() {
        return this.routeToZoneName;
    }

    public final void setRouteToZoneName(String routeToZoneName) {
        this.routeToZoneName = routeToZoneName;
    }

    public final String getRouteFromZoneId() {
        return this.routeFromZoneId;
    }

    public final void setRouteFromZoneId(String routeFromZoneId) {
        this.routeFromZoneId = routeFromZoneId;
    }

    public final String getRouteToZoneId() {
        return this.routeToZoneId;
    }

    public final void setRouteToZoneId(String routeToZoneId) {
        this.routeToZoneId = routeToZoneId;
    }

    public final Double getTotalCharged() {
        return this.totalCharged;
    }

    public final void setTotalCharged(Double totalCharged) {
        this.totalCharged = totalCharged;
    }

    public final TripStatus getTripStatus() {
        // Uses the stored code first, and parses the string only when the code is null, as happens
        // after Gson parsing, which fills fields without calling setStatus.
        int status = this._status != null ? this._status : TripStatus.Companion.statusFromString(this.status);
        // Compares the code with each ordinal in turn, so 0 or any value outside 1 to 7, such as
        // 99 or -1, ends at NONE.
        return status == TripStatus.CONFIRMED.ordinal() ? TripStatus.CONFIRMED : (status == TripStatus.STARTED.ordinal() ? TripStatus.STARTED : (status == TripStatus.IN_TRANSIT.ordinal() ? TripStatus.IN_TRANSIT : (status == TripStatus.COMPLETED.ordinal() ? TripStatus.COMPLETED : (status == TripStatus.CANCELED.ordinal() ? TripStatus.CANCELED : (status == TripStatus.INCIDENT.ordinal() ? TripStatus.INCIDENT : (status == TripStatus.NO_SHOW.ordinal() ? TripStatus.NO_SHOW : TripStatus.NONE))))));
    }

    public final void setStatus2(int code) {
        // Overwrites only the code and leaves the status string unchanged, so getTripStatus then
        // follows this code.
        this._status = code;
    }

    public int hashCode() {
        return this.tripId != null ? this.tripId.hashCode() : 0;
    }

    public boolean equals(Object other) {
        // Compares tripId only, and areEqual makes two trips with null tripId equal; hashCode
        // returns 0 for a null tripId to match.
        return other instanceof Trip && Intrinsics.areEqual(((Trip) other).tripId, this.tripId);
    }

    public static final TripParser Companion = new TripParser((DefaultConstructorMarker) null);

    /**
     * The order of the constants fixes the codes 0 to 7 used by _status and statusFromString, so
     * inserting or moving a constant changes what stored codes mean.
     */
    public enum TripStatus {
        NONE,
        CONFIRMED,
        STARTED,
        IN_TRANSIT,
        COMPLETED,
        CANCELED,
        INCIDENT,
        NO_SHOW;

        public static final StatusParser Companion = new StatusParser((DefaultConstructorMarker) null);

        public static final class StatusParser {
            private StatusParser() {
            }

            public StatusParser(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Matches exact, case-sensitive strings. "noShow" is camel case while the others are
             * lower case, so "noshow", "Canceled" or null all give NONE's code 0.
             */
            public final int statusFromString(String status) {
                if (status != null) {
                    switch (status) {
                        case "confirmed":
                            return TripStatus.CONFIRMED.ordinal();
                        case "started":
                            return TripStatus.STARTED.ordinal();
                        case "intransit":
                            return TripStatus.IN_TRANSIT.ordinal();
                        case "completed":
                            return TripStatus.COMPLETED.ordinal();
                        case "canceled":
                            return TripStatus.CANCELED.ordinal();
                        case "incident":
                            return TripStatus.INCIDENT.ordinal();
                        case "noShow":
                            return TripStatus.NO_SHOW.ordinal();
                    }
                }

                return TripStatus.NONE.ordinal();
            }
        }
    }

    /**
     * Holds a distance, a fare, and a duration with its unit, and serves as the type of both
     * estimate and realTrip; the numeric fields start at 0.
     */
    public static final class TripSummary implements Serializable {
        private Integer distance = 0;
        private Double fare = 0.0;
        private Double duration = 0.0;
        private String durationUnit;

        public final Integer getDistance() {
            return this.distance;
        }

        public final void setDistance(Integer distance) {
            this.distance = distance;
        }

        public final Double getFare() {
            return this.fare;
        }

        public final void setFare(Double fare) {
            this.fare = fare;
        }

        public final Double getDuration() {
            return this.duration;
        }

        public final void setDuration(Double duration) {
            this.duration = duration;
        }

        public final String getDurationUnit() {
            return this.durationUnit;
        }

        public final void setDurationUnit(String durationUnit) {
            this.durationUnit = durationUnit;
        }
    }

    public static final class TripParser {
        private TripParser() {
        }

        public TripParser(DefaultConstructorMarker marker) {
            this();
        }

        public final Trip parseTrip(Object any) {
            Intrinsics.checkNotNullParameter(any, "any");
            // Registering the adapter for Booking makes each element of the bookings list go
            // through Booking.BookAdapter instead of the default reflection.
            Gson gson = (new GsonBuilder()).registerTypeAdapter(Booking.class, new Booking.BookAdapter()).create();

            // Reads the argument's toString() as JSON, so either a JSON string or an object that
            // prints as JSON works.
            Trip trip = gson.fromJson(any.toString(), Trip.class);
            // Throws when Gson returns null, for example for the JSON text "null", so callers
            // never receive a null Trip.
            Intrinsics.checkNotNullExpressionValue(trip, "GsonBuilder()\n          …ring(), Trip::class.java)");
            return trip;
        }

        public final List<Trip> parseTripList(Object any) {
            Intrinsics.checkNotNullParameter(any, "any");
            Gson gson = (new GsonBuilder()).registerTypeAdapter(Booking.class, new Booking.BookAdapter()).create();

            // The list token makes Gson build each element as a Trip. Unlike parseTrip, this
            // method returns a null result as it is.
            return (List<Trip>) gson.fromJson(any.toString(), (new TripListToken()).getType());
        }

        public static final class TripListToken extends TypeToken<List<? extends Trip>> {
            TripListToken() {
            }
        }
    }
}
