/*
 * Wraps one non-null NotificationItem in a Serializable holder; serializing the holder also writes
 * the item, so the item must be serializable too.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationHolder implements Serializable {

    private final NotificationItem notification;

    public NotificationHolder(NotificationItem notification) {
        Intrinsics.checkParameterIsNotNull(notification, "notification");
        this.notification = notification;
    }

    public final NotificationItem getNotification() {
        return this.notification;
    }
}
