/*
 * Reads three Serializable extras from a MainActivity's launching intent under fixed keys,
 * returning each only when it has the expected type and null otherwise. The static @Provides
 * methods forward to the single Companion instance, which does the reading.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.main.MainActivity;

import dagger.Provides;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class MainActivityModule {
    public static final Companion Companion = new Companion(null);

    @Provides
    @Nullable
    public static final EnterQueueIntentModel provideEnterQueueIntent(MainActivity activity) {
        return Companion.provideEnterQueueIntent(activity);
    }

    @Provides
    public static final QueueResult provideForceEnterQueueModel(MainActivity activity) {
        return Companion.provideForceEnterQueueModel(activity);
    }

    @Provides
    public static final ToastResponse provideKickoutQueue(MainActivity activity) {
        return Companion.provideKickoutQueue(activity);
    }

    @dagger.Module
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Provides
        public final EnterQueueIntentModel provideEnterQueueIntent(MainActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // getSerializableExtra gives null when no extra is stored under the key, and null
            // fails the instanceof test, so both a missing and a mistyped value yield null without
            // a ClassCastException.
            Serializable queueIntentSerializable = activity.getIntent().getSerializableExtra(
                    "EnterQueueIntentModel"
            );
            return (EnterQueueIntentModel) (queueIntentSerializable instanceof EnterQueueIntentModel ? queueIntentSerializable : null);
        }

        @Provides
        public final ToastResponse provideKickoutQueue(MainActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Same pattern with key "KickoutQueue": anything that is not a ToastResponse becomes
            // null.
            Serializable kickoutQueue = activity.getIntent().getSerializableExtra("KickoutQueue");
            return (ToastResponse) (kickoutQueue instanceof ToastResponse ? kickoutQueue : null);
        }

        @Provides
        public final QueueResult provideForceEnterQueueModel(MainActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // Key "modelForceEnterQueue"; a non-QueueResult value, e.g. a ToastResponse stored
            // there, returns null.
            Serializable queueForceEnterSerializable = activity.getIntent().getSerializableExtra("modelForceEnterQueue");
            return (QueueResult) (queueForceEnterSerializable instanceof QueueResult? queueForceEnterSerializable : null);
        }

    }

}
