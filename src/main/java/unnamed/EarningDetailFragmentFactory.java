/*
 * Dagger factory that builds a new EarningDetailFragment on every get() and fills its members
 * itself, because the fragment is constructed here rather than by the framework. One value is
 * pulled from each of the four providers per fragment.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import android.os.Bundle;

import javax.inject.Provider;

public final class EarningDetailFragmentFactory implements Factory {

    @Override
    public Object get() {
        return createInstance();
    }
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<EventBus> presenterProvider;
    private final Provider<EarningSummary> reportResponseProvider;
    private final Provider<Bundle> bundleProvider;

    public EarningDetailFragmentFactory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider, Provider<EarningSummary> reportResponseProvider, Provider<Bundle> bundleProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.reportResponseProvider = reportResponseProvider;
        this.bundleProvider = bundleProvider;
    }

    public EarningDetailFragment createInstance() {
        EarningDetailFragment fragmentInstance = newFragment();
        // Same order as EarningDetailFragmentInjector.injectFields: the Android injector, then the
        // EventBus through injectPreferences, then the summary and the bundle.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragmentInstance, this.androidInjectorProvider.get());
        FragmentMembersInjector.injectPreferences(fragmentInstance, this.presenterProvider.get());
        // The summary and bundle setters live on EarningDetailFragmentInjector and write the
        // public fields directly, so injection finishes before any lifecycle callback can read
        // them.
        EarningDetailFragmentInjector.setReportResponse(fragmentInstance, this.reportResponseProvider.get());
        EarningDetailFragmentInjector.setBundle(fragmentInstance, this.bundleProvider.get());
        return fragmentInstance;
    }

    public static EarningDetailFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<EventBus> presenterProvider, Provider<EarningSummary> reportResponseProvider, Provider<Bundle> bundleProvider) {
        return new EarningDetailFragmentFactory(androidInjectorProvider, presenterProvider, reportResponseProvider, bundleProvider);
    }

    /**
     * Plain constructor call; the fragment's fields stay null until createInstance fills them.
     */
    public static EarningDetailFragment newFragment() {
        return new EarningDetailFragment();
    }
}
