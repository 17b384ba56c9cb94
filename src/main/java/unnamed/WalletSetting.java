/*
 * Holds a wallet flag and two nested flag holders. The shared Companion parser fills them from
 * JSON by matching the keys enable, cashToBank and cashToCredit to the field names.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;

public final class WalletSetting implements Serializable {
    private CashToBankSetting cashToBank;
    private CashToCreditSetting cashToCredit;
    /**
     * Boxed Boolean starting at false; a JSON null stores null, so callers that unbox getEnable
     * must guard against it.
     */
    private Boolean enable = false;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public CashToBankSetting getCashToBank() {
        return cashToBank;
    }

    public void setCashToBank(CashToBankSetting cashToBank) {
        this.cashToBank = cashToBank;
    }

    public CashToCreditSetting getCashToCredit() {
        return cashToCredit;
    }

    public void setCashToCredit(CashToCreditSetting cashToCredit) {
        this.cashToCredit = cashToCredit;
    }

    public static final WalletSetting.WalletSettingParser Companion = new WalletSetting.WalletSettingParser();

    /**
     * Non-static inner class, so each instance is tied to an enclosing WalletSetting. The
     * cashToBank and cashToCredit fields stay null when their keys are absent.
     */
    public final class CashToBankSetting implements Serializable {
        private Boolean enable = false;

        public final Boolean getEnable() {
            return enable;
        }

        public final void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }

    public final class CashToCreditSetting implements Serializable {
        private Boolean enable = false;

        public final Boolean getEnable() {
            return enable;
        }

        public final void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }

    public static final class WalletSettingParser {
        /**
         * Creates a new Gson per call; a null input returns null, and malformed JSON throws.
         */
        public final WalletSetting parse(String data) {
            Object walletSetting = (new Gson()).fromJson(data, WalletSetting.class);
            return (WalletSetting) walletSetting;
        }

        private WalletSettingParser() {
        }
    }
}
