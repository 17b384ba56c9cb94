package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * app configuration
 *
 */
public final class AppConfig extends BaseResponse {

    /**
     * Status codes; each must stay distinct. No constant uses 13 or 15.
     */
    public static final int SERVER_UNAVAILABLE = 0;
    public static final int SUCCESSFUL = 1;
    public static final int VERIFY_CODE = 2;
    public static final int INVALID_VERIFY_CODE = 3;
    public static final int NOT_OPERATION = 4;
    public static final int INVALID_PHONE_NUMBER = 5;
    public static final int SERVER_MAINTENANCE = 6;
    public static final int NEW_APP_RELEASE = 7;
    public static final int USER_INACTIVATED = 8;
    public static final int AUTO_VERIFY_CODE = 9;
    public static final int MS_SERVER = 10;
    public static final int INPUT_PASSWORD = 11;
    public static final int FLEET_INACTIVE = 12;
    public static final int CHANGE_SERVER = 14;
    public static final int RELOAD_USER = 16;
    public static final int ACCOUNT_DELETED = 17;
    public static final int NO_PASSWORD_IN_PARAMS = 18;
    /**
     * Holds no state and exposes nothing.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * These fields have getters only; nothing in this class assigns them.
     */
    private Booking2 operation;
    private UserInfo info;
    private RvsSetting rvsSetting;
    private String currentRev;
    private LoginInfo loginPw;
    private String packageId;
    private ArrayList<String> whatIsNew;
    private String tokenMapProvider;
    private String imagesUrl;
    private String mapUrl;
    private String msg;

    public final UserInfo getInfo() {
        return info;
    }

    public final RvsSetting getRvsSetting() {
        return rvsSetting;
    }

    public final String getCurrentRev() {
        return currentRev;
    }

    public final String getPackageId() {
        return packageId;
    }

    public final ArrayList<String> getWhatIsNew() {
        return whatIsNew;
    }

    public final String getImagesUrl() {
        return imagesUrl;
    }

    public final String getMapUrl() {
        return mapUrl;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getTokenMapProvider() {
        return tokenMapProvider;
    }

    public final Booking2 getOperation() {
        return operation;
    }


    /**
     * Returns false when loginPw is null, so a missing login block reads as not a driver.
     */
    public final boolean isDriver() {
        LoginInfo loginPw = this.loginPw;
        return (loginPw != null ? loginPw.isDriver() : false);
    }


    final class LoginInfo implements Serializable {
        /**
         * The JSON key "driver" maps to this field.
         */
        @SerializedName("driver")
        private boolean isDriver;

        public LoginInfo() {
        }

        public final boolean isDriver() {
            return isDriver;
        }
    }

    /**
     * Declares no methods.
     */
    public interface Callback {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
