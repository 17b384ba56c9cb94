/*
 * Dagger factory for the RouteDetail of the schedule screen. get() calls createRouteModel, which
 * takes the current ScheduleActivity from its provider and passes it to
 * RouteModelModule.provideRouteModel. The result is returned without a null check, so it is null
 * when the activity's intent carries no route.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.schedule.ScheduleActivity;

import javax.inject.Provider;

public final class RouteModelFactory implements Factory {
    private final Provider<ScheduleActivity> activityProvider;

    public RouteDetail createRouteModel() {
        return provideRouteModel(activityProvider.get());
    }

    @Override
    public Object get() {
        return this.createRouteModel();
    }

    public RouteModelFactory(Provider<ScheduleActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static RouteModelFactory create(Provider<ScheduleActivity> activityProvider) {
        return new RouteModelFactory(activityProvider);
    }

    public static RouteDetail provideRouteModel(ScheduleActivity activity) {
        return RouteModelModule.provideRouteModel(activity);
    }
}
