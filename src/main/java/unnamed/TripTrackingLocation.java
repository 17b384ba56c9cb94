/*
 * Bundles a recorded trip path (a list of Android Location points) with a distance, a date string
 * and a map from Long keys to Double values. Instances compare by value over all four fields. The
 * four-argument constructor stores the references as given, and the mask constructor substitutes a
 * default for each flagged argument; the no-argument constructor flags all four.
 */
package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripTrackingLocation {
    private ArrayList<Location> tripLocations;
    private double distance;
    private String date;
    private HashMap<Long, Double> onlineTrack;

    public final ArrayList<Location> getTripLocations() {
        return this.tripLocations;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final HashMap<Long, Double> getOnlineTrack() {
        return this.onlineTrack;
    }

    public TripTrackingLocation(ArrayList<Location> tripLocations, double distance, String date, HashMap<Long, Double> onlineTrack) {
        // Keeps the caller's list and map references without copying them, so later changes by the
        // caller show up in this object.
        this.tripLocations = tripLocations;
        this.distance = distance;
        this.date = date;
        this.onlineTrack = onlineTrack;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public TripTrackingLocation(ArrayList tripLocations, double distance, String date, HashMap onlineTrack, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (ArrayList) null : tripLocations, (mask & 2) != 0 ? 0.0D : distance,
                (mask & 4) != 0 ? (String) null : date, (mask & 8) != 0 ? (HashMap) null : onlineTrack);
    }

    public TripTrackingLocation() {
        // Mask 15 sets bits 1, 2, 4 and 8, so the locations, date and track start null and
        // distance starts at 0.0.
        this((ArrayList) null, 0.0D, (String) null, (HashMap) null, 15, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TripTrackingLocation) {
                TripTrackingLocation other = (TripTrackingLocation) o;
                // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which
                // matches the Double.hashCode used in hashCode.
                if (Intrinsics.areEqual(this.tripLocations, other.tripLocations) && Double.compare(this.distance, other.distance) == 0 && Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.onlineTrack, other.onlineTrack)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        ArrayList locations = this.tripLocations;
        // Folds each field into the running value with the factor 31. When every field is at its
        // default, each term is 0, so the hash is 0.
        int result = (locations != null ? locations.hashCode() : 0) * 31;
        double distance = this.distance;
        result = (result + Double.hashCode(distance)) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        HashMap track = this.onlineTrack;
        return result + (track != null ? track.hashCode() : 0);
    }

    public String toString() {
        return "TripTrackingLocation(tripLocation=" + this.tripLocations + ", distance=" + this.distance + ", date=" + this.date + ", onlineTrack=" + this.onlineTrack + ")";
    }
}
