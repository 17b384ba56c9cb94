/*
 * View model that exposes repository settings for the earnings screens. Each getter reads the
 * repository anew and caches nothing.
 */
package unnamed;

import javax.inject.Inject;

public final class EarningsViewModel extends BaseViewModel {

    @Inject
    public EarningsViewModel() {
    }

    /**
     * May return null; populateReport then hides the referral rows.
     */
    public final ReferralResponse getReferral() {
        return getRepository().getReferralInfo();
    }

    public final boolean isTransactionFeeEnabled() {
        return getRepository().isTransactionFeeEnabled();
    }

    public final boolean isCashEnabled() {
        return getRepository().isCashEnabled();
    }

    public final boolean isDeductionEnabled() {
        return getRepository().isDeductionEnabled();
    }
}
