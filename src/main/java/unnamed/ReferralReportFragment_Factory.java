/*
 * Builds report fragments on request: create or the constructor stores three providers without
 * calling them, and each get call runs createInstance, which makes a bare fragment through
 * newInstance and then fills it from one fresh value of each provider. No instance or provider
 * value is cached between calls.
 */
package unnamed;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReferralReportFragment and injects its base fields, its preferences, and then the
 * report taken from the report provider.
 */
public final class ReferralReportFragment_Factory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;
    private final Provider<EventBus> utilsProvider;
    private final Provider<ReservationSearchRequest> reportProvider;

    /**
     * The steps follow the same order as ReferralReportFragmentMembersInjector.injectFields. Each
     * provider is asked once for each instance built.
     */
    public ReferralReportFragment createInstance() {
        ReferralReportFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, utilsProvider.get());
        ReferralReportFragmentMembersInjector.setReport(instance, reportProvider.get());
        return instance;
    }

    /**
     * Every call returns a new fragment, so callers that need one shared instance must keep it
     * themselves.
     */
    @Override
    public Object get() {
        return this.createInstance();
    }

    public ReferralReportFragment_Factory(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider, Provider<ReservationSearchRequest> reportProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.utilsProvider = utilsProvider;
        this.reportProvider = reportProvider;
    }

    /**
     * Same as the constructor, so no dependency is resolved here.
     */
    public static ReferralReportFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> utilsProvider,
                                                        Provider<ReservationSearchRequest> reportProvider) {
        return new ReferralReportFragment_Factory(viewModelFactoryProvider, utilsProvider, reportProvider);
    }

    /**
     * The returned fragment has none of the three fields set; only createInstance injects them.
     */
    public static ReferralReportFragment newInstance() {
        return new ReferralReportFragment();
    }
}
