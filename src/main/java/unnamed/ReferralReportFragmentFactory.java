/*
 * Dagger factory whose get() runs three steps in order on a new ReferralReportDetailFragment. It
 * sets the Android injector, then passes the EventBus to injectPreferences, then stores the
 * currency. The currency string is written by ReferralReportFragmentInjector.setCurrency, which
 * puts it into the fragment's reportFilter field.
 */
package unnamed;

import androidx.annotation.NonNull;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReferralReportDetailFragment per get() and injects it, including the currency string.
 */
public final class ReferralReportFragmentFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> childInjector;
    private final Provider<EventBus> viewModelFactory;
    /**
     * Backed by a provider that reads the Currency intent extra, so the value comes from the
     * activity's launch intent.
     */
    private final Provider<String> currency;

    @Override
    public Object get() {
        return createInstance();
    }

    public ReferralReportFragmentFactory(Provider<DispatchingAndroidInjector<Object>> childInjector, Provider<EventBus> viewModelFactory, Provider<String> currency) {
        this.childInjector = childInjector;
        this.viewModelFactory = viewModelFactory;
        this.currency = currency;
    }

    @NonNull
    public ReferralReportDetailFragment createInstance() {
        ReferralReportDetailFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, childInjector.get());
        FragmentMembersInjector.injectPreferences(instance, viewModelFactory.get());
        // Reuses the members injector's static setter, so both paths write the same field.
        ReferralReportFragmentInjector.setCurrency(instance, currency.get());
        return instance;
    }

    public static ReferralReportFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> childInjector, Provider<EventBus> viewModelFactory, Provider<String> currency) {
        return new ReferralReportFragmentFactory(childInjector, viewModelFactory, currency);
    }

    /**
     * Calls the no-argument constructor directly; no fields are injected here.
     */
    public static ReferralReportDetailFragment newInstance() {
        return new ReferralReportDetailFragment();
    }
}
