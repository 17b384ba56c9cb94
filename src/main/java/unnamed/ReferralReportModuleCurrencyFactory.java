/*
 * Dagger factory for the currency String. Each get() takes the current ReferralReportActivity from
 * the provider and returns the currency read from its intent through ReferralReportModule. The
 * result is also checked for null, so a missing value fails at injection rather than later in the
 * fragment.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralReportModuleCurrencyFactory implements Factory {
    private final Provider<ReferralReportActivity> activityProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public ReferralReportModuleCurrencyFactory(Provider<ReferralReportActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @NonNull
    public String createInstance() {
        // Resolves the activity again on every call, so no currency is cached here.
        return provideCurrency(activityProvider.get());
    }

    public static ReferralReportModuleCurrencyFactory create(Provider<ReferralReportActivity> activityProvider) {
        return new ReferralReportModuleCurrencyFactory(activityProvider);
    }

    public static String provideCurrency(ReferralReportActivity activity) {
        // By this point the module has already thrown on a missing extra, so this check is a
        // second guard on the same value.
        return Preconditions.checkNotNull(ReferralReportModule.provideCurrency(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
