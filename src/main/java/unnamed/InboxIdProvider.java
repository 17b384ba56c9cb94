/*
 * Supplies the inbox id string for a notification detail screen: each get() takes the current
 * NotificationDetailActivity from its provider and hands it to
 * NotificationDetailModule.provideInboxId, which reads the intent's "inboxId" string extra.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;

import javax.inject.Provider;

public final class InboxIdProvider implements Factory<String> {
    private final Provider<NotificationDetailActivity> activityProvider;

    public InboxIdProvider(Provider<NotificationDetailActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public String get() {
        return provideInboxId(this.activityProvider.get());
    }

    public static InboxIdProvider create(Provider<NotificationDetailActivity> activityProvider) {
        return new InboxIdProvider(activityProvider);
    }

    /**
     * The static form gives the same result without a factory instance, and it returns null when
     * the intent has no "inboxId" extra.
     */
    public static String provideInboxId(NotificationDetailActivity activity) {
        return NotificationDetailModule.provideInboxId(activity);
    }
}
