/*
 * Dagger factory for the earning screen's Bundle. Each get() pulls the current activity from its
 * provider and hands it to EarningModule.provideBundle.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Bundle;

import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity;

import javax.inject.Provider;

public final class BundleProvider implements Factory {

    @Override
    public Object get() {
        return getBundle();
    }
    private final Provider<EarningActivity> activityProvider;

    public BundleProvider(Provider<EarningActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public Bundle getBundle() {
        return provideBundle(this.activityProvider.get());
    }

    public static BundleProvider create(Provider<EarningActivity> activityProvider) {
        return new BundleProvider(activityProvider);
    }

    public static Bundle provideBundle(EarningActivity activity) {
        // Preconditions.checkNotNull turns a null result into a NullPointerException with this
        // message, so null is never injected.
        return Preconditions.checkNotNull(EarningModule.provideBundle(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
