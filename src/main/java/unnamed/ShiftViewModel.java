/*
 * Exposes the repository's shift data; isScheduleEnabled returns the repository's isTracking
 * value.
 */
package unnamed;

import javax.inject.Inject;

public final class ShiftViewModel extends AppViewModel {
    @Inject
    public ShiftViewModel() {
    }

    public final boolean isScheduleEnabled() {
        return this.getRepository().isTracking();
    }

    public final Shift getSchedule() {
        return this.getRepository().getShift();
    }
}
