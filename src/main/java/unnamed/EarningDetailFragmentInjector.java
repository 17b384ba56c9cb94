/*
 * Dagger members injector for an EarningDetailFragment that already exists. It fills the Android
 * injector, the EventBus, the earnings summary and the bundle, pulling a value from each provider
 * per call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningDetailFragmentInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException if handed anything other than an EarningDetailFragment.
        injectFields((EarningDetailFragment) instance);
    }

    public void injectFields(EarningDetailFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        FragmentMembersInjector.injectPreferences(instance, this.presenterProvider.get());
        // onViewCreated depends on both of these being set, and throws if either is missing.
        setReportResponse(instance, this.reportResponseProvider.get());
        setBundle(instance, this.bundleProvider.get());
    }
    /**
     * These fields are assigned only in the constructor.
     */
    private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private Provider<EventBus> presenterProvider;
    private Provider<EarningSummary> reportResponseProvider;
    private Provider<Bundle> bundleProvider;

    public EarningDetailFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider, Provider<EarningSummary> reportResponseProvider, Provider<Bundle> bundleProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.reportResponseProvider = reportResponseProvider;
        this.bundleProvider = bundleProvider;
    }

    /**
     * Static so that EarningDetailFragmentFactory can reuse them; each assigns the field without
     * checks.
     */
    public static void setReportResponse(EarningDetailFragment instance, EarningSummary reportResponse) {
        instance.reportResponse = reportResponse;
    }

    public static void setBundle(EarningDetailFragment instance, Bundle bundle) {
        instance.bundle = bundle;
    }
}
