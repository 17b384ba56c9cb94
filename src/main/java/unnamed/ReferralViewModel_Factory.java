/*
 * Creates ReferralCodeFragment instances for Dagger. get() constructs a new fragment, then injects
 * the Android injector and the EventBus via FragmentMembersInjector.injectPreferences, each
 * fetched from its provider at call time. Nothing is cached, so each get() returns a separate
 * fragment.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralViewModel_Factory implements Factory<ReferralCodeFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<EventBus> preferences;

    public ReferralViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
    }

    @Override
    public ReferralCodeFragment get() {
        ReferralCodeFragment instance = newViewModel();
        // The Android injector is set before preferences, the same order used by the other
        // fragment factories.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        return instance;
    }

    public static ReferralViewModel_Factory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences) {
        return new ReferralViewModel_Factory(androidInjector, preferences);
    }

    public static ReferralCodeFragment newViewModel() {
        return new ReferralCodeFragment();
    }
}
