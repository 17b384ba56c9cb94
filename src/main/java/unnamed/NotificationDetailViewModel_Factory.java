/*
 * Creates a NotificationDetailFragment and injects it in one step. get() constructs a new
 * fragment, then sets the Android injector, the EventBus via injectPreferences, the notification
 * and the inbox id. It does this in the same order as NotificationDetailMembersInjector and
 * through that class's static setters. Each dependency is fetched from its provider on every
 * get(), and no fragment is cached.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDetailViewModel_Factory implements Factory<NotificationDetailFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<EventBus> preferences;
    private final Provider<NotificationItem> notificationProvider;
    private final Provider<String> inboxIdProvider;

    public NotificationDetailViewModel_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences, Provider<NotificationItem> notificationProvider, Provider<String> inboxIdProvider) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
        this.notificationProvider = notificationProvider;
        this.inboxIdProvider = inboxIdProvider;
    }

    @Override
    public NotificationDetailFragment get() {
        NotificationDetailFragment instance = newViewModel();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        // Using the members injector's setters keeps the field writes in one place, so renaming a
        // fragment field means changing only those setters.
        NotificationDetailMembersInjector.setNotification(instance, this.notificationProvider.get());
        NotificationDetailMembersInjector.setInboxId(instance, this.inboxIdProvider.get());
        return instance;
    }

    public static NotificationDetailViewModel_Factory create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences, Provider<NotificationItem> notificationProvider, Provider<String> inboxIdProvider) {
        return new NotificationDetailViewModel_Factory(androidInjector, preferences, notificationProvider, inboxIdProvider);
    }

    /**
     * Plain construction with no injection, so a fragment made this way lacks everything get()
     * sets.
     */
    public static NotificationDetailFragment newViewModel() {
        return new NotificationDetailFragment();
    }
}
