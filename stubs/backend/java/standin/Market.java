/*
 * Part of the stand-in backend (see Backend): the marketplace (open bookings of the seed's "marketplace" by pickup zone
 * and day, each accepted once) and intercity (the seed's "intercity" routes, seat offers that become trips, a trip's
 * detail and its start) of jobs 14 and 15. Days are "inDays" after today (the stand-in's local time, as the app's);
 * accepted bookings and offered or started trips are kept for the life of the stand-in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

/**
 * Serves marketplace and intercity calls from the seed and keeps accepted booking ids and trips
 * (seeded ones added at construction, offered ones later) in memory; http and socket return null
 * for anything they do not handle.
 */
final class Market {
    /** A refusal the dispatch server sends as HTTP 400 with {error, code, details}. */
    static final class Refusal {
        final JsonObject body = new JsonObject();

        Refusal(String code) {
            body.addProperty("error", code);
            body.addProperty("code", code);
            body.addProperty("details", code);
        }
    }

    private final JsonObject market, intercity;
    private final Set<String> accepted = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> trips = new ConcurrentHashMap<>();

    Market(JsonObject seed) {
        market = seed.has("marketplace") ? seed.getAsJsonObject("marketplace") : new JsonObject();
        intercity = seed.has("intercity") ? seed.getAsJsonObject("intercity") : new JsonObject();
        if (intercity.has("trips")) {
            for (JsonElement t : intercity.getAsJsonArray("trips")) {
                JsonObject seeded = t.getAsJsonObject();
                trip(seeded.get("tripId").getAsString(), route(seeded.get("routeId").getAsString()), seeded.get("routeNumber").getAsInt(),
                        local("yyyy-MM-dd").format(day(seeded.get("inDays").getAsInt())), seeded.get("time").getAsString()).add("bookings", seeded.get("bookings"));
            }
        }
    }

    /** The reply to an HTTP call, a Refusal, or null when it is not one of these. */
    Object http(String method, String path, JsonObject in, UnaryOperator<String> query) {
        if (path.equals("/api/v3/marketplace/filter_setting")) {
            JsonObject zones = new JsonObject();
            zones.add("value", market.getAsJsonArray("zones"));
            JsonObject reply = ok();
            reply.add("zones", zones);
            return reply;
        }
        if (path.equals("/api/v3/marketplace/get_bookings")) {
            String zones = in.has("zoneIds") ? in.get("zoneIds").toString() : "[]";
            JsonArray list = new JsonArray();
            for (JsonElement b : market.getAsJsonArray("bookings")) {
                JsonObject booking = booking(b.getAsJsonObject());
                String when = local("yyyy-MM-dd HH:mm:ss").format(day(b.getAsJsonObject().get("inDays").getAsInt()));
                String zone = booking.getAsJsonObject("request").getAsJsonObject("pickup").get("zoneId").getAsString();
                if (!accepted.contains(booking.get("bookId").getAsString()) && zones.contains("\"" + zone + "\"")
                        && when.compareTo(in.get("from").getAsString()) >= 0 && when.compareTo(in.get("to").getAsString()) <= 0) list.add(booking);
            }
            JsonObject reply = ok();
            reply.add("list", list);
            return reply;
        }
        if (path.equals("/api/v3/marketplace/accept_booking")) {
            String bookId = in.get("bookId").getAsString();
            boolean open = false;
            for (JsonElement b : market.getAsJsonArray("bookings")) open |= b.getAsJsonObject().get("bookId").getAsString().equals(bookId);
            JsonObject reply = new JsonObject();
            reply.addProperty("returnCode", open && accepted.add(bookId) ? 200 : 301);
            return reply;
        }
        if (path.equals("/api/v3/intercity/routes")) {
            JsonArray page = new JsonArray();
            JsonArray routes = intercity.getAsJsonArray("routes");
            for (int i = (Integer.parseInt(query.apply("page")) - 1) * 10; i >= 0 && i < routes.size() && page.size() < 10; i++) {
                JsonObject route = routes.get(i).getAsJsonObject(), detail = new JsonObject();
                for (String key : new String[]{"routeId", "name", "zoneId", "firstLocation", "secondLocation"}) detail.add(key, route.get(key));
                detail.addProperty("routeNumber", 1);
                detail.add("distance", route.getAsJsonObject("setting").get("distance"));
                detail.add("duration", route.getAsJsonObject("setting").get("duration"));
                detail.add("pricePerSeat", route.getAsJsonObject("setting").get("pricePerSeat"));
                page.add(detail);
            }
            return page;
        }
        if (path.startsWith("/api/v3/intercity/routes/")) {
            JsonObject route = route(path.substring(path.lastIndexOf('/') + 1));
            if (route == null) return new Refusal("RouteNotFound");
            return routeConfig(route, Integer.parseInt(query.apply("routeNumber")));
        }
        if (path.equals("/api/v3/intercity/trips") && method.equals("POST")) return offer(in);
        if (path.startsWith("/api/v3/intercity/trips/")) {
            JsonObject trip = trips.get(path.substring(path.lastIndexOf('/') + 1));
            return trip == null ? new Refusal("TripNotFound") : trip;
        }
        return null;
    }

    /** The reply to a socket event, or null when it is not one of these. */
    Object socket(String event, JsonObject in) {
        if (!event.equals("startTripIntercity")) return null;
        JsonObject trip = trips.get(in.has("tripId") ? in.get("tripId").getAsString() : "");
        JsonObject reply = new JsonObject();
        if (trip == null || !trip.get("status").getAsString().equals("confirmed")) {
            reply.addProperty("code", 0);
            reply.add("info", new Refusal("TripInvalid").body);
        } else {
            trip.addProperty("status", "started");
            reply.addProperty("code", 1);
            reply.add("res", trip);
        }
        return reply;
    }

