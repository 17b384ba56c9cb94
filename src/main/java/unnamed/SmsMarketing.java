/*
 * Holds SMS marketing settings as two strings: a passenger SMS trigger and a marketing phone
 * number. The Companion parses a JSON string with a new Gson on each call. Because a no-argument
 * constructor exists, Gson uses it, and any field missing from the JSON stays null.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmsMarketing implements Serializable {
    public static final SmsMarketingCompanion Companion;
    private String passengerSMSTrigger;
    private String smsMarketingPhoneNumber;

    public final String getPassengerSMSTrigger() {
        return this.passengerSMSTrigger;
    }

    public final String getSmsMarketingPhoneNumber() {
        return this.smsMarketingPhoneNumber;
    }

    public final void setPassengerSMSTrigger(String passengerSMSTrigger) {
        this.passengerSMSTrigger = passengerSMSTrigger;
    }

    public final void setSmsMarketingPhoneNumber(String smsMarketingPhoneNumber) {
        this.smsMarketingPhoneNumber = smsMarketingPhoneNumber;
    }

    public SmsMarketing(String passengerSMSTrigger, String smsMarketingPhoneNumber) {
        this.passengerSMSTrigger = passengerSMSTrigger;
        this.smsMarketingPhoneNumber = smsMarketingPhoneNumber;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public SmsMarketing(String passengerSMSTrigger, String smsMarketingPhoneNumber, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : passengerSMSTrigger, (mask & 2) != 0 ? null : smsMarketingPhoneNumber);
    }

    public SmsMarketing() {
        // Mask 3 covers both arguments, so both fields start as null, the same as a plain Java
        // default.
        this(null, null, 3, null);
    }

    public static final class SmsMarketingCompanion {
        private SmsMarketingCompanion() {
        }

        public SmsMarketingCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final SmsMarketing fromJson(String data) {
            Object fromJson = new Gson().fromJson(data, SmsMarketing.class);
            // The cast cannot fail because Gson was asked for SmsMarketing.class; the result is
            // null when the input string is null or empty.
            return (SmsMarketing) fromJson;
        }
    }

    static {
        Companion = new SmsMarketingCompanion(null);
    }
}
