/*
 * Describes a referral program's state: whether it is active or expired, an expiry date string,
 * and the first package with its driver and passenger parts. Instances come from the Companion's
 * fromJson or from the two constructors. The class has no no-argument constructor, so when Gson
 * builds an object it does not apply the false defaults that the mask constructor supplies, and
 * fields missing from the JSON are left null.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferralResponse implements Serializable {
    public static final ReferralResponseCompanion Companion;
    private String expiryDate;
    private Participants firstPackage;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null value throws a
     * NullPointerException.
     */
    private Boolean isActive;
    private Boolean isExpired;

    public final Boolean isActive() {
        return this.isActive;
    }

    public final void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final Participants getFirstPackage() {
        return this.firstPackage;
    }

    public final Boolean isExpired() {
        return this.isExpired;
    }

    public final void setExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final void setFirstPackage(Participants participants) {
        this.firstPackage = participants;
    }

    public ReferralResponse(Boolean isActive, Participants firstPackage, String expiryDate, Boolean isExpired) {
        this.isActive = isActive;
        this.firstPackage = firstPackage;
        this.expiryDate = expiryDate;
        this.isExpired = isExpired;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public ReferralResponse(Boolean isActive, Participants firstPackage, String expiryDate, Boolean isExpired, int mask, DefaultConstructorMarker marker) {
        // For example, mask 9 (bits 1 and 8) sets isActive and isExpired to false and keeps
        // firstPackage as passed; expiryDate is always taken as passed.
        this((mask & 1) != 0 ? Boolean.valueOf(false) : isActive, (mask & 2) != 0 ? (Participants) null : firstPackage, expiryDate, (mask & 8) != 0 ? Boolean.valueOf(false) : isExpired);
    }

    public static final class ReferralResponseCompanion {
        private ReferralResponseCompanion() {
        }

        public ReferralResponseCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final ReferralResponse fromJson(String data) {
            Object fromJson = new Gson().fromJson(data, ReferralResponse.class);
            return (ReferralResponse) fromJson;
        }
    }

    static {
        Companion = new ReferralResponseCompanion(null);
    }
}
