/*
 * Holds two banking flags read from JSON. The shared Companion parser fills them with Gson by
 * matching the keys enable and allowDrvUpdateBanking to the field names, and both flags stay false
 * when their keys are absent.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;

public final class BankingSetting implements Serializable {
    private boolean enable;
    private boolean allowDrvUpdateBanking;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getAllowDrvUpdateBanking() {
        return allowDrvUpdateBanking;
    }

    public void setAllowDrvUpdateBanking(boolean allowDrvUpdateBanking) {
        this.allowDrvUpdateBanking = allowDrvUpdateBanking;
    }

    public static final BankingSetting.BankingSettingParser Companion = new BankingSetting.BankingSettingParser();

    public static final class BankingSettingParser {
        /**
         * Creates a new Gson on each call. A null input returns null, and malformed JSON throws.
         */
        public final BankingSetting parse(String data) {
            Object bankingSetting = (new Gson()).fromJson(data, BankingSetting.class);
            return (BankingSetting) bankingSetting;
        }

        private BankingSettingParser() {
        }
    }
}
