/*
 * Supplies the "tripId" intent extra of ScheduleDetailActivity to Dagger. The static provideTripId
 * forwards to one shared ScheduleDetailModuleProviders instance, which reads the extra and rejects
 * a missing one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity;

import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class ScheduleDetailModule {
    @Module
    public static final class ScheduleDetailModuleProviders {
        @Provides
        public final String readTripId(ScheduleDetailActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            String stringExtra = activity.getIntent().getStringExtra("tripId");
            // Throws if the extra is absent, so this method never returns null. An empty string
            // still passes.
            Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra, "activity.intent.getStringExtra(\"tripId\")");
            return stringExtra;
        }

        private ScheduleDetailModuleProviders() {
        }

        // Constructor used to create the shared static instance.
        public ScheduleDetailModuleProviders(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ScheduleDetailModule() {
    }

    @Provides
    public static final String provideTripId(ScheduleDetailActivity scheduleDetailActivity) {
        return providers.readTripId(scheduleDetailActivity);
    }


    /**
     * Created once at class initialization; provideTripId uses it on every call.
     */
    public static final ScheduleDetailModuleProviders providers = new ScheduleDetailModuleProviders(null);
}
