/*
 * Part of the stand-in backend (see Backend): the fleet's map server (geocode, autocomplete, place details and
 * directions, jobs.md §10.4, on its own paths and on Google's path names), the passenger heat map and the queue-map
 * page's socket calls (queues near the driver, join, leave, position, street hail; job 9). Replies are computed from
 * the request and the seed's "places", "queues" and "passengers" ([lng, lat] each); routes are straight legs between
 * the points, at 40 km/h by car and 16 km/h by bicycle.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes each HTTP path or socket event to a handler and returns null for anything it does not
 * serve; the only state that changes is the queue membership and the list of hailed sockets, and
 * all lookups read the seed.
 */
final class Maps {
    private final JsonArray places, queues, passengers;
    /** Queue id -> sockets of the drivers in it, in the order they joined. */
    private final Map<String, List<String>> members = new ConcurrentHashMap<>();
    /** Sockets whose driver has a hailed trip. */
    private final List<String> hailed = new CopyOnWriteArrayList<>();

    Maps(JsonObject seed) {
        places = seed.has("places") ? seed.getAsJsonArray("places") : new JsonArray();
        queues = seed.has("queues") ? seed.getAsJsonArray("queues") : new JsonArray();
        passengers = seed.has("passengers") ? seed.getAsJsonArray("passengers") : new JsonArray();
    }