    /** A seat offer: the route's slot on that day becomes the driver's trip, unless the day, time or slot is refused. */
    private Object offer(JsonObject in) {
        JsonObject route = route(in.get("routeId").getAsString());
        if (route == null) return new Refusal("RouteNotFound");
        String date = in.get("date").getAsString(), time = in.get("time").getAsString();
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || date.compareTo(local("yyyy-MM-dd").format(day(0))) < 0) return new Refusal("DepartureDateInvalid");
        if (!times(route).contains(time)) return new Refusal("DepartureTimeInvalid");
        for (JsonObject trip : trips.values()) {
            if (trip.get("route").getAsString().equals(route.get("routeId").getAsString()) && trip.get("date").getAsString().equals(date)
                    && trip.get("time").getAsString().equals(time)) return new Refusal("OverLapTrip");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "Success");
        reply.add("trip", trip("T-" + (trips.size() + 1), route, in.get("routeNumber").getAsInt(), date, time));
        return reply;
    }

    private JsonObject trip(String tripId, JsonObject route, int routeNumber, String date, String time) {
        JsonObject trip = new JsonObject();
        trip.addProperty("tripId", tripId);
        trip.addProperty("route", route.get("routeId").getAsString());
        trip.addProperty("routeNumber", routeNumber);
        JsonObject from = route.getAsJsonObject(routeNumber == 1 ? "firstLocation" : "secondLocation");
        JsonObject to = route.getAsJsonObject(routeNumber == 1 ? "secondLocation" : "firstLocation");
        trip.add("routeFromZoneName", from.get("name"));
        trip.add("routeToZoneName", to.get("name"));
        trip.add("routeFromZoneId", from.get("zoneId"));
        trip.add("routeToZoneId", to.get("zoneId"));
        trip.addProperty("status", "confirmed");
        trip.addProperty("date", date);
        trip.addProperty("time", time);
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            trip.addProperty("startTime", iso.format(local("yyyy-MM-dd HH:mm").parse(date + " " + time)));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        JsonObject estimate = new JsonObject();
        for (String key : new String[]{"distance", "duration", "durationUnit"}) estimate.add(key, route.getAsJsonObject("setting").get(key));
        trip.add("estimate", estimate);
        int seats = route.get("seats").getAsInt();
        trip.addProperty("seats", seats);
        trip.addProperty("bookedSeats", 0);
        trip.addProperty("availableSeats", seats);
        trip.add("bookings", new JsonArray());
        trips.put(tripId, trip);
        return trip;
    }

    /** RouteConfig: both ends, the route's setting for every day of the week, and per day the seats already offered per time. */
    private JsonObject routeConfig(JsonObject route, int routeNumber) {
        JsonObject config = new JsonObject(), setting = new JsonObject(), departure = new JsonObject();
        for (String key : new String[]{"routeId", "name", "zoneId", "firstLocation", "secondLocation", "pricePerSeat"}) config.add(key, route.get(key));
        JsonObject seeded = route.getAsJsonObject("setting");
        for (String key : new String[]{"distance", "duration", "durationUnit", "pricePerSeat"}) setting.add(key, seeded.get(key));
        config.add("pricePerSeat", seeded.get("pricePerSeat"));
        JsonArray schedules = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("dayOfWeek", d);
            schedule.add("times", seeded.get("times"));
            schedules.add(schedule);
        }
        setting.add("schedules", schedules);
        config.addProperty("routeNumber", routeNumber);
        config.addProperty("routeTwoEnable", false);
        config.add("routeOneSetting", setting);
        config.add("routeTwoSetting", setting);
        for (JsonObject trip : trips.values()) {
            if (!trip.get("route").getAsString().equals(route.get("routeId").getAsString())) continue;
            String date = trip.get("date").getAsString(), time = trip.get("time").getAsString();
            if (!departure.has(date)) departure.add(date, new JsonObject());
            String key = Base64.getEncoder().encodeToString((Integer.parseInt(time.substring(0, 2)) + ":" + time.substring(3)).getBytes());
            departure.getAsJsonObject(date).addProperty(key, trip.get("availableSeats").getAsInt());
        }
        config.add("departure", departure);
        return config;
    }

    /** The route's departure times as the app sends them ("08:00"). */
    private static String times(JsonObject route) {
        StringBuilder times = new StringBuilder();
        for (JsonElement t : route.getAsJsonObject("setting").getAsJsonArray("times")) {
            times.append(String.format(Locale.US, "%02d:%02d ", t.getAsJsonObject().get("hour").getAsInt(), t.getAsJsonObject().get("minute").getAsInt()));
        }
        return times.toString();
    }

    private JsonObject route(String routeId) {
        for (JsonElement r : intercity.getAsJsonArray("routes")) {
            if (r.getAsJsonObject().get("routeId").getAsString().equals(routeId)) return r.getAsJsonObject();
        }
        return null;
    }

    /** A seeded booking with its pickup time: noon, "inDays" after today. */
    private static JsonObject booking(JsonObject seeded) {
        JsonObject booking = seeded.deepCopy();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        booking.getAsJsonObject("request").addProperty("pickUpTime", iso.format(day(booking.remove("inDays").getAsInt())));
        booking.addProperty("status", "pending");
        return booking;
    }

    /** Noon of the day that many days after today, local time. */
    private static Date day(int inDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, inDays);
        return calendar.getTime();
    }

    private static SimpleDateFormat local(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", 200);
        return reply;
    }
}
