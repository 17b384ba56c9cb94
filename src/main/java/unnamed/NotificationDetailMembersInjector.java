/*
 * Injects a NotificationDetailFragment's members in order: the Android injector, the EventBus
 * through FragmentMembersInjector.injectPreferences, then the notification and the inbox id, each
 * fetched from its provider during injection. The two static setters write the fragment's
 * notification and contentId fields directly, and NotificationDetailViewModel_Factory reuses them.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailMembersInjector implements MembersInjector<NotificationDetailFragment> {

    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<EventBus> preferences;
    private Provider<NotificationItem> notificationProvider;
    private Provider<String> inboxIdProvider;

    public NotificationDetailMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<EventBus> preferences, Provider<NotificationItem> notificationProvider, Provider<String> inboxIdProvider) {
        this.androidInjector = androidInjector;
        this.preferences = preferences;
        this.notificationProvider = notificationProvider;
        this.inboxIdProvider = inboxIdProvider;
    }


    @Override
    public void injectMembers(NotificationDetailFragment instance) {
        injectNotificationDetail(instance);
    }

    public void injectNotificationDetail(NotificationDetailFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        // If the provider is backed by NotificationDetailModule, this can be null when the
        // activity intent lacks a usable "notification" extra.
        setNotification(instance, notificationProvider.get());
        setInboxId(instance, inboxIdProvider.get());
    }

    public static void setNotification(NotificationDetailFragment instance, NotificationItem notification) {
        instance.notification = notification;
    }

    public static void setInboxId(NotificationDetailFragment instance, String inboxId) {
        // The inbox id is stored in the fragment field named contentId.
        instance.contentId = inboxId;
    }
}
