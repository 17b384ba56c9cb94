/*
 * Describes one referred user: ids for the referee and the user, the referee's name, and two dates
 * kept as plain strings with no parsing or format check. Every field has a getter and a setter and
 * may be null. ReferralPage holds a list of these.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Referee implements Serializable {
    private String createdDate;
    private String firstBookingDate;
    private String refereeId;
    private String refereeName;
    private String userId;

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getFirstBookingDate() {
        return this.firstBookingDate;
    }

    public final String getRefereeId() {
        return this.refereeId;
    }

    public final String getRefereeName() {
        return this.refereeName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setFirstBookingDate(String firstBookingDate) {
        this.firstBookingDate = firstBookingDate;
    }

    public final void setRefereeId(String refereeId) {
        this.refereeId = refereeId;
    }

    public final void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The parameter order is refereeId, firstBookingDate, refereeName, userId, createdDate, which
     * differs from the order the fields are declared in, so positional callers must follow this
     * order.
     */
    public Referee(String refereeId, String firstBookingDate, String refereeName, String userId, String createdDate) {
        this.refereeId = refereeId;
        this.firstBookingDate = firstBookingDate;
        this.refereeName = refereeName;
        this.userId = userId;
        this.createdDate = createdDate;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public Referee(String refereeId, String firstBookingDate, String refereeName, String userId, String createdDate, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) sets firstBookingDate and refereeName to null and
        // keeps the other three arguments as passed.
        this((mask & 1) != 0 ? null : refereeId, (mask & 2) != 0 ? null : firstBookingDate, (mask & 4) != 0 ? null : refereeName, (mask & 8) != 0 ? null : userId, (mask & 16) != 0 ? null : createdDate);
    }

    public Referee() {
        // Mask 31 sets all five low bits, so every field starts as null.
        this(null, null, null, null, null, 31, null);
    }
}
