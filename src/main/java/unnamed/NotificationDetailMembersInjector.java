package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields. Keep it in step with NotificationDetailViewModel_Factory,
 * which sets the same fields when it creates the fragment.
 */
public final class NotificationDetailMembersInjector implements MembersInjector<NotificationDetailFragment> {

    private Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private Provider<AppPreferences> preferences;
    private Provider<NotificationItem> notificationProvider;
    private Provider<String> inboxIdProvider;


    @Override
    public void injectMembers(NotificationDetailFragment instance) {
        injectNotificationDetail(instance);
    }

    public void injectNotificationDetail(NotificationDetailFragment instance) {
        FragmentInjector.injectAndroidInjector(instance, this.androidInjector.get());
        FragmentMembersInjector.injectPreferences(instance, this.preferences.get());
        setNotification(instance, notificationProvider.get());
        setInboxId(instance, inboxIdProvider.get());
    }

    /**
     * Both setters are plain field writes with no null check. The factory calls them as well as
     * injectNotificationDetail.
     */
    public static void setNotification(NotificationDetailFragment instance, NotificationItem notification) {
        instance.notification = notification;
    }

    public static void setInboxId(NotificationDetailFragment instance, String inboxId) {
        instance.inboxId = inboxId;
    }
}
