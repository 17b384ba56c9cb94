/*
 * Holds a user's referral code and whether it has been edited. The shared Companion parses JSON
 * with Gson. Because the class has a no-argument constructor, Gson runs it, so when the JSON has
 * no edited field, edited stays false instead of null.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferralInfo implements Serializable {
    public static final ReferralInfoCompanion Companion;
    private String code;
    private Boolean edited;

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final Boolean getEdited() {
        return this.edited;
    }

    public final void setEdited(Boolean edited) {
        this.edited = edited;
    }

    public ReferralInfo(String code, Boolean edited) {
        this.code = code;
        this.edited = edited;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public ReferralInfo(String code, Boolean edited, int mask, DefaultConstructorMarker marker) {
        // edited is a boxed Boolean, so a caller who passes null with bit 2 clear still gets null.
        this((mask & 1) != 0 ? (String) null : code, (mask & 2) != 0 ? Boolean.valueOf(false) : edited);
    }

    public ReferralInfo() {
        // Mask 3 gives a null code and sets edited to Boolean false rather than null.
        this(null, null, 3, null);
    }

    public static final class ReferralInfoCompanion {
        private ReferralInfoCompanion() {
        }

        public ReferralInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final ReferralInfo fromJson(String data) {
            Object fromJson = new Gson().fromJson(data, ReferralInfo.class);
            return (ReferralInfo) fromJson;
        }
    }

    static {
        Companion = new ReferralInfoCompanion(null);
    }
}
