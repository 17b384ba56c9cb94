package unnamed;

import javax.inject.Provider;

/**
 * Builds a new ReferralCodeFragment on each get() and caches nothing.
 */
public final class ReferralViewModel_Factory implements Factory<ReferralCodeFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<AppPreferences> preferences;

    public ReferralViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<AppPreferences> preferences) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
    }

    @Override
    public ReferralCodeFragment get() {
        // Members are set right after construction, so they are ready before the fragment is
        // returned.
        ReferralCodeFragment instance = newViewModel();
        FragmentInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        return instance;
    }

    public static ReferralViewModel_Factory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<AppPreferences> preferences) {
        return new ReferralViewModel_Factory(androidInjector, preferences);
    }

    public static ReferralCodeFragment newViewModel() {
        return new ReferralCodeFragment();
    }
}
