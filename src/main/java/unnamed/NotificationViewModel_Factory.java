package unnamed;

import javax.inject.Provider;

/**
 * Builds a new NotificationFragment on each get(); this factory caches no instance.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<AppPreferences> preferences;

    public NotificationViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<AppPreferences> preferences) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
    }

    @Override
    public NotificationFragment get() {
        // Members are set right after construction, so they are in place before any caller gets
        // the fragment.
        NotificationFragment instance = newViewModel();
        FragmentInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        return instance;
    }

    public static NotificationViewModel_Factory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<AppPreferences> preferences) {
        return new NotificationViewModel_Factory(androidInjector, preferences);
    }

    public static NotificationFragment newViewModel() {
        return new NotificationFragment();
    }
}
