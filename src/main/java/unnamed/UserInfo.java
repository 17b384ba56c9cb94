/*
 * Holds a user's account and device data and turns it into a login request. getUserLogin reads the
 * phone format, user name, password, fleet id, device token and IMEI and passes them to the
 * Companion's buildUserLoginJson. That method returns an org.json object that carries either a
 * phone block or a username, plus fixed app fields. The Companion also parses a UserInfo from JSON
 * with Gson. getPhoneFormat never returns null, because it falls back to a number built from the
 * raw phone string.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements Serializable {
    public static final UserInfoCompanion Companion;
    private boolean agreement;
    private String avatar;
    private String deviceToken;
    private String dispatch;
    private String dispatchv2;
    private DriverProfile driverInfo;
    private String driver_signup;
    private String email;
    private String firstName;
    private String fleetId;
    private String imei;
    private String lastName;
    private Integer locationMode;
    private String map;
    private String password;
    private String phone;
    /**
     * Null until it is set or parsed from JSON; getPhoneFormat never writes its fallback back into
     * this field.
     */
    private PhoneNumber phoneFormat;
    private String report;
    private String userId;
    private String userName;
    /**
     * Starts at -1; because the field is boxed, a setter call can replace it with null.
     */
    private Integer gender = Integer.valueOf(-1);

    public final void setPhoneFormat(PhoneNumber phoneNumber) {
        this.phoneFormat = phoneNumber;
    }

    // Falls back to a number built from the raw phone string when no format is stored
    public final PhoneNumber getPhoneFormat() {
        PhoneNumber phoneFormat = this.phoneFormat;
        if (phoneFormat == null) {
            // Built from phone alone, so only full is set and number and country are null; a new
            // object is made on every call.
            phoneFormat = new PhoneNumber(this.phone);
        }
        return phoneFormat;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final String getFleetId() {
        return this.fleetId;
    }

    public final void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getDispatch() {
        return this.dispatch;
    }

    public final String getDispatchv2() {
        return this.dispatchv2;
    }

    public final void setDispatchv2(String dispatchv2) {
        this.dispatchv2 = dispatchv2;
    }

    public final String getMap() {
        return this.map;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getImei() {
        return this.imei;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final boolean getAgreement() {
        return this.agreement;
    }

    public final void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public final DriverProfile getDriverInfo() {
        return this.driverInfo;
    }

    public final void setDriverInfo(DriverProfile driverProfile) {
        this.driverInfo = driverProfile;
    }

    public final String getReport() {
        return this.report;
    }

    public final void setReport(String report) {
        this.report = report;
    }

    public final String getDriver_signup() {
        return this.driver_signup;
    }

    public final void setDriver_signup(String driver_signup) {
        this.driver_signup = driver_signup;
    }

    public final Integer getLocationMode() {
        return this.locationMode;
    }

    public final void setLocationMode(Integer locationMode) {
        this.locationMode = locationMode;
    }

    public final JSONObject getUserLogin(boolean loginByUsername, Context context) throws JSONException {
        // Takes number and country from getPhoneFormat; when no format is stored, both come out
        // null.
        return Companion.buildUserLoginJson(context, loginByUsername, getPhoneFormat() != null ? getPhoneFormat().getNumber() : null, getPhoneFormat() != null ? getPhoneFormat().getCountry() : null, this.userName, this.password, this.fleetId, this.deviceToken, this.imei);
    }

    public static final class UserInfoCompanion {
        private UserInfoCompanion() {
        }

        public final UserInfo fromJson(String data) {
            // UserInfo has an implicit no-argument constructor, so Gson runs the field
            // initializers and gender stays -1 when the JSON has no gender field.
            Object fromJson = new Gson().fromJson(data, UserInfo.class);
            return (UserInfo) fromJson;
        }

        public final JSONObject buildUserLoginJson(Context context, boolean loginByUsername, String phoneNumber, String phoneCountry, String userName, String password, String fleetId, String deviceToken, String imei) throws JSONException {
            JSONObject obj = new JSONObject();
            // With loginByUsername false, the request identifies the user by a nested phone
            // object; with true, it uses the username only and ignores the phone values.
            if (!loginByUsername) {
                JSONObject phoneObj = new JSONObject();
                // org.json's put removes the key when the value is null, so a null country or
                // number is left out; with no stored phone format, the phone object ends up as {}.
                phoneObj.put("country", phoneCountry);
                phoneObj.put("number", phoneNumber);
                obj.put("phone", phoneObj);
            } else {
                obj.put("username", userName);
            }
            // The same null rule applies here: a null password, fleet id or device token is left
            // out of the request rather than sent as null.
            obj.put("password", password);
            obj.put("fleetId", fleetId);
            obj.put("deviceToken", deviceToken);
            // The fields that follow are fixed strings describing the app and platform, and they
            // are the same on every call.
            obj.put("appType", "driver");
            obj.put("platform", "android");
            obj.put("rv", "4.6.4404");
            obj.put("appName", "example_d");
            obj.put("packageId", "com.example.driver");
            // Without a usable IMEI the device's own identifier is sent instead
            boolean imeiMissing = (imei == null || imei.length() == 0) || kotlin.text.StringsKt.equals(imei, "unknown", true);
            obj.put("ime", imeiMissing ? DeviceUtils.getUniqueDeviceId(context) : imei);
            return obj;
        }

        public UserInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new UserInfoCompanion(null);
    }
}
