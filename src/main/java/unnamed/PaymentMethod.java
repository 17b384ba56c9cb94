/*
 * Describes one payment option: its type and gateway names, whether it is active, whether the
 * payer's name or email is required, an extra charge type and amount, and an optional zip-code
 * setting. The public string constants name payment kinds and gateways, and this class does not
 * compare them with its own fields. The zip-code setting lives in a nested ZipCodeConfig, which
 * setZipCode replaces whole and isZipCodeShow reads back.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentMethod implements Serializable {
    public static final String APPLE_PAY = "ApplePay";
    public static final String B2B_TERMINAL = "B2BTerminal";
    public static final String BRAIN_TREE = "Braintree";
    public static final String BlUE_FIN = "Bluefin";
    public static final String CARD = "credit";
    public static final String CASH = "cash";
    public static final String DIRECT_BILLING = "directBilling";
    public static final String EGHL = "eGHL";
    public static final String EXPRESSPAY = "Expresspay";
    public static final String FLEET_CARD = "fleetCard";
    /**
     * Fixed list of three fleet names; it is private, and code outside this class reaches it only
     * through the accessor below.
     */
    private static final List<String> FLEET_BINCHECK = kotlin.collections.CollectionsKt.listOf(new String[]{"avisbudget", "avisyepay", "avispayment"});
    public static final String GCASH = "GCash";
    public static final String JETPAY = "jetpay";
    public static final String MERCURY = "mercury";
    public static final String MOLPAY = "MOLPay";
    public static final String PAYCORP = "PayCorp";
    public static final String PAY_FORT = "Payfort";
    public static final String PRE_PAID = "prepaid";
    public static final String QR_CODE = "QRCode";
    public static final String SENANGPAY = "Senangpay";
    public static final String STRIPE = "Stripe";
    public static final String TNG_WALLET = "TnGeWallet";
    public static final String WALLET = "Wallet";
    public static final PaymentMethodCompanion Companion;
    /**
     * Amount of the extra charge, starting at 0.0; what it means depends on chargeExtraType, which
     * this class does not interpret.
     */
    private double chargeExtraAmount;
    private String chargeExtraType;
    private String gateway;
    private boolean isActive;
    private boolean requireEmail;
    private boolean requireName;
    private String type;
    /**
     * Null until setZipCode is first called.
     */
    private ZipCodeConfig zipCode;

    public static final class PaymentMethodCompanion {
        private PaymentMethodCompanion() {
        }

        public PaymentMethodCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the same list instance on every call rather than a copy, so all callers share it.
     */
    public static final List access$getFLEET_BINCHECK$cp() {
        return FLEET_BINCHECK;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getGateway() {
        return this.gateway;
    }

    public final void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final boolean getRequireEmail() {
        return this.requireEmail;
    }

    public final void setRequireEmail(boolean requireEmail) {
        this.requireEmail = requireEmail;
    }

    public final boolean getRequireName() {
        return this.requireName;
    }

    public final void setRequireName(boolean requireName) {
        this.requireName = requireName;
    }

    public final String getChargeExtraType() {
        return this.chargeExtraType;
    }

    public final void setChargeExtraType(String chargeExtraType) {
        this.chargeExtraType = chargeExtraType;
    }

    public final double getChargeExtraAmount() {
        return this.chargeExtraAmount;
    }

    public final void setChargeExtraAmount(double chargeExtraAmount) {
        this.chargeExtraAmount = chargeExtraAmount;
    }

    /**
     * True only when a config exists and that config is enabled, so before any setZipCode call
     * this returns false. For example, setZipCode(true) makes this return true, and a later
     * setZipCode(false) makes it return false.
     */
    public final boolean isZipCodeShow() {
        return this.zipCode != null && this.zipCode.getEnable();
    }

    /**
     * Builds a fresh config on each call instead of changing the old one, because the enable flag
     * is final.
     */
    public final void setZipCode(boolean enable) {
        this.zipCode = new ZipCodeConfig(enable);
    }

    /**
     * Not static, so every instance holds a reference to its PaymentMethod, and that reference is
     * serialized along with it.
     */
    final class ZipCodeConfig implements Serializable {
        /**
         * Final, so a config never changes after it is built.
         */
        private final boolean enable;

        public ZipCodeConfig(boolean enable) {
            this.enable = enable;
        }

        public final boolean getEnable() {
            return this.enable;
        }
    }

    static {
        Companion = new PaymentMethodCompanion(null);
    }
}
