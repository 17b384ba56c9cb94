/*
 * View model for the referral report. It returns the enabled flag, the currency and the referral
 * code, all read from the repository that AppViewModel supplies.
 */
package unnamed;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public final class ReferralReportViewModel extends AppViewModel {

    public final boolean isEnabled() {
        return this.getRepository().isEnabled();
    }

    @Nullable
    public final String getCurrency() {
        return this.getRepository().getCurrency();
    }

    @Nullable
    public final String getReferralCode() {
        // Returns null when there is no referral info; otherwise returns its code.
        ReferralInfo referralInfo = this.getRepository().getSmsInfo();
        return referralInfo != null ? referralInfo.getCode() : null;
    }

    @Inject
    public ReferralReportViewModel() {
        super();
    }
}
