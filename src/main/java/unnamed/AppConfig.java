/*
 * Builds an app configuration reply from JSON with a hand-written Gson deserializer.
 * AppConfigDeserializer.parse takes a copy of the incoming object and strips the sections it
 * handles itself. Gson then fills the plain fields from that copy, and the stripped sections go
 * through their own parsers and are attached with setters. Flags from the top-level object and
 * from fleetInfo are merged into one FleetInfo, so readers get them through getFleetInfo and not
 * from the raw JSON. The integer constants are not read inside this class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.json.JSONException;

/**
 * app configuration
 *
 */
public final class AppConfig extends BaseResponse {

    /**
     * Result codes. The values skip 13 and 15, so compare against these names and not against a
     * numeric range.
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
     * Single shared instance of the Companion class, which has no state and no methods.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Filled only through setOperation, because the "operation" key is removed before the Gson
     * pass.
     */
    private Operation operation;
    /**
     * Filled by Gson from an "info" key. It is separate from userInfo, which parse sets from
     * "userInfo".
     */
    private UserInfo info;
    private RVSSetting rvsSetting;
    private String currentRev;
    /**
     * Read only by isDriver. Gson fills it from "loginPw".
     */
    private LoginInfo loginPw;
    private String packageId;
    private ArrayList<String> whatIsNew;
    private String tokenMapProvider;
    private String imagesUrl;
    private String mapUrl;
    private String msg;

    /**
     * Built in parse from "fleetInfo", then enriched with values taken from other top-level keys
     * such as addBannerAdsPegasus, driverDeposit, fleetFare, maskedPhoneNumber and transports.
     */
    private FleetInfo fleetInfo;

    /**
     * Filled from the "listVTConfig" key. A "vehicleTypes" key is stripped before the Gson pass,
     * so a reply that carries only "vehicleTypes" leaves this null.
     */
    private List<VehicleSettings> vehicleTypes;

    private UserInfo userInfo;

    /**
     * Decoded through CurrenciesTypeToken so that the elements come out as CurrencyInfo objects.
     */
    private List<CurrencyInfo> currenciesCompleted;

    private ReferralResponse referral;

    private ReferralInfo referralInfo;

    private SmsMarketing smsMarketing;

    private BankingSetting bankingInfo;

    private WalletSetting driverCashWallet;

    public final void setOperation(final Operation operation) {
        this.operation = operation;
    }

    public final FleetInfo getFleetInfo() {
        return this.fleetInfo;
    }

