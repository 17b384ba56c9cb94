/*
 * Part of the stand-in backend (see Backend): the report server's reports and the dispatch server's wallet, card,
 * withdrawal and banking calls (jobs 16-24). It computes its replies from the seed's "tickets" (finished trips of the
 * driver, dated "daysAgo" days before today), "settlements", "deposits", "cashHistory", "cards" and "wallet", and keeps
 * what the app changes (balances, cards, bank profile) for the life of the stand-in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import static standin.Backend.entry;
import static standin.Backend.slice;

final class Money {
    private final JsonObject seed;
    private final JsonObject wallet;
    private final JsonArray cards, deposits, cashHistory;
    private final JsonObject withdrawnToday = new JsonObject(), walletPayments = new JsonObject();

    Money(JsonObject seed) {
        this.seed = seed;
        wallet = seed.has("wallet") ? seed.getAsJsonObject("wallet").deepCopy() : new JsonObject();
        cards = array("cards");
        deposits = array("deposits");
        cashHistory = array("cashHistory");
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** The reply to an HTTP call, or null when it is not one of these. */
    Object http(String path, JsonObject in, String url) {
        // The e-wallet's page: paid at once, it sends the payer back to the dispatch server's return URL.
        if (path.startsWith("/3ds/") && walletPayments.has(path.substring(5))) return URI.create(url + "/3ds-return/" + path.substring(5));
        JsonObject criteria = in.has("criteria") ? in.getAsJsonObject("criteria") : new JsonObject();
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "get-report-settlement": return ok(earnings(tickets(in.get("startDate").getAsString(), in.get("endDate").getAsString(), 0)));
            case "list-tickets-by-driver-and-status": return page(tickets("", "~", 0), in.get("page").getAsInt(), in.get("size").getAsInt());
            case "list-tickets-by-driver": {
                JsonArray tickets = tickets(criteria.get("startDate").getAsString(), criteria.get("endDate").getAsString(), criteria.get("paymentType").getAsInt());
                JsonObject total = sums(tickets);
                total.addProperty("size", tickets.size());
                total.addProperty("totalReceipts", tickets.size());
                JsonObject response = new JsonObject();
                response.add("ticket", tickets);
                response.add("total", total);
                return ok(response);
            }
            case "get-settlement-history": {
                JsonArray all = settlements();
                JsonObject response = new JsonObject();
                response.add("settlement", slice(all, in.get("from").getAsInt(), in.get("size").getAsInt()));
                JsonObject total = new JsonObject();
                total.addProperty("totalAmount", sum(all, "paidAmount"));
                total.addProperty("totalTransaction", sum(all, "totalTransaction"));
                total.addProperty("totalDispatch", sum(all, "totalDispatch"));
                response.add("total", total);
                return ok(response);
            }
            case "driver-deposit-mobile": {
                JsonObject reply = new JsonObject();
                reply.add("list", slice(deposits, in.get("from").getAsInt(), in.get("size").getAsInt()));
                return reply;
            }
            case "transaction-history": {
                String types = criteria.get("transactionType").toString();
                JsonArray chosen = new JsonArray();
                for (JsonElement e : cashHistory) {
                    if (types.contains("\"all\"") || types.contains("\"" + e.getAsJsonObject().get("type").getAsString() + "\"")) chosen.add(e);
                }
                JsonObject reply = page(chosen, in.get("from").getAsInt(), in.get("size").getAsInt());
                reply.add("list", reply.remove("response"));
                return reply;
            }
            case "get_wallet_info": return ok(wallet);
            case "withdrawal_request": return withdraw(in.get("amount").getAsDouble(), in.get("destination").getAsString());
            case "topup_by_wallet": {
                // First the e-wallet's page to pay on (another host); then, sent back the return URL that page led to, the top-up.
                String data3ds = in.get("data3ds").getAsString(), id = data3ds.substring(data3ds.lastIndexOf('/') + 1);
                JsonObject response = new JsonObject();
                if (data3ds.isEmpty()) {
                    id = UUID.randomUUID().toString();
                    walletPayments.add(id, in.get("amount"));
                    response.addProperty("3ds_url", url.replace("127.0.0.1", "localhost") + "/3ds/" + id);
                    response.addProperty("type", "link");
                } else if (!data3ds.startsWith(url + "/3ds-return/") || walletPayments.remove(id) == null) {
                    return code(406);
                } else {
                    JsonObject balance = wallet.getAsJsonObject("creditWallet").getAsJsonObject("creditWallet");
                    balance.addProperty("value", balance.get("value").getAsDouble() + in.get("amount").getAsDouble());
                }
                return ok(response);
            }
            case "check_stripe_ACHToken": {
                JsonObject response = new JsonObject();
                response.add("bankInfo", wallet.has("bankInfo") ? wallet.get("bankInfo") : new JsonObject());
                response.add("isVerified", bank().get("isVerified"));
                return ok(response);
            }
            case "update_bank_profile": {
                wallet.add("bankInfo", in);
                bank().addProperty("isVerified", true);
                bank().add("accountName", in.get("accountName"));
                bank().add("bankNumber", in.get("bankNumber"));
                JsonObject response = new JsonObject();
                response.addProperty("isBankVerified", true);
                return ok(response);
            }
            case "remove_bank_profile": {
                wallet.remove("bankInfo");
                wallet.add("bankAccount", new JsonObject());
                bank().addProperty("isVerified", false);
                return ok(new JsonObject());
            }
            case "gateway_file_id": {
                JsonObject response = new JsonObject();
                response.addProperty("fileId", "file_" + UUID.randomUUID());
                return ok(response);
            }
            default: return null;
        }
    }

    /** The reply to a socket event, or null when it is not one of these. */
    Object socket(String event, JsonObject in) {
        switch (event) {
            case "getListCard": {
                JsonObject reply = seed.has("cardSettings") ? seed.getAsJsonObject("cardSettings").deepCopy() : new JsonObject();
                reply.add("data", cards);
                return reply;
            }
            case "createCreditToken": {
                String number = in.get("cardNumber").getAsString();
                JsonObject card = new JsonObject();
                card.addProperty("_id", UUID.randomUUID().toString());
                card.addProperty("localToken", UUID.randomUUID().toString());
                card.addProperty("cardMask", "XXXXXXXXXXXX" + number.substring(number.length() - 4));
                card.add("cardHolder", in.get("cardHolder"));
                card.add("expiredDate", in.get("expiredDate"));
                card.addProperty("cardType", number.startsWith("4") ? "Visa" : "MasterCard");
                card.addProperty("gateway", "Stripe");
                cards.add(card);
                return ok(card);
            }
            case "deleteListCreditToken": {
                for (JsonElement gone : in.getAsJsonArray("listCard")) {
                    for (int i = cards.size() - 1; i >= 0; i--) {
                        if (cards.get(i).getAsJsonObject().get("localToken").equals(gone.getAsJsonObject().get("localToken"))) cards.remove(i);
                    }
                }
                return ok(new JsonObject());
            }
            case "topupDriverBalance": {
                JsonObject card = null;
                for (JsonElement c : cards) if (c.getAsJsonObject().get("localToken").equals(in.get("localToken"))) card = c.getAsJsonObject();
                if (card == null) return code(476);
                double amount = in.get("amount").getAsDouble();
                JsonObject credit = wallet.getAsJsonObject("creditWallet");
                if (amount < credit.getAsJsonObject("minimum").get("value").getAsDouble()
                        || amount > credit.getAsJsonObject("maximum").get("value").getAsDouble()) return code(406);
                JsonObject balance = credit.getAsJsonObject("creditWallet");
                balance.addProperty("value", balance.get("value").getAsDouble() + amount);
                prepend(deposits, entry("reason", card.get("cardMask").getAsString(), "amount", amount, "type", 0, "currency", balance.get("currencyISO").getAsString(),
                        "dateAndTime", format(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
                return ok(balance);
            }
            default: return null;
        }
    }

    /** A withdrawal from the cash wallet: 486/487 under the minimum, 485 over the balance, 489/490 over the day's maximum. */
    private JsonObject withdraw(double amount, String destination) {
        boolean toBank = "bankAccount".equals(destination);
        JsonObject cash = wallet.getAsJsonObject("cashWallet");
        JsonObject balance = cash.getAsJsonObject("cashWallet");
        JsonObject rule = cash.getAsJsonObject(toBank ? "bankTransfer" : "creditTransfer");
        double today = withdrawnToday.has(destination) ? withdrawnToday.get(destination).getAsDouble() : 0;
        double maxPerDay = rule.get("maxPerDay").getAsDouble();
        if (amount < rule.getAsJsonObject("minimum").get("value").getAsDouble()) return code(toBank ? 486 : 487);
        if (amount > balance.get("availableBalance").getAsDouble()) return code(485);
        if (today + amount > maxPerDay) {
            JsonObject reply = code(toBank ? 489 : 490);
            reply.add("response", entry("currencyISO", balance.get("currencyISO").getAsString(), "maxPerDay", maxPerDay));
            return reply;
        }
        withdrawnToday.addProperty(destination, today + amount);
        for (String key : new String[]{"currentBalance", "availableBalance"}) balance.addProperty(key, balance.get(key).getAsDouble() - amount);
        if (!toBank) {
            JsonObject credit = wallet.getAsJsonObject("creditWallet").getAsJsonObject("creditWallet");
            credit.addProperty("value", credit.get("value").getAsDouble() + amount);
        }
        // The amount as a figure and, for the bank, the account's last digits: the app writes the sign and the '*' itself.
        JsonObject row = entry("type", destination, "amount", amount, "currencyISO", balance.get("currencyISO").getAsString(),
                "date", format(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        if (toBank) {
            String number = bank().get("bankNumber").getAsString();
            row.addProperty("receiverAccount", number.substring(Math.max(0, number.length() - 4)));
        }
        prepend(cashHistory, row);
        return ok(entry("currencyISO", balance.get("currencyISO").getAsString(), "maxPerDay", maxPerDay));
    }

    private static void prepend(JsonArray list, JsonElement first) {
        list.add(first);
        for (int i = list.size() - 1; i > 0; i--) list.set(i, list.get(i - 1));
        list.set(0, first);
    }

    private JsonObject bank() {
        if (!wallet.has("bankAccount")) wallet.add("bankAccount", new JsonObject());
        return wallet.getAsJsonObject("bankAccount");
    }

    /**
     * The seed's tickets finished between the two local times ("yyyy-MM-dd HH:mm:ss"), of one payment type (0: all),
     * newest first, each dated: completedTime/pickupTime (UTC, ISO) at noon "daysAgo" days before today.
     */
    private JsonArray tickets(String from, String to, int paymentType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array("tickets")) {
            JsonObject t = e.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -t.remove("daysAgo").getAsInt());
            day.set(Calendar.HOUR_OF_DAY, 12);
            day.set(Calendar.MINUTE, 0);
            String local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime());
            if (local.compareTo(from) < 0 || local.compareTo(to) > 0) continue;
            if (paymentType != 0 && t.get("paymentType").getAsInt() != paymentType) continue;
            t.addProperty("completedTime", format(day.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            t.addProperty("pickupTime", t.get("completedTime").getAsString());
            t.addProperty("weekday", (day.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            out.add(t);
        }
        return out;
    }

    /** One settlement per past week, newest first: seed "settlements" {weeks, paidAmount, totalTransaction, totalDispatch}, a cent more each week back. */
    private JsonArray settlements() {
        JsonObject rule = seed.getAsJsonObject("settlements");
        JsonArray out = new JsonArray();
        Calendar end = Calendar.getInstance();
        for (int i = 0; i < rule.get("weeks").getAsInt(); i++) {
            end.add(Calendar.DAY_OF_MONTH, -7);
            Date to = end.getTime();
            end.add(Calendar.DAY_OF_MONTH, -6);
            JsonObject s = entry("id", "S" + (i + 1), "paidAmount", rule.get("paidAmount").getAsDouble() + i / 100.0,
                    "totalTransaction", rule.get("totalTransaction").getAsInt(), "totalDispatch", rule.get("totalDispatch").getAsInt(),
                    "rangeFrom", format(end.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "rangeTo", format(to, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    "settledDate", format(to, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            end.add(Calendar.DAY_OF_MONTH, 6);
            out.add(s);
        }
        return out;
    }

    /** The earnings summary of some tickets: sums of their amounts, and the net earning of each weekday, Monday first. */
    private static JsonObject earnings(JsonArray tickets) {
        JsonObject sums = sums(tickets);
        JsonObject summary = new JsonObject();
        summary.addProperty("totalRides", tickets.size());
        summary.add("ridePayments", sums.get("ridePayment"));
        for (String key : new String[]{"tip", "grossEarning", "tipAfterCompleted", "netEarning", "transactionFee", "driverDeduction"}) summary.add(key, sums.get(key));
        summary.add("totalEarning", sums.get("netEarning"));
        summary.add("totalCash", sums.get("cash"));
        JsonArray week = new JsonArray();
        for (int d = 0; d < 7; d++) {
            double net = 0;
            for (JsonElement t : tickets) if (t.getAsJsonObject().get("weekday").getAsInt() == d) net += t.getAsJsonObject().get("netEarning").getAsDouble();
            week.add(entry("totalEarning", net));
        }
        summary.add("statistics", week);
        return summary;
    }

    /** Sums of every amount the tickets carry (0 for an amount none carries). */
    private static JsonObject sums(JsonArray tickets) {
        JsonObject sums = new JsonObject();
        for (String key : new String[]{"fare", "tip", "ridePayment", "grossEarning", "tipAfterCompleted", "netEarning", "transactionFee",
                "driverDeduction", "subTotal", "tax", "total", "totalFare", "cash", "promoAmount", "airportSurcharge", "comm", "deductions",
                "distanceTour", "heavyTraffic", "meetDriverFee", "otherFees", "partnerCommission", "rushHour", "serviceFee",
                "surchargeParameter", "techFee", "tollFee"}) {
            sums.addProperty(key, sum(tickets, key));
        }
        return sums;
    }

    private static double sum(JsonArray items, String key) {
        double sum = 0;
        for (JsonElement e : items) if (e.getAsJsonObject().has(key)) sum += e.getAsJsonObject().get(key).getAsDouble();
        return Math.round(sum * 100) / 100.0;
    }

    private static JsonObject page(JsonArray all, int from, int size) {
        JsonObject reply = ok(slice(all, from, size));
        reply.addProperty("total", all.size());
        return reply;
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject reply = code(200);
        reply.add("response", response);
        return reply;
    }

    private static JsonObject code(int returnCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", returnCode);
        return reply;
    }

    private static String format(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