    /** The map server's reply to GET path?query (or the heat map's POST), or null when the path is not a map call. */
    Object http(String path, Map<String, String[]> query, JsonObject in) {
        JsonObject reply = new JsonObject();
        if (path.endsWith("/heatmap_advance")) {
            // Passengers waiting inside the box between the far-left and near-right corners ([lng, lat] each).
            JsonArray farLeft = in.getAsJsonArray("farLeft"), nearRight = in.getAsJsonArray("nearRight"), found = new JsonArray();
            for (JsonElement p : passengers) {
                JsonArray geo = p.getAsJsonArray();
                if (farLeft.size() == 2 && nearRight.size() == 2 && between(geo.get(0), farLeft.get(0), nearRight.get(0)) && between(geo.get(1), nearRight.get(1), farLeft.get(1))) {
                    JsonObject point = new JsonObject();
                    point.add("geo", geo);
                    found.add(point);
                }
            }
            reply.addProperty("returnCode", 200);
            reply.add("coordinates", found);
            reply.addProperty("radius", 40);
        } else if (!path.contains("/mapProvider/") && !path.startsWith("/maps/api/")) {
            return null;
        } else if (path.endsWith("/geoCoding") || path.endsWith("/geocode/json") || path.endsWith("/details") || path.endsWith("/details/json")) {
            String id = first(query, "place_id", first(query, "placeid", null));
            double[] at = point(first(query, "latlng", null));
            JsonObject place = id != null ? place(id) : at != null ? nearest(at, 5000) : null;
            // Forward geocoding by an "address" parameter is not handled: without place_id,
            // placeid or latlng the reply is INVALID_REQUEST, whereas Google's Geocoding API turns
            // an address into results.
            reply.addProperty("status", place != null ? "OK" : at == null && id == null ? "INVALID_REQUEST" : "ZERO_RESULTS");
            if (place == null) return reply;
            if (path.contains("details")) {
                reply.add("result", result(place));
            } else {
                JsonArray results = new JsonArray();
                results.add(result(place));
                reply.add("results", results);
            }
        } else if (path.endsWith("/autocomplete") || path.endsWith("/autocomplete/json")) {
            String input = first(query, "input", "").toLowerCase(Locale.ROOT).trim();
            double[] near = point(first(query, "location", null));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement p : places) {
                JsonObject place = p.getAsJsonObject();
                if (!input.isEmpty() && (text(place, "name") + " " + text(place, "address")).toLowerCase(Locale.ROOT).contains(input)) found.add(place);
            }
            if (near != null) found.sort(Comparator.comparingDouble(p -> meters(near, at(p))));
            JsonArray predictions = new JsonArray();
            for (JsonObject place : found) {
                JsonObject prediction = new JsonObject(), formatting = new JsonObject();
                prediction.addProperty("place_id", text(place, "place_id"));
                prediction.addProperty("description", text(place, "name") + ", " + text(place, "address"));
                JsonArray types = new JsonArray();
                types.add("point_of_interest");
                prediction.add("types", types);
                formatting.addProperty("main_text", text(place, "name"));
                formatting.addProperty("secondary_text", text(place, "address"));
                prediction.add("structured_formatting", formatting);
                predictions.add(prediction);
            }
            reply.addProperty("status", input.isEmpty() ? "INVALID_REQUEST" : found.isEmpty() ? "ZERO_RESULTS" : "OK");
            reply.add("predictions", predictions);
        } else if (path.endsWith("/directions") || path.endsWith("/directions/json")) {
            List<double[]> points = new ArrayList<>();
            points.add(point(first(query, "origin", null)));
            String waypoints = first(query, "waypoints", "");
            // The "optimize:true" flag is only stripped, so waypoints stay in the order given and
            // no waypoint_order is returned, while Google's Directions API reorders optimized
            // waypoints and reports the new order.
            for (String w : waypoints.replace("optimize:true", "").split("\\|")) if (!w.isEmpty()) points.add(point(w));
            points.add(point(first(query, "destination", null)));
            // Every point must be a "lat,lng" pair, so an address or a "place_id:" reference as
            // origin, destination or waypoint gives NOT_FOUND here, while Google's Directions API
            // accepts both forms.
            if (points.contains(null)) {
                reply.addProperty("status", "NOT_FOUND");
                return reply;
            }
            reply.addProperty("status", "OK");
            // Only "bicycling" changes the speed; walking, transit and any other mode are timed at
            // the driving speed, while Google plans each travel mode on its own.
            reply.add("routes", route(points, "bicycling".equals(first(query, "mode", "")) ? 16 : 40));
        } else {
            return null;
        }
        return reply;
    }

    /** The reply to a queue-map socket event, or null when it is none of them. */
    Object socket(String socketId, String event, JsonObject in) {
        double[] at = in.has("geo") && in.get("geo").isJsonArray() && in.getAsJsonArray("geo").size() == 2 ? at(in) : null;
        JsonObject reply = new JsonObject();
        switch (event) {
            case "getListQueue": {
                JsonArray near = new JsonArray();
                for (JsonElement q : queues) {
                    JsonObject queue = q.getAsJsonObject();
                    if (at != null && meters(at, at(queue)) <= queue.get("radius").getAsDouble()) {
                        JsonObject item = new JsonObject();
                        item.add("_id", queue.get("_id"));
                        item.add("name", queue.get("name"));
                        near.add(item);
                    }
                }
                return near;
            }
            case "joinQueue": {
                JsonObject queue = queue(text(in, "queueId"));
                if (queue == null || at == null || meters(at, at(queue)) > queue.get("radius").getAsDouble()) {
                    reply.addProperty("returnCode", 2);
                    return reply;
                }
                List<String> in_ = members.computeIfAbsent(text(queue, "_id"), k -> new CopyOnWriteArrayList<>());
                members.values().forEach(m -> m.remove(socketId));
                in_.add(socketId);
                JsonObject info = new JsonObject();
                info.add("queueId", queue.get("_id"));
                info.add("name", queue.get("name"));
                info.addProperty("range", 1000);
                reply.addProperty("returnCode", 1);
                reply.add("queueId", queue.get("_id"));
                reply.addProperty("position", position(text(queue, "_id"), socketId));
                reply.add("queueInfo", info);
                return reply;
            }
            case "leaveQueue": {
                List<String> in_ = members.get(text(in, "queueId"));
                reply.addProperty("returnCode", in_ != null && in_.remove(socketId) ? 1 : 2);
                return reply;
            }
            case "getPosition":
                return position(text(in, "queueId"), socketId);
            case "cabHailing": {
                JsonObject pickup = in.has("pickup") ? in.getAsJsonObject("pickup") : null;
                boolean located = pickup != null && pickup.has("geoGps") && pickup.has("address");
                int code = !located ? -1 : hailed.contains(socketId) ? 2 : 1;
                JsonObject booking = new JsonObject(); // a booking as the server sends it: what was asked under "request"
                booking.add("request", in.deepCopy());
                booking.addProperty("code", code);
                if (code == 1) {
                    hailed.add(socketId);
                    booking.addProperty("bookId", "H" + (1000 + hailed.size()));
                }
                return booking;
            }
            default:
                return null;
        }
    }

    private static boolean between(JsonElement value, JsonElement low, JsonElement high) {
        return value.getAsDouble() >= low.getAsDouble() && value.getAsDouble() <= high.getAsDouble();
    }

    /** "n/m": the driver's place in the queue and its length; "0" when the driver is not in it. */
    private String position(String queueId, String socketId) {
        List<String> in = members.get(queueId);
        int index = in == null ? -1 : in.indexOf(socketId);
        return index < 0 ? "0" : (index + 1) + "/" + in.size();
    }

    /** One route through the points: a leg per pair, an encoded line and its bounds. */
    private static JsonArray route(List<double[]> points, double kmPerHour) {
        JsonObject route = new JsonObject(), line = new JsonObject(), bounds = new JsonObject();
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        double south = 90, west = 180, north = -90, east = -180;
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            south = Math.min(south, p[0]); north = Math.max(north, p[0]); west = Math.min(west, p[1]); east = Math.max(east, p[1]);
            if (i == 0) continue;
            long distance = Math.round(meters(points.get(i - 1), p));
            JsonObject leg = new JsonObject();
            // Each leg has only the numeric "value" for distance (metres) and duration (seconds),
            // with no "text", steps or start and end locations, all of which Google's Directions
            // legs include.
            leg.add("distance", value(distance));
            leg.add("duration", value(Math.round(distance * 3.6 / kmPerHour)));
            legs.add(leg);
        }
        line.addProperty("points", encode(points));
        bounds.add("northeast", latLng(north, east));
        bounds.add("southwest", latLng(south, west));
        route.add("legs", legs);
        route.add("overview_polyline", line);
        route.add("bounds", bounds);
        routes.add(route);
        return routes;
    }

    /** The encoded-polyline form of the points (1e-5 degrees, zig-zag, 5-bit groups). */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    /** A seed place as a geocode / place-details result. */
    private static JsonObject result(JsonObject place) {
        JsonObject result = new JsonObject(), geometry = new JsonObject();
        result.addProperty("place_id", text(place, "place_id"));
        result.addProperty("name", text(place, "name"));
        result.addProperty("formatted_address", text(place, "address"));
        result.addProperty("vicinity", text(place, "city"));
        geometry.add("location", latLng(at(place)[0], at(place)[1]));
        result.add("geometry", geometry);
        JsonArray components = new JsonArray();
        components.add(component(text(place, "zip"), text(place, "zip"), "postal_code"));
        components.add(component(text(place, "city"), text(place, "city"), "locality"));
        components.add(component(text(place, "country"), text(place, "country"), "country"));
        result.add("address_components", components);
        return result;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject component = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(type);
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        component.add("types", types);
        return component;
    }

    private JsonObject place(String id) {
        for (JsonElement p : places) if (id.equals(text(p.getAsJsonObject(), "place_id"))) return p.getAsJsonObject();
        return null;
    }

    private JsonObject queue(String id) {
        for (JsonElement q : queues) if (q.getAsJsonObject().get("_id").getAsString().equals(id)) return q.getAsJsonObject();
        return null;
    }

    private JsonObject nearest(double[] at, double within) {
        JsonObject best = null;
        for (JsonElement p : places) {
            if (meters(at, at(p.getAsJsonObject())) <= within && (best == null || meters(at, at(p.getAsJsonObject())) < meters(at, at(best)))) best = p.getAsJsonObject();
        }
        return best;
    }

    /** [lat, lng] of an object's "geo" [lng, lat]. */
    private static double[] at(JsonObject o) {
        JsonArray geo = o.getAsJsonArray("geo");
        return new double[]{geo.get(1).getAsDouble(), geo.get(0).getAsDouble()};
    }

    /** [lat, lng] of "lat,lng", or null when it is not one. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static JsonObject value(long v) {
        JsonObject o = new JsonObject();
        o.addProperty("value", v);
        return o;
    }

    private static String first(Map<String, String[]> query, String key, String otherwise) {
        String[] values = query.get(key);
        return values != null && values.length > 0 ? values[0] : otherwise;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
