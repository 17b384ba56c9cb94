/*
 * Supplies the NotificationItem for a NotificationDetailActivity: each get() takes the activity
 * from its provider and delegates to NotificationDetailModule.provideNotification, which reads the
 * intent's "notification" extra.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;

import javax.inject.Provider;

public final class NotificationProvider implements Factory<NotificationItem> {
    private final Provider<NotificationDetailActivity> activityProvider;

    public NotificationProvider(Provider<NotificationDetailActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public NotificationItem get() {
        return provideNotification(this.activityProvider.get());
    }

    public static NotificationProvider create(Provider<NotificationDetailActivity> activityProvider) {
        return new NotificationProvider(activityProvider);
    }

    /**
     * The result can be null: a missing or mistyped extra comes back as null, so anything injected
     * from here must accept null.
     */
    public static NotificationItem provideNotification(NotificationDetailActivity activity) {
        return NotificationDetailModule.provideNotification(activity);
    }
}
