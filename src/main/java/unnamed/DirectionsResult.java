/*
 * Reads a directions JSON reply into a DirectionsResult through Gson, choosing one route from the
 * routes array. parseResult sums the distance and duration values over each route's legs and keeps
 * the route with the smallest total distance, breaking ties by smaller duration. It then copies
 * that route's encoded overview polyline and its bounding box. Fields are filled in the order
 * status, distance and duration, polyline, bounds. An exception at any step is printed and
 * swallowed, so a result can come back with only its earlier fields set.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DirectionsResult extends MapResponse {
    /**
     * Built from the chosen route's southwest and northeast corners. It is null when parsing stops
     * before the bounds are read.
     */
    private LatLngBounds bounds;
    /**
     * Sum of the chosen route's leg distance values, in whatever unit the reply uses. It is 0 when
     * there are no routes.
     */
    private double distance;
    /**
     * Sum of the chosen route's leg duration values, each truncated to a whole number before
     * adding.
     */
    private long duration;
    /**
     * The chosen route's overview_polyline points string, stored as received without decoding.
     */
    private String overview_polyline;

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final LatLngBounds getBounds() {
        return this.bounds;
    }

    public final void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public final String getOverview_polyline() {
        return this.overview_polyline;
    }

    public final void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    public static final class DirectionsDeserializer implements JsonDeserializer<DirectionsResult> {
        public DirectionsResult parseResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
            Intrinsics.checkParameterIsNotNull(context, "context");
            DirectionsResult directionsResult = new DirectionsResult();
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("status")) {
                    JsonElement statusElement = jsonObject.get("status");
                    Intrinsics.checkExpressionValueIsNotNull(statusElement, "jsonObject.get(\"status\")");
                    directionsResult.setStatus(statusElement.getAsString());
                }
                // If routes is missing, getAsJsonArray returns null and the not-null check below
                // throws, so only the status survives.
                JsonArray routes = jsonObject.getAsJsonArray("routes");
                int shortestElement = 0;
                long shortestDuration = Long.MAX_VALUE;
                // These sentinels make the first route always win. If routes is empty they are
                // not stored as the distance and duration, and routes.get(0) then throws, leaving
                // polyline and bounds null.
                double shortestDistance = Double.MAX_VALUE;
                Intrinsics.checkExpressionValueIsNotNull(routes, "routes");
                Iterator<JsonElement> iterator = routes.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    JsonElement route = iterator.next();
                    Intrinsics.checkExpressionValueIsNotNull(route, "route");
                    JsonArray legs = route.getAsJsonObject().getAsJsonArray("legs");
                    Intrinsics.checkExpressionValueIsNotNull(legs, "route.asJsonObject.getAsJsonArray(\"legs\")");
                    double routeDistance = 0.0d;
                    long routeDuration = 0;
                    // A route with no legs totals 0 distance and 0 duration, so it beats any route
                    // that has legs.
                    for (JsonElement leg : legs) {
                        Intrinsics.checkExpressionValueIsNotNull(leg, "leg");
                        JsonObject legObj = leg.getAsJsonObject();
                        Intrinsics.checkExpressionValueIsNotNull(legObj, "leg.asJsonObject");
                        JsonElement distanceValue = legObj.getAsJsonObject("distance").get("value");
                        Intrinsics.checkExpressionValueIsNotNull(distanceValue, "legObj.getAsJsonObject(\"distance\").get(\"value\")");
                        routeDistance += distanceValue.getAsDouble();
                        JsonElement durationValue = legObj.getAsJsonObject("duration").get("value");
                        Intrinsics.checkExpressionValueIsNotNull(durationValue, "legObj.getAsJsonObject(\"duration\").get(\"value\")");
                        // Each leg's duration is read as a double and cut to a long before adding,
                        // so fractions are dropped leg by leg: legs of 1.6 and 2.7 add up to 3,
                        // not 4.
                        routeDuration += (long) durationValue.getAsDouble();
                    }
                    // A strictly smaller distance wins. On equal distance the smaller duration
                    // wins, and a full tie keeps the earlier route. For example, a route with legs
                    // of 1000 and 500 (total 1500) and a route with a single leg of 1400 give
                    // index 1 and distance 1400.
                    if (shortestDistance > routeDistance || (shortestDistance == routeDistance && shortestDuration > routeDuration)) {
                        shortestElement = index;
                        shortestDuration = routeDuration;
                        shortestDistance = routeDistance;
                    }
                    index++;
                }
                // Distance and duration are stored before the polyline and bounds are read, so a
                // route missing overview_polyline or bounds still reports its totals.
                if (routes.size() > 0) {
                    directionsResult.setDistance(shortestDistance);
                    directionsResult.setDuration(shortestDuration);
                }
                // Only the chosen route supplies the polyline and bounds; the other routes are
                // read just for their leg totals.
                JsonElement shortestRoute = routes.get(shortestElement);
                Intrinsics.checkExpressionValueIsNotNull(shortestRoute, "routes.get(shortestElement)");
                JsonObject shortestObject = shortestRoute.getAsJsonObject();
                JsonElement points = shortestObject.getAsJsonObject("overview_polyline").get("points");
                Intrinsics.checkExpressionValueIsNotNull(points, "shortestObject.getAsJson…_polyline\").get(\"points\")");
                directionsResult.setOverview_polyline(points.getAsString());
                JsonObject boundsObject = shortestObject.getAsJsonObject("bounds");
                JsonObject northeastObject = boundsObject.getAsJsonObject("northeast");
                JsonObject southwestObject = boundsObject.getAsJsonObject("southwest");
                JsonElement southwestLat = southwestObject.get("lat");
                Intrinsics.checkExpressionValueIsNotNull(southwestLat, "southwestObject.get(\"lat\")");
                double southLat = southwestLat.getAsDouble();
                JsonElement southwestLng = southwestObject.get("lng");
                Intrinsics.checkExpressionValueIsNotNull(southwestLng, "southwestObject.get(\"lng\")");
                LatLng southwest = new LatLng(southLat, southwestLng.getAsDouble());
                JsonElement northeastLat = northeastObject.get("lat");
                Intrinsics.checkExpressionValueIsNotNull(northeastLat, "northeastObject.get(\"lat\")");
                double northLat = northeastLat.getAsDouble();
                JsonElement northeastLng = northeastObject.get("lng");
                Intrinsics.checkExpressionValueIsNotNull(northeastLng, "northeastObject.get(\"lng\")");
                // LatLngBounds takes the southwest corner first and the northeast corner second,
                // matching the corners built above.
                directionsResult.setBounds(new LatLngBounds(southwest, new LatLng(northLat, northeastLng.getAsDouble())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return directionsResult;
        }

        @Override
        public DirectionsResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseResult(json, typeOfT, context);
        }
    }
}
