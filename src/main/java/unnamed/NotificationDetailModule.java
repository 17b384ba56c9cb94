/*
 * Turns the extras of a NotificationDetailActivity's intent into two Dagger bindings: the
 * NotificationItem under "notification" and the inbox id string under "inboxId". The nested
 * bindings class does the reading. Its one static instance, moduleInstance, serves the static
 * @Provides methods that NotificationProvider and InboxIdProvider call.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;

import dagger.Module;
import dagger.Provides;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class NotificationDetailModule {

    @Module
    public static final class NotificationDetailBindings {

        private NotificationDetailBindings() {
        }

        /**
         * The marker is unused; moduleInstance passes null only to reach the private constructor.
         */
        public NotificationDetailBindings(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when the intent carries no notification of the expected type.
        @Provides
        public final NotificationItem provideNotification(NotificationDetailActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializableExtra = activity.getIntent().getSerializableExtra("notification");
            return (NotificationItem) (!(serializableExtra instanceof NotificationItem) ? null : serializableExtra);
        }

        @Provides
        public final String provideInboxId(NotificationDetailActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // getStringExtra returns null when the key is absent, so the inbox id may be null.
            return activity.getIntent().getStringExtra("inboxId");
        }

    }



    public static final NotificationDetailBindings moduleInstance = new NotificationDetailBindings(null);

    @Provides
    public static final NotificationItem provideNotification(NotificationDetailActivity activity) {
        return moduleInstance.provideNotification(activity);
    }

    @Provides
    public static final String provideInboxId(NotificationDetailActivity activity) {
        return moduleInstance.provideInboxId(activity);
    }
}