    public final void setFleetInfo(final FleetInfo fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public final List<VehicleSettings> getVehicleTypes() {
        return this.vehicleTypes;
    }

    public final void setVehicleTypes(final List<VehicleSettings> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final List<CurrencyInfo> getCurrenciesCompleted() {
        return this.currenciesCompleted;
    }

    public final void setCurrenciesCompleted(final List<CurrencyInfo> currenciesCompleted) {
        this.currenciesCompleted = currenciesCompleted;
    }

    public final ReferralResponse getReferral() {
        return this.referral;
    }

    public final void setReferral(final ReferralResponse referral) {
        this.referral = referral;
    }

    public final ReferralInfo getReferralInfo() {
        return this.referralInfo;
    }

    public final void setReferralInfo(final ReferralInfo referralInfo) {
        this.referralInfo = referralInfo;
    }

    public final SmsMarketing getSmsMarketing() {
        return this.smsMarketing;
    }

    public final void setSmsMarketing(final SmsMarketing smsMarketing) {
        this.smsMarketing = smsMarketing;
    }

    public final BankingSetting getBankingInfo() {
        return this.bankingInfo;
    }

    public final void setBankingInfo(final BankingSetting bankingInfo) {
        this.bankingInfo = bankingInfo;
    }

    public final WalletSetting getDriverCashWallet() {
        return this.driverCashWallet;
    }

    public final void setDriverCashWallet(final WalletSetting driverCashWallet) {
        this.driverCashWallet = driverCashWallet;
    }

    /**
     * A raw JsonDeserializer whose deserialize hands every call straight to parse.
     */
    public static final class AppConfigDeserializer implements JsonDeserializer {
        public AppConfigDeserializer() {
        }

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            return this.parse(jsonElement, type, jsonDeserializationContext);
        }

        /**
         * The "operation", "fleetInfo" and "userInfo" entries are read without a presence check.
         * If one is missing, get returns null and the following call throws NullPointerException.
         * Every other section is optional and leaves its field at the Gson result when absent. The
         * type and context arguments are not used.
         */
        public AppConfig parse(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            // The status part (returnCode, msg, currentRev, loginPw, tokenMapProvider ...) maps field by
            // field; the sections parsed by hand below are left out of that pass.
            final JsonObject jsonObject = json.getAsJsonObject();
            // Works on a copy so the removals below leave jsonObject intact, because the rest of
            // the method still reads those sections from it.
            JsonObject status = jsonObject.deepCopy();
            for (String section : new String[]{"operation", "fleetInfo", "userInfo", "vehicleTypes", "currenciesCompleted",
                    "referral", "referralInfo", "smsMarketing", "bankingInfo", "driverCashWallet"}) {
                status.remove(section);
            }
            // A new Gson has no custom adapters registered, so this call decodes the plain fields
            // without coming back into parse.
            AppConfig config = new Gson().fromJson(status, AppConfig.class);
            String operationJson = jsonObject.get("operation").toString();
            final Operation operation = Operation.Companion.fromJson3(operationJson);
            final JsonObject obFleetInfo = jsonObject.getAsJsonObject("fleetInfo");
            FleetInfo.FleetInfoParser fleetInfoParser = FleetInfo.Companion;
            String fleetInfoJson = obFleetInfo.toString();
            FleetInfo fleetInfo = fleetInfoParser.parse(fleetInfoJson);
            // The fee is taken from fleetDeduction only when that key exists. Otherwise FleetInfo
            // keeps whatever its own parser set.
            if (obFleetInfo.has("fleetDeduction")) {
                JsonObject f = obFleetInfo.getAsJsonObject("fleetDeduction");
                fleetInfo.setTransactionFee(f);
            }

            Boolean enabled;
            // Each of the two flags becomes false when its key is missing inside generalSetting.
            // When generalSetting itself is absent, neither setter runs and FleetInfo keeps its
            // parsed values.
            if (obFleetInfo.has("generalSetting")) {
                JsonObject generalSetting = obFleetInfo.getAsJsonObject("generalSetting");
               if (generalSetting.has("switchMapProvider")) {
                   JsonElement e = generalSetting.get("switchMapProvider");
                   enabled = e.getAsBoolean();
               } else {
                   enabled = false;
               }
               fleetInfo.setSwitchMap(enabled);

                if (generalSetting.has("showPromo")) {
                    JsonElement j = generalSetting.get("showPromo");
                    enabled = j.getAsBoolean();
                } else {
                    enabled = false;
                }
                fleetInfo.setShowPromo(enabled);

            }

            // Reuses the parsed GeneralSetting when there is one, so the banner flag is added to
            // it and does not replace it. A new GeneralSetting is made only when fleetInfo had
            // none.
            FleetInfo.GeneralSetting g;
            //permission add banner Ads
            if(fleetInfo.getGeneralSetting() == null) {
                g = new FleetInfo.GeneralSetting();
            }else {
                g = fleetInfo.getGeneralSetting();
            }
            // This flag is read from the top level of the reply, not from fleetInfo. It becomes
            // false when the key is absent.
            if (jsonObject.has("addBannerAdsPegasus")) {
                JsonElement j = jsonObject.get("addBannerAdsPegasus");
                enabled = j.getAsBoolean();
            } else {
                enabled = false;
            }
            g.setAddBannerAds(enabled);
            fleetInfo.setGeneralSetting(g);

            //re-open app
            if(obFleetInfo.has("forceToReopen")){
                // forceOpen is set only when forceToReopen.android exists. The value is applied
                // only when present, so a missing "value" leaves FleetInfo's earlier number in
                // place. A non-numeric value makes getAsInt throw.
                JsonObject forceToReOpen = obFleetInfo.getAsJsonObject("forceToReopen");
                if(forceToReOpen.has("android")){
                    JsonObject android = forceToReOpen.getAsJsonObject("android");
                    if(android.has("enable")){
                        JsonElement j = android.get("enable");
                        enabled = j.getAsBoolean();
                    }else{
                        enabled = false;
                    }
                    fleetInfo.setForceOpen(enabled);
                    if(android.has("value")){
                        JsonElement j = android.get("value");
                        fleetInfo.setForceOpenValue(j.getAsInt());
                    }
                }
            }

            //stripe
            String publicKey = null;
            // publicKey is reset to null before each lookup, so a missing publicKey or
            // publicKeyQUp sets that FleetInfo value to null. Without a stripe block, neither
            // setter runs.
            if(obFleetInfo.has("stripe")){
                JsonObject stripe = obFleetInfo.getAsJsonObject("stripe");

                if(stripe.has("publicKey")){
                    JsonElement j = stripe.get("publicKey");
                    publicKey = j.getAsString();
                }
                fleetInfo.setPublicKey(publicKey);

                //second Stripe key from fleetInfo
                publicKey = null;
                if(stripe.has("publicKeyQUp")){
                    JsonElement j = stripe.get("publicKeyQUp");
                    publicKey = j.getAsString();
                }

                fleetInfo.setPublicKeyQUp(publicKey);
            }

            //google key
            if(obFleetInfo.has("googleKey")){
                JsonObject goodgleKey = obFleetInfo.getAsJsonObject("googleKey");
                if(goodgleKey.has("source")) {
                    JsonElement j = goodgleKey.get("source");
                    // The key is applied whenever a "key" entry exists, whatever the source; a
                    // block without one is skipped. Without a "source" entry, the Google key is never set.
                    if(goodgleKey.has("key")) {
                        JsonElement k = goodgleKey.get("key");
                        String googleKey = k.getAsString();
                        fleetInfo.setGoogleApiKey(googleKey);
                    }
                }
            }

            try {
                // keeps the catch clause legal for the checked JSONException
                if (false) {
                    throw (JSONException) null;
                }
                // The whole deposit object is stored on FleetInfo. minimumByCurrencies is also
                // parsed into a list of MoneyAmount entries when present.
                if (jsonObject.has("driverDeposit")) {
                    final JsonObject obDriverDeposit = jsonObject.getAsJsonObject("driverDeposit");
                    fleetInfo.setDriverDeposit(obDriverDeposit);

                    if(obDriverDeposit.has("minimumByCurrencies")) {
                        MoneyAmount.MoneyAmountCompanion moneyAmountCompanion = MoneyAmount.Companion;
                        String minimumJson = obDriverDeposit.get("minimumByCurrencies").toString();
                        List<MoneyAmount> listMinimumByCurrency = moneyAmountCompanion.parse(minimumJson);
                        fleetInfo.setMinimumByCurrencies(listMinimumByCurrency);
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed, so parsing goes on with the remaining sections.
                e.printStackTrace();
            }

            // Only fleetFare.noShow is used; other keys under fleetFare are ignored here.
            if (jsonObject.has("fleetFare")) {
                final JsonObject fleetFareObject = jsonObject.getAsJsonObject("fleetFare");
                if(fleetFareObject.has("noShow")) {
                    NoShow.NoShowCompanion noShowCompanion = NoShow.Companion;
                    String noShowJson = fleetFareObject.get("noShow").toString();
                    NoShow noShow = noShowCompanion.fromJson(noShowJson);
                    fleetInfo.setNoShow(noShow);
                }
            }

            //masked phone number
            if(jsonObject.has("maskedPhoneNumber")){
                JsonElement jsonElement = jsonObject.get("maskedPhoneNumber");
                // Only a non-empty array is used, and only its first element is kept. For example,
                // ["a","b"] stores "a", while a plain string under this key is ignored.
                if(jsonElement instanceof JsonArray){
                    JsonArray phones = (JsonArray)jsonElement;
                    if(phones.size() > 0){
                        JsonElement e = phones.get(0);
                        fleetInfo.setMaskedPhoneNumber(e.getAsString());
                    }
                }
            }

            // A throwaway VehicleSettings instance converts the raw element into the list.
            if (jsonObject.has("listVTConfig")) {
                final VehicleSettings vehicleSettings = new VehicleSettings();
                final JsonElement e = jsonObject.get("listVTConfig");
                config.setVehicleTypes(vehicleSettings.get(e));
            }
            if (jsonObject.has("smsMarketing")) {
                final SmsMarketing.SmsMarketingCompanion smsMarketingCompanion = SmsMarketing.Companion;
                final String s = jsonObject.get("smsMarketing").toString();
                config.setSmsMarketing(smsMarketingCompanion.fromJson(s));
            }

            if (jsonObject.has("bankingInfo")) {
                final BankingSetting.BankingSettingParser bankingSettingParser = BankingSetting.Companion;
                final String s = jsonObject.get("bankingInfo").toString();
                config.setBankingInfo(bankingSettingParser.parse(s));
            }

            if(jsonObject.has("driverCashWallet")){
                final WalletSetting.WalletSettingParser walletSettingParser = WalletSetting.Companion;
                final String s = jsonObject.get("driverCashWallet").toString();
                config.setDriverCashWallet(walletSettingParser.parse(s));
            }

            if (jsonObject.has("referral")) {
                final JsonElement e = jsonObject.get("referral");
                // An explicit JSON null is skipped, which leaves referral null instead of passing
                // the text "null" to fromJson. referralInfo is handled the same way below.
                if (!e.isJsonNull()) {
                    final ReferralResponse.ReferralResponseCompanion referralResponseCompanion = ReferralResponse.Companion;
                    final String s = jsonObject.get("referral").toString();
                    config.setReferral(referralResponseCompanion.fromJson(s));
                }
            }
            if (jsonObject.has("referralInfo")) {
                final JsonElement e = jsonObject.get("referralInfo");
                if (!e.isJsonNull()) {
                    final ReferralInfo.ReferralInfoCompanion referralInfoCompanion = ReferralInfo.Companion;
                    final String s = jsonObject.get("referralInfo").toString();
                    config.setReferralInfo(referralInfoCompanion.fromJson(s));
                }
            }

            if (jsonObject.has("currenciesCompleted")) {
                // The type token makes Gson build CurrencyInfo elements rather than generic maps.
                config.setCurrenciesCompleted((List)(new Gson()).fromJson(jsonObject.get("currenciesCompleted"), (new CurrenciesTypeToken()).getType()));
            }

            if(jsonObject.has("transports")) {
                JsonElement e = jsonObject.get("transports");
                // When "transports" is present it must be an object, because getAsJsonObject
                // throws IllegalStateException otherwise.
                final JsonObject transports = e.getAsJsonObject();
                if (transports.has("accept")) {
                    JsonElement t = transports.get("accept");
                    fleetInfo.setAccept(t.getAsString());
                }
            }

            final UserInfo.UserInfoCompanion userInfoCompanion = UserInfo.Companion;
            // userInfo is required. A missing key fails here with NullPointerException after all
            // the earlier sections have already been parsed.
            String userInfoJson = jsonObject.get("userInfo").toString();
            config.setUserInfo(userInfoCompanion.fromJson(userInfoJson));
            // fleetInfo and operation are attached last, after every optional section has changed
            // fleetInfo. The Gson pass never saw them, so these setters are the only thing that
            // fills them.
            config.setFleetInfo(fleetInfo);
            config.setOperation(operation);
            return config;
        }
    }

    /**
     * The subclass keeps the generic type List<? extends CurrencyInfo> available at runtime, which
     * Gson needs to build the element objects.
     */
    private static final class CurrenciesTypeToken extends TypeToken<List<? extends CurrencyInfo>> {
        CurrenciesTypeToken() {
        }
    }

    public final UserInfo getInfo() {
        return info;
    }

    public final RVSSetting getRvsSetting() {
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

    public final Operation getOperation() {
        return operation;
    }


    /**
     * Returns false when loginPw is absent; otherwise returns the "driver" flag of that object.
     */
    public final boolean isDriver() {
        LoginInfo loginPw = this.loginPw;
        return (loginPw != null ? loginPw.isDriver() : false);
    }


    /**
     * Inner class filled by Gson, with the JSON key "driver" mapped onto isDriver by
     * SerializedName.
     */
    final class LoginInfo implements Serializable {
        @SerializedName("driver")
        private boolean isDriver;

        public LoginInfo() {
        }

        public final boolean isDriver() {
            return isDriver;
        }
    }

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
