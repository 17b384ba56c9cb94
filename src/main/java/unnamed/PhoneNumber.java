/*
 * Holds a phone number as a country, a local number, a full string and a country code. countryCode
 * starts as an empty string rather than null, while the other three stay null unless they are
 * passed in.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneNumber implements Serializable {
    private String country;
    private String countryCode;
    private String full;
    private String number;

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getFull() {
        return this.full;
    }

    public final void setFull(String full) {
        this.full = full;
    }

    /**
     * Sets only the full string, so country and number stay null; UserInfo.getPhoneFormat gets
     * such an object when it builds one from a raw phone string.
     */
    public PhoneNumber(String full) {
        this.countryCode = "";
        this.full = full;
    }

    public PhoneNumber(String country, String number, String full, String countryCode) {
        this.countryCode = "";
        this.country = country;
        this.number = number;
        this.full = full;
        this.countryCode = countryCode;
    }

    // Bit 3 of the mask replaces the country code with an empty default
    public PhoneNumber(String country, String number, String full, String countryCode, int mask, DefaultConstructorMarker marker) {
        this(country, number, full, (mask & 8) != 0 ? "" : countryCode);
    }
}
