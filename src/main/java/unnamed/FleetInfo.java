/*
 * Holds a fleet's settings as one object tree that Gson fills from a JSON string through the
 * shared Companion parser. Each JSON key must equal a Java field name because no naming policy or
 * annotations are used, so renaming a field silently stops it from being read. Gson builds
 * FleetInfo through its implicit no-argument constructor, so absent keys leave its fields at their
 * initializers or Java defaults. Two extra methods let callers set the deposit and transaction-fee
 * flags from raw Gson JsonObjects. Getters return stored lists and nested objects directly,
 * without copies.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FleetInfo implements Serializable {
    /**
     * List fields stay null, not empty, when the JSON omits them, so readers must null-check
     * before iterating.
     */
    private List<CurrencyInfo> currencies;
    private List<LocalNotification> localNotifications;
    private List<CurrencyInfo> currenciesCompleted;
    private List<CurrencyInfo> fleetCurrencies;
    private List<MoneyAmount> minimumByCurrencies;
    private List<PaymentMethod> paymentClearanceHouses;
    private String fleetId;
    private String maskedPhoneNumber;
    private String name;
    private String phone;
    private String publicKey;
    private String publicKeyQUp;
    private String unitDistance;
    private String googleApiKey;
    /**
     * Initialized to true, so a payload without this key leaves it on. The same holds for
     * editAvatar and standInQueue, while every other boolean field of FleetInfo itself defaults to
     * false.
     */
    private boolean carHailing = true;
    private boolean driverDeposit;
    private boolean driverSettlement;
    private boolean editAvatar = true;
    /**
     * Set either by Gson from a top-level "enableTransactionFee" key or by setTransactionFee from
     * a nested "transactionFee" object; whichever runs last decides the value.
     */
    private boolean enableTransactionFee;
    private boolean format24Hour;
    private boolean hardwareMeter;
    private boolean licensePlate;
    private boolean showEnterCard;
    private boolean standInQueue = true;
    private boolean switchMap;
    /**
     * Separate from the int forceOpenValue below; nothing in this class ties the flag to that
     * number, so callers read both.
     */
    private boolean forceOpen;
    /**
     * An int, not a boolean, so the JSON must carry a number under this key. It is 0 when absent.
     */
    private int googleAddress;
    private int multipleOptions;
    private boolean showPromo;
    private boolean stopDispatchCancelByDrv;
    private boolean drvCallPaxBookConfirmReservation;

    /**
     * A double, so a fractional JSON number such as 1.5 is kept as 1.5; it is 0.0 when absent.
     */
    private double driverAppAlert;
    private int forceOpenValue;
    /**
     * An int that is 0 when absent; no bound is enforced here.
     */
    private int maximumBookAhead;
    private boolean documentMenu;
    private boolean multiGateway;
    private boolean referralActive;

    private About about;
    private Passenger passenger;
    private PaymentLimitation paymentLimitation;
    /**
     * The field name is upper case, so the JSON key must be exactly "SOS"; its accessors are
     * getSOS and setSOS.
     */
    private Sos SOS;
    private HeatMap heatMap;
    private GeneralSetting generalSetting;
    private Rounding rounding;
    private Referral referral;
    private Marketplace marketplace;
    /**
     * Starts as an empty string, so it is non-null when the key is absent; an explicit JSON null
     * still sets it to null.
     */
    private String countryCode = "";
    private String accept;

    private Arrive arrive;
    private NoShow noShow;

    public Arrive getArrive() {
        return arrive;
    }

    public void setArrive(Arrive arrive) {
        this.arrive = arrive;
    }

    public NoShow getNoShow() {
        return noShow;
    }

    public void setNoShow(NoShow noShow) {
        this.noShow = noShow;
    }

    /**
     * Returns the stored list itself and null when absent. The three CurrencyInfo lists are
     * independent fields, each read under its own key.
     */
    public List<CurrencyInfo> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrencyInfo> currencies) {
        this.currencies = currencies;
    }

    public List<LocalNotification> getLocalNotifications() {
        return localNotifications;
    }

    public void setLocalNotifications(List<LocalNotification> localNotifications) {
        this.localNotifications = localNotifications;
    }

    public List<CurrencyInfo> getCurrenciesCompleted() {
        return currenciesCompleted;
    }

    public void setCurrenciesCompleted(List<CurrencyInfo> currenciesCompleted) {
        this.currenciesCompleted = currenciesCompleted;
    }

    public List<CurrencyInfo> getFleetCurrencies() {
        return fleetCurrencies;
    }

    public void setFleetCurrencies(List<CurrencyInfo> fleetCurrencies) {
        this.fleetCurrencies = fleetCurrencies;
    }

    public List<MoneyAmount> getMinimumByCurrencies() {
        return minimumByCurrencies;
    }

    public void setMinimumByCurrencies(List<MoneyAmount> minimumByCurrencies) {
        this.minimumByCurrencies = minimumByCurrencies;
    }

    public List<PaymentMethod> getPaymentClearanceHouses() {
        return paymentClearanceHouses;
    }

    public void setPaymentClearanceHouses(List<PaymentMethod> paymentClearanceHouses) {
        this.paymentClearanceHouses = paymentClearanceHouses;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getMaskedPhoneNumber() {
        return maskedPhoneNumber;
    }

    public void setMaskedPhoneNumber(String maskedPhoneNumber) {
        this.maskedPhoneNumber = maskedPhoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKeyQUp() {
        return publicKeyQUp;
    }

    public void setPublicKeyQUp(String publicKeyQUp) {
        this.publicKeyQUp = publicKeyQUp;
    }

    public String getUnitDistance() {
        return unitDistance;
    }

    public void setUnitDistance(String unitDistance) {
        this.unitDistance = unitDistance;
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public boolean getCarHailing() {
        return carHailing;
    }

    public void setCarHailing(boolean carHailing) {
        this.carHailing = carHailing;
    }

    public boolean getDriverSettlement() {
        return driverSettlement;
    }

    public void setDriverSettlement(boolean driverSettlement) {
        this.driverSettlement = driverSettlement;
    }

    public boolean getEditAvatar() {
        return editAvatar;
    }

    public void setEditAvatar(boolean editAvatar) {
        this.editAvatar = editAvatar;
    }

    public boolean getEnableTransactionFee() {
        return enableTransactionFee;
    }

    public void setEnableTransactionFee(boolean enableTransactionFee) {
        this.enableTransactionFee = enableTransactionFee;
    }

    public boolean getFormat24Hour() {
        return format24Hour;
    }

    public void setFormat24Hour(boolean format24Hour) {
        this.format24Hour = format24Hour;
    }

    public boolean getHardwareMeter() {
        return hardwareMeter;
    }

    public void setHardwareMeter(boolean hardwareMeter) {
        this.hardwareMeter = hardwareMeter;
    }

    public boolean getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(boolean licensePlate) {
        this.licensePlate = licensePlate;
    }

    public boolean getShowEnterCard() {
        return showEnterCard;
    }

    public void setShowEnterCard(boolean showEnterCard) {
        this.showEnterCard = showEnterCard;
    }

    public boolean getStandInQueue() {
        return standInQueue;
    }

    public void setStandInQueue(boolean standInQueue) {
        this.standInQueue = standInQueue;
    }

    public boolean getSwitchMap() {
        return switchMap;
    }

    public void setSwitchMap(boolean switchMap) {
        this.switchMap = switchMap;
    }

    public boolean getForceOpen() {
        return forceOpen;
    }

    public void setForceOpen(boolean forceOpen) {
        this.forceOpen = forceOpen;
    }

    public double getDriverAppAlert() {
        return driverAppAlert;
    }

    public void setDriverAppAlert(double driverAppAlert) {
        this.driverAppAlert = driverAppAlert;
    }

    public int getGoogleAddress() {
        return googleAddress;
    }

    public void setGoogleAddress(int googleAddress) {
        this.googleAddress = googleAddress;
    }

    public int getMultipleOptions() {
        return multipleOptions;
    }

    public void setMultipleOptions(int multipleOptions) {
        this.multipleOptions = multipleOptions;
    }

    public int getForceOpenValue() {
        return forceOpenValue;
    }

    public void setForceOpenValue(int forceOpenValue) {
        this.forceOpenValue = forceOpenValue;
    }

    public int getMaximumBookAhead() {
        return maximumBookAhead;
    }

    public void setMaximumBookAhead(int maximumBookAhead) {
        this.maximumBookAhead = maximumBookAhead;
    }

    public boolean getDriverDeposit() {
        return driverDeposit;
    }

    public void setDriverDeposit(boolean driverDeposit) {
        this.driverDeposit = driverDeposit;
    }

    public boolean getShowPromo() {
        return showPromo;
    }

    public void setShowPromo(boolean showPromo) {
        this.showPromo = showPromo;
    }

    public boolean getDocumentMenu() {
        return documentMenu;
    }

    public void setDocumentMenu(boolean documentMenu) {
        this.documentMenu = documentMenu;
    }

    public boolean getMultiGateway() {
        return multiGateway;
    }

    public void setMultiGateway(boolean multiGateway) {
        this.multiGateway = multiGateway;
    }

    public boolean getReferralActive() {
        return referralActive;
    }

    public void setReferralActive(boolean referralActive) {
        this.referralActive = referralActive;
    }

    public About getAbout() {
        return about;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public PaymentLimitation getPaymentLimitation() {
        return paymentLimitation;
    }

    public void setPaymentLimitation(PaymentLimitation paymentLimitation) {
        this.paymentLimitation = paymentLimitation;
    }

    public Sos getSOS() {
        return SOS;
    }

    public void setSOS(Sos SOS) {
        this.SOS = SOS;
    }

    public HeatMap getHeatMap() {
        return heatMap;
    }

    public void setHeatMap(HeatMap heatMap) {
        this.heatMap = heatMap;
    }

    public GeneralSetting getGeneralSetting() {
        return generalSetting;
    }

    public void setGeneralSetting(GeneralSetting generalSetting) {
        this.generalSetting = generalSetting;
    }

    public Rounding getRounding() {
        return rounding;
    }

    public void setRounding(Rounding rounding) {
        this.rounding = rounding;
    }

    public Referral getReferral() {
        return referral;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }

    public Marketplace getMarketplace() {
        return marketplace;
    }

    public void setMarketplace(Marketplace marketplace) {
        this.marketplace = marketplace;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public boolean getStopDispatchCancelByDrv() {
        return stopDispatchCancelByDrv;
    }

    public void setStopDispatchCancelByDrv(boolean stopDispatchCancelByDrv) {
        this.stopDispatchCancelByDrv = stopDispatchCancelByDrv;
    }

    public boolean getDrvCallPaxBookConfirmReservation() {
        return drvCallPaxBookConfirmReservation;
    }

    public void setDrvCallPaxBookConfirmReservation(boolean drvCallPaxBookConfirmReservation) {
        this.drvCallPaxBookConfirmReservation = drvCallPaxBookConfirmReservation;
    }

    /**
     * Shared parser instance; its private constructor keeps other classes from creating more.
     */
    public static final FleetInfo.FleetInfoParser Companion = new FleetInfo.FleetInfoParser();

    // Reads the "enable" flag of a driver deposit settings object.
    public final void setDriverDeposit(JsonObject object) {
        // Overloads the boolean setter. The object must contain an "enable" member, because get
        // returns null for a missing key and getAsBoolean on that null throws. For example,
        // {"enable":true} sets the flag to true.
        JsonElement element = object.get("enable");
        boolean enabled = element.getAsBoolean();
        this.driverDeposit = enabled;
    }

    // Enabled only when a "transactionFee" object is present and its "enable" flag is set.
    public final void setTransactionFee(JsonObject jsonObject) {
        boolean enabled;
        // Checks for the key first, so a payload without "transactionFee" turns the flag off
        // instead of failing. When the key is present, it must be a JSON object holding "enable",
        // or getAsJsonObject or getAsBoolean throws. For example,
        // {"transactionFee":{"enable":true}} gives true and {} gives false.
        if (jsonObject.has("transactionFee")) {
            JsonElement element = jsonObject.getAsJsonObject("transactionFee").get("enable");
            enabled = element.getAsBoolean();
        } else {
            enabled = false;
        }
        // Always assigned, so a call can turn a previously true flag back to false.
        this.enableTransactionFee = enabled;
    }

    public static final class FleetInfoParser {
        public final FleetInfo parse(String data) {
            // Uses a fresh default Gson per call; a null input returns null, and malformed JSON
            // throws a JsonSyntaxException.
            Object fleetInfo = (new Gson()).fromJson(data, FleetInfo.class);
            return (FleetInfo) fleetInfo;
        }

        private FleetInfoParser() {
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing FleetInfo; it only wraps
     * the driver contact block.
     */
    public final class About implements Serializable {
        private FleetInfo.About.AboutContact driver;

        public final FleetInfo.About.AboutContact getDriver() {
            return driver;
        }

        public final void setDriver(FleetInfo.About.AboutContact driver) {
            this.driver = driver;
        }

        /**
         * Plain holder of contact and content strings plus two flags. Fields without initializers,
         * phone included, are null when their keys are absent.
         */
        public final class AboutContact implements Serializable {
            /**
             * Named with the is prefix, so the JSON key is "isDefaultContent" while the accessors
             * are isDefaultContent and setDefaultContent.
             */
            private boolean isDefaultContent;
            private boolean enablePhone;
            private String url;
            private String contentFrom;
            private String termOfUse;
            private String policy;
            private String email;
            private String site;
            private String htmlUrl;
            private ArrayList<String> phone;

            public final boolean isDefaultContent() {
                return isDefaultContent;
            }

            public final void setDefaultContent(boolean isDefaultContent) {
                this.isDefaultContent = isDefaultContent;
            }

            public final boolean getEnablePhone() {
                return enablePhone;
            }

            public final void setEnablePhone(boolean enablePhone) {
                this.enablePhone = enablePhone;
            }

            public final String getUrl() {
                return url;
            }

            public final void setUrl(String url) {
                this.url = url;
            }

            public final String getContentFrom() {
                return contentFrom;
            }

            public final void setContentFrom(String contentFrom) {
                this.contentFrom = contentFrom;
            }

            public final String getTermOfUse() {
                return termOfUse;
            }

            public final void setTermOfUse(String termOfUse) {
                this.termOfUse = termOfUse;
            }

            public final String getPolicy() {
                return policy;
            }

            public final void setPolicy(String policy) {
                this.policy = policy;
            }

            public final String getEmail() {
                return email;
            }

            public final void setEmail(String email) {
                this.email = email;
            }

            public final String getSite() {
                return site;
            }

            public final void setSite(String site) {
                this.site = site;
            }

            public final String getHtmlUrl() {
                return htmlUrl;
            }

            public final void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }

            /**
             * Returns the stored ArrayList itself, so edits made through it change this object.
             */
            public final ArrayList<String> getPhone() {
                return phone;
            }

            public final void setPhone(ArrayList<String> phone) {
                this.phone = phone;
            }
        }
    }

    /**
     * Non-static inner class holding the drv flag and an intervalHeatmap value whose getter never
     * yields null.
     */
    public final class HeatMap implements Serializable {
        private boolean drv;
        /**
         * Boxed Integer. Gson may leave it null, in which case the getter returns 60.
         */
        private Integer intervalHeatmap = 60;

        public final boolean getDrv() {
            return drv;
        }

        public final void setDrv(boolean drv) {
            this.drv = drv;
        }

        /**
         * Falls back to 60 whenever the stored value is null, for example after
         * setIntervalHeatmap(null) or a JSON null; a stored 30 is returned as 30.
         */
        public final Integer getIntervalHeatmap() {
            return intervalHeatmap != null ? intervalHeatmap : 60;
        }

        /**
         * Accepts null, after which the getter reports 60, so passing null resets the value to
         * that fallback.
         */
        public final void setIntervalHeatmap(Integer intervalHeatmap) {
            this.intervalHeatmap = intervalHeatmap;
        }
    }

    /**
     * Non-static inner holder of a flag and a defaultScreen string, which is returned as stored
     * and may be null.
     */
    public final class Marketplace implements Serializable {
        private boolean enable;
        private String defaultScreen;

        public final boolean getEnable() {
            return enable;
        }

        public final void setEnable(boolean enable) {
            this.enable = enable;
        }

        public final String getDefaultScreen() {
            return defaultScreen;
        }

        public final void setDefaultScreen(String defaultScreen) {
            this.defaultScreen = defaultScreen;
        }
    }

    /**
     * Static nested, unlike About or HeatMap, so Gson can build it through its implicit
     * no-argument constructor, and the initializer below applies when the key is absent.
     */
    public static final class GeneralSetting implements Serializable {
        private boolean addBannerAds;
        /**
         * The JSON key is "isShowSignUpLink"; only the setter name drops the is prefix.
         */
        private boolean isShowSignUpLink;
        /**
         * Boxed Boolean defaulting to false, but an explicit JSON null stores null and the getter
         * passes it on, so unboxing the result in a condition would throw.
         */
        private Boolean showTotalFareWithoutPromotionOnDriverApp = false;

        public final boolean getAddBannerAds() {
            return addBannerAds;
        }

        public final void setAddBannerAds(boolean addBannerAds) {
            this.addBannerAds = addBannerAds;
        }

        public final boolean isShowSignUpLink() {
            return isShowSignUpLink;
        }

        public final void setShowSignUpLink(boolean isShowSignUpLink) {
            this.isShowSignUpLink = isShowSignUpLink;
        }

        public final Boolean getShowTotalFareWithoutPromotionOnDriverApp() {
            return showTotalFareWithoutPromotionOnDriverApp;
        }

        public final void setShowTotalFareWithoutPromotionOnDriverApp(Boolean showTotalFareWithoutPromotionOnDriverApp) {
            this.showTotalFareWithoutPromotionOnDriverApp = showTotalFareWithoutPromotionOnDriverApp;
        }
    }

    /**
     * Static nested holder of a flag and per-currency rounding entries. The list starts null and
     * stays null unless the JSON or the setter supplies one.
     */
    public static final class Rounding implements Serializable {
        private boolean enable;

        public final boolean getEnable() {
            return enable;
        }

        public final void setEnable(boolean enable) {
            this.enable = enable;
        }

        private ArrayList<RoundingCurrency> roundingByCurrencies = null;

        public final ArrayList<RoundingCurrency> getRoundingByCurrencies() {
            return roundingByCurrencies;
        }

        /**
         * Stores the given list itself, so later changes by the caller show up here.
         */
        public final void setRoundingByCurrencies(ArrayList<RoundingCurrency> roundingCurrencyList) {
            roundingByCurrencies = roundingCurrencyList;
        }
    }

    /**
     * Non-static inner class with one int, drvRating, which is 0 when absent.
     */
    public final class Passenger implements Serializable {
        private int drvRating;

        public final int getDrvRating() {
            return drvRating;
        }

        public final void setDrvRating(int drvRating) {
            this.drvRating = drvRating;
        }
    }

    /**
     * Static nested, so an entry that gives only currencyISO still gets mode "round" and digits 2
     * from the initializers.
     */
    public static final class RoundingCurrency implements Serializable {
        /**
         * A plain string; nothing limits it to a fixed set of values.
         */
        private String mode = "round";
        private String currencyISO = null;
        /**
         * Defaults to 2 and is not range-checked, so negative or large values are stored as given.
         */
        private int digits = 2;

        public final String getMode() {
            return mode;
        }

        public final void setMode(String mode) {
            this.mode = mode;
        }

        public final String getCurrencyISO() {
            return currencyISO;
        }

        public final void setCurrencyISO(String currencyISO) {
            this.currencyISO = currencyISO;
        }

        public final int getDigits() {
            return digits;
        }

        public final void setDigits(int digits) {
            this.digits = digits;
        }
    }

    /**
     * Non-static inner class holding a driver flag and a phoneDefault string, which is null when
     * absent.
     */
    public final class Sos implements Serializable {
        private boolean driver;
        private String phoneDefault;

        public final boolean getDriver() {
            return driver;
        }

        public final void setDriver(boolean driver) {
            this.driver = driver;
        }

        public final String getPhoneDefault() {
            return phoneDefault;
        }

        public final void setPhoneDefault(String phoneDefault) {
            this.phoneDefault = phoneDefault;
        }
    }

    /**
     * Non-static inner class pairing an enable flag with per-currency amounts. The list is null
     * when the JSON omits it and is returned without a copy.
     */
    public final class PaymentLimitation implements Serializable {
        private boolean enable;
        private List<MoneyAmount> limitationByCurrencies;

        public final boolean getEnable() {
            return enable;
        }

        public final void setEnable(boolean enable) {
            this.enable = enable;
        }

        public final List<MoneyAmount> getLimitationByCurrencies() {
            return limitationByCurrencies;
        }

        public final void setLimitationByCurrencies(List<MoneyAmount> limitationByCurrencies) {
            this.limitationByCurrencies = limitationByCurrencies;
        }
    }
}
