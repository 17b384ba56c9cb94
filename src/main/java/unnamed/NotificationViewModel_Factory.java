/*
 * Creates NotificationFragment instances for Dagger. get() constructs a new fragment, then injects
 * the Android injector and the EventBus via FragmentMembersInjector.injectPreferences, each taken
 * from its provider at call time. No instance is kept, so every get() returns a distinct fragment.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<EventBus> preferences;

    public NotificationViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
    }

    @Override
    public NotificationFragment get() {
        NotificationFragment instance = newViewModel();
        // The Android injector goes in before preferences, the same order used for the detail
        // fragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        return instance;
    }

    public static NotificationViewModel_Factory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences) {
        return new NotificationViewModel_Factory(androidInjector, preferences);
    }

    public static NotificationFragment newViewModel() {
        return new NotificationFragment();
    }
}
