/*
 * Serializable holder for one NotificationItem: the constructor rejects null and getNotification
 * returns the stored item. Serializing it also needs NotificationItem to be serializable.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SerializableNotification implements Serializable {
    private final NotificationItem notification;

    public SerializableNotification(NotificationItem notificationItem) {
        Intrinsics.checkParameterIsNotNull(notificationItem, "notification");
        this.notification = notificationItem;
    }

    public final NotificationItem getNotification() {
        return this.notification;
    }
}
