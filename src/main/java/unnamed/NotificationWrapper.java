/*
 * Holds one NotificationItem; the constructor rejects null, and no member of this class reads the
 * stored item back.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationWrapper {
    private final NotificationItem notification;

    public NotificationWrapper(NotificationItem notificationItem) {
        Intrinsics.checkParameterIsNotNull(notificationItem, "notification");
        this.notification = notificationItem;
    }
}
