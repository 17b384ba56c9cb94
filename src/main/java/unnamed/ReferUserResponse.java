/*
 * Wraps referred-user details and offers null-tolerant shortcuts to the phone's number and
 * country. getNumber and getCountry each walk from info to phone, return null as soon as either is
 * missing, and otherwise delegate to PhoneNumber.
 */
package unnamed;

import java.io.Serializable;

public final class ReferUserResponse extends BaseResponse {
    private UserDetails info;

    /**
     * Static nested class, so it can be created without a ReferUserResponse instance.
     */
    public static final class UserDetails implements Serializable {
        private String fleetId;
        private PhoneNumber phone;
        private String userId;

        public final PhoneNumber getPhone() {
            return this.phone;
        }

        public final void setPhone(PhoneNumber phone) {
            this.phone = phone;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final String getFleetId() {
            return this.fleetId;
        }

        public final void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }
    }

    public final UserDetails getInfo() {
        return this.info;
    }

    public final void setInfo(UserDetails info) {
        this.info = info;
    }

    /**
     * The assignment to phone runs only when userDetails is non-null, because || stops at the
     * first true test; with info set but phone null, the result is null.
     */
    public final String getNumber() {
        PhoneNumber phone;
        UserDetails userDetails = this.info;
        if (userDetails == null || (phone = userDetails.getPhone()) == null) {
            return null;
        }
        return phone.getNumber();
    }

    /**
     * Uses the same null handling as getNumber, written as nested ifs: null when info or its phone
     * is null, otherwise the phone's country.
     */
    public final String getCountry() {
        UserDetails userDetails = this.info;
        if (userDetails != null) {
            PhoneNumber phone = userDetails.getPhone();
            if (phone != null) {
                return phone.getCountry();
            }
            return null;
        }
        return null;
    }
}
