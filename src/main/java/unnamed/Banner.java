/*
 * Holds one banner record read from JSON by Gson, with each field bound to a JSON key through
 * @SerializedName. The raw strings in action and applyTo are turned into enums on demand:
 * getAction1 and getApply pass them to each enum's static Companion.fromString. Matching is exact,
 * case-sensitive text comparison. An unknown action gives null, while an unknown apply target
 * falls back to HOME.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Banner implements Serializable {
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * A boxed Boolean, so a missing activate key leaves null rather than false.
     */
    @Expose
    @SerializedName("activate")
    private Boolean activate;
    @Expose
    @SerializedName("fleetId")
    private String fleetId;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("applyTo")
    private String applyTo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("viewType")
    private String viewType;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("actionContent")
    private String actionContent;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Boolean getActivate() {
        return this.activate;
    }

    public final void setActivate(Boolean activate) {
        this.activate = activate;
    }

    public final String getFleetId() {
        return this.fleetId;
    }

    public final void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getApplyTo() {
        return this.applyTo;
    }

    public final void setApplyTo(String applyTo) {
        this.applyTo = applyTo;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getViewType() {
        return this.viewType;
    }

    public final void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getActionContent() {
        return this.actionContent;
    }

    public final void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    /**
     * Never returns null. For example, "Other view" gives OTHER, while null, "Home" or "other
     * view" all give HOME.
     */
    public final Banner.ApplyTarget getApply() {
        return Banner.ApplyTarget.Companion.fromString(this.applyTo);
    }

    /**
     * Returns null when action is null or is not one of the three exact phrases, so callers must
     * handle a null ActionType.
     */
    public final Banner.ActionType getAction1() {
        return Banner.ActionType.Companion.fromString(this.action);
    }

    public enum ActionType {
        PHONE,
        WEB_SITE,
        MAIL_TO;

        /**
         * Static holder created at class initialization, so fromString is reached without creating
         * any instance.
         */
        public static final Banner.ActionType.ActionTypeCompanion Companion = new Banner.ActionType.ActionTypeCompanion((DefaultConstructorMarker) null);

        public static final class ActionTypeCompanion {
            private ActionTypeCompanion() {
            }

            public final Banner.ActionType fromString(String value) {
                if (value != null) {
                    // Each case only narrows the value by hash. The equals call below confirms the
                    // exact text, because different strings can share a hash.
                    switch (value.hashCode()) {
                        case -1857183473:
                            // Only this exact text maps to PHONE; "make a call" or text with extra
                            // spaces falls through to null.
                            if (value.equals("Make a call")) {
                                return Banner.ActionType.PHONE;
                            }
                            // A hash match with different text leaves the switch and returns null.
                            break;
                        case -1599008927:
                            if (value.equals("Send an email")) {
                                return Banner.ActionType.MAIL_TO;
                            }
                            break;
                        case -514760772:
                            if (value.equals("Link to website")) {
                                return Banner.ActionType.WEB_SITE;
                            }
                    }
                }

                // Reached for a null value, a hash with no case, or text that failed its equals
                // check.
                return null;
            }

            /**
             * The marker argument is ignored; this only delegates to the private constructor.
             */
            public ActionTypeCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public enum ApplyTarget {
        HOME,
        OTHER;

        public static final Banner.ApplyTarget.ApplyTargetCompanion Companion = new Banner.ApplyTarget.ApplyTargetCompanion((DefaultConstructorMarker) null);

        public static final class ApplyTargetCompanion {
            private ApplyTargetCompanion() {
            }

            public final Banner.ApplyTarget fromString(String value) {
                // Set to 1 only on an exact "Other view" match, and 0 otherwise; the ternary then
                // picks OTHER or HOME.
                byte isOther;
                if (value != null) {
                    switch (value.hashCode()) {
                        case 1753117141:
                            // Text whose hash matches but whose content differs breaks out of the
                            // switch and ends as HOME.
                            if (!value.equals("Other view")) {
                                break;
                            }

                            isOther = 1;
                            return isOther != 0 ? Banner.ApplyTarget.OTHER : Banner.ApplyTarget.HOME;
                    }
                }

                // Reached for a null value, any other hash, or a hash collision that failed
                // equals.
                isOther = 0;
                return isOther != 0 ? Banner.ApplyTarget.OTHER : Banner.ApplyTarget.HOME;
            }

            public ApplyTargetCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
