/*
 * Reads the route for the schedule screen from the launching intent. The static @Provides method
 * delegates to the companion instance, which takes the "routeModel" extra and returns it as a
 * RouteDetail. It returns null when the extra is missing or is of another type.
 */
package unnamed;

import com.ralvalix.driver.ui.schedule.ScheduleActivity;

import dagger.Provides;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class RouteModelModule {

    @Provides
    public static final RouteDetail provideRouteModel(ScheduleActivity activity) {
        return companion.provideRouteModel(activity);
    }

    public static final RouteModelProviders companion = new RouteModelProviders();

    @dagger.Module
    public static final class RouteModelProviders {

        @Provides
        public final RouteDetail provideRouteModel(ScheduleActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializableExtra = activity.getIntent().getSerializableExtra("routeModel");
            return (RouteDetail)(serializableExtra instanceof RouteDetail ? serializableExtra : null);
        }

        private RouteModelProviders() {
        }
    }
}
