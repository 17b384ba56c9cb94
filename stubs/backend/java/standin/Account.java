/*
 * Part of the stand-in backend (see Backend): the driver's account calls (jobs 25-33): referral code, history and
 * earnings, emergency contacts, inbox, documents, vehicles and password. Replies are computed from what the app sent
 * and the seed's "drivers" (referralCode, password), "referees", "referralEarnings" (dated "daysAgo" days before
 * today), "emergencyContacts", "inbox", "documents" and "cars"; what the app changes is kept for the stand-in's life.
 * An avatar the app uploads is served at the path it is given.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.Backend.entry;
import static standin.Backend.slice;
import static standin.Backend.string;

final class Account {
    private final JsonObject seed;
    private final JsonArray contacts, inbox;
    /** Avatar path -> the PNG the app uploaded. */
    private final Map<String, byte[]> avatars = new java.util.concurrent.ConcurrentHashMap<>();

    Account(JsonObject seed) {
        this.seed = seed.deepCopy();
        contacts = array("emergencyContacts");
        inbox = array("inbox");
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** An HTTP reply: a JsonElement (status 200) or a Map with "status" 400 and the error; null when not one of these. */
    Object http(String path, JsonObject in, String query, String userId) {
        JsonObject driver = driver(userId);
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "edit_code": {
                String code = in.get("code").getAsString();
                if (driver.has("referralEdited")) return error("CodeUpdatedAlready");
                for (JsonElement d : array("drivers")) {
                    if (d != driver && code.equalsIgnoreCase(string(d.getAsJsonObject(), "referralCode"))) return error("CodeAlreadyExists");
                }
                driver.addProperty("referralCode", code);
                driver.addProperty("referralEdited", true);
                return entry("code", code);
            }
            case "edited_code":
                driver.addProperty("referralEdited", true);
                return entry("code", string(driver, "referralCode"), "edited", true);
            case "referral_social": {
                Map<String, String> q = new java.util.HashMap<>();
                for (String pair : query.split("&")) q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                return entry("socialMedia", entry("sendReferralsCodeSubject", "Ride with " + q.get("fleetId"),
                        "sendReferralsCode", "Sign up with code " + q.get("referral_code") + " and get promo " + q.get("promo")));
            }
            case "get_histories": {
                JsonArray mine = new JsonArray();
                int active = 0;
                for (JsonElement r : array("referees")) {
                    if (!userId.equals(string(r.getAsJsonObject(), "referrerId"))) continue;
                    mine.add(r);
                    if (r.getAsJsonObject().has("firstBookingDate")) active++;
                }
                int skip = in.get("skip").getAsInt(), limit = in.get("limit").getAsInt();
                return entry("total", mine.size(), "skip", skip, "limit", limit, "activeReferees", active, "list", slice(mine, skip, limit));
            }
            case "referral-earning": {
                JsonObject c = in.getAsJsonObject("criteria");
                if (driverOfFleet(in.get("fleetId").getAsString(), c.get("code").getAsString()) == null) return entry("returnCode", 405);
                JsonArray rows = new JsonArray();
                double sub = 0, earned = 0;
                for (JsonElement e : array("referralEarnings")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, -t.remove("daysAgo").getAsInt());
                    day.set(Calendar.HOUR_OF_DAY, 12);
                    String local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime());
                    if (local.compareTo(c.get("startDate").getAsString()) < 0 || local.compareTo(c.get("endDate").getAsString()) > 0
                            || !c.get("code").getAsString().equalsIgnoreCase(string(t, "code"))
                            || !c.get("currency").getAsString().equals(string(t, "currencyISO"))) continue;
                    t.addProperty("date", local);
                    rows.add(t);
                    sub += t.get("subTotal").getAsDouble();
                    earned += t.get("referralEarning").getAsDouble();
                }
                JsonObject total = entry("size", rows.size(), "totalBookings", rows.size(), "subTotal", sub, "referralEarning", earned, "totalAmount", earned);
                return entry("returnCode", 200, "response", entry("ticket", slice(rows, in.get("from").getAsInt(), in.get("size").getAsInt()), "total", total));
            }
            case "get_contacts": {
                JsonArray mine = new JsonArray();
                for (JsonElement e : contacts) if (userId.equals(string(e.getAsJsonObject(), "userId"))) mine.add(e);
                return entry("returnCode", 200, "response", mine);
            }
            case "add_contact":
            case "update_contact": {
                JsonObject phone = in.getAsJsonObject("phone");
                try {
                    PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                    if (!util.isValidNumber(util.parse(string(phone, "full"), string(phone, "country")))) return error("PhoneFormatInvalid");
                } catch (NumberParseException e) {
                    return error("PhoneFormatInvalid");
                }
                for (JsonElement e : contacts) {
                    JsonObject other = e.getAsJsonObject();
                    if (userId.equals(string(other, "userId")) && !other.get("_id").equals(in.get("_id"))
                            && string(phone, "full").equals(string(other.getAsJsonObject("phone"), "full"))) return error("PhoneAlreadyExists");
                }
                JsonObject contact = in.has("_id") ? contact(string(in, "_id")) : new JsonObject();
                if (contact == null) return error("ContactNotFound");
                if (!in.has("_id")) {
                    contact.addProperty("_id", UUID.randomUUID().toString());
                    contact.addProperty("userId", userId);
                    contacts.add(contact);
                }
                for (String key : new String[] {"phone", "name", "autoAlert"}) contact.add(key, in.get(key));
                return entry("returnCode", 200, "response", contact);
            }
            case "remove_contact":
                return contacts.remove(contact(string(in, "_id"))) ? entry("returnCode", 200) : error("ContactNotFound");
            case "get-inbox-app": {
                JsonArray mine = new JsonArray();
                for (JsonElement e : inbox) {
                    if (in.getAsJsonObject("criteria").get("userId").getAsString().equals(string(e.getAsJsonObject(), "userId"))) mine.add(e);
                }
                return entry("list", slice(mine, in.get("from").getAsInt(), in.get("size").getAsInt()));
            }
            default:
                byte[] image = avatars.get(path);
                if (image != null) return image;
                if (!path.contains("/api/v1/object/InboxContent/")) return null;
                for (JsonElement e : inbox) {
                    JsonObject item = e.getAsJsonObject();
                    if (path.endsWith("/" + string(item, "contentId"))) {
                        return entry("subject", string(item, "subject"), "inboxContent", string(item, "content"),
                                "inboxContentId", string(item, "contentId"), "createdDate", string(item, "createdDate"));
                    }
                }
                return Map.of("status", 404, "error", "not_found", "code", "NotFound");
        }
    }

    /** The path of the avatar the driver uploaded, or null. */
    String avatar(String userId) {
        return string(driver(userId), "avatar");
    }

    /** A socket reply, or null when it is not one of these. */
    Object socket(String event, JsonElement in, String userId) {
        JsonObject driver = driver(userId);
        switch (event) {
            case "readInbox":
                for (JsonElement e : inbox) {
                    if (string(e.getAsJsonObject(), "_id").equals(string(in.getAsJsonObject(), "id"))) e.getAsJsonObject().addProperty("isRead", true);
                }
                int unread = 0;
                for (JsonElement e : inbox) if (string(e.getAsJsonObject(), "userId").equals(userId) && !e.getAsJsonObject().get("isRead").getAsBoolean()) unread++;
                return unread;
            case "deleteListInbox": {
                JsonArray ids = in.getAsJsonObject().getAsJsonArray("listInbox");
                for (int i = inbox.size() - 1; i >= 0; i--) if (ids.contains(inbox.get(i).getAsJsonObject().get("_id"))) inbox.remove(i);
                return entry("returnCode", 1);
            }
            case "get_documents": {
                JsonArray out = new JsonArray();
                for (JsonElement e : array("documents")) {
                    if (string(e.getAsJsonObject(), "driverType").equals(string(in.getAsJsonObject(), "driverType"))) out.add(e);
                }
                return out;
            }
            case "getCars": {
                JsonArray out = new JsonArray();
                for (JsonElement e : array("cars")) {
                    JsonObject car = e.getAsJsonObject().deepCopy();
                    car.addProperty("isDefault", string(car, "_id").equals(string(driver, "vehicleId")));
                    out.add(car);
                }
                return out;
            }
            case "setVehicle":
                for (JsonElement e : array("cars")) {
                    if (string(e.getAsJsonObject(), "_id").equals(in.getAsString())) {
                        driver.addProperty("vehicleId", in.getAsString());
                        JsonObject car = e.getAsJsonObject();
                        return entry("code", 1, "vehicle", entry("vehicleId", string(car, "_id"), "plateNumber", string(car, "plateNumber"), "vhcId", string(car, "vhcId")));
                    }
                }
                return entry("code", 0);
            case "changePassword": {
                JsonObject p = in.getAsJsonObject();
                if (!string(p, "currentPassword").equals(string(driver, "password"))) return entry("code", "0");
                driver.addProperty("password", string(p, "newPassword"));
                return entry("code", "1");
            }
            case "editProfile": { // a new avatar (Base64 PNG): stored as the driver's, its path sent back
                String avatar = string(in.getAsJsonObject(), "avatar");
                if (avatar == null || avatar.isEmpty()) return entry("returnCode", 406);
                driver.addProperty("avatar", "/avatars/" + string(driver, "userId") + ".png");
                avatars.put(string(driver, "avatar"), java.util.Base64.getMimeDecoder().decode(avatar));
                return entry("returnCode", 200, "response", entry("avatar", string(driver, "avatar")));
            }
            default:
                return null;
        }
    }

    private JsonObject driver(String userId) {
        for (JsonElement d : array("drivers")) if (string(d.getAsJsonObject(), "userId").equals(userId)) return d.getAsJsonObject();
        return array("drivers").get(0).getAsJsonObject();
    }

    private JsonObject driverOfFleet(String fleetId, String code) {
        for (JsonElement d : array("drivers")) {
            JsonObject o = d.getAsJsonObject();
            if (fleetId.equals(string(o, "fleetId")) && code.equalsIgnoreCase(string(o, "referralCode"))) return o;
        }
        return null;
    }

    private JsonObject contact(String id) {
        for (JsonElement e : contacts) if (string(e.getAsJsonObject(), "_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static Map<String, Object> error(String code) {
        return Map.of("status", 400, "error", code, "code", code, "details", code);
    }
}
