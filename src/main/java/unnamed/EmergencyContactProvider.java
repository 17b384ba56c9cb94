/*
 * Dagger factory for the EmergencyContact binding: each get call takes the current
 * EmergencyAddActivity from its provider and returns the contact that EmergencyAddModule reads
 * from that activity's intent, which may be null.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;

import javax.inject.Provider;

public final class EmergencyContactProvider implements Factory {
    private final Provider<EmergencyAddActivity> activityProvider;

    @Override
    public Object get() {
        return provide();
    }

    public EmergencyContactProvider(Provider<EmergencyAddActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public EmergencyContact provide() {
        return provideContact(activityProvider.get());
    }

    public static EmergencyContactProvider create(Provider<EmergencyAddActivity> activityProvider) {
        return new EmergencyContactProvider(activityProvider);
    }

    /**
     * Static path that needs only the activity, without a factory instance.
     */
    public static EmergencyContact provideContact(EmergencyAddActivity activity) {
        return EmergencyAddModule.provideContact(activity);
    }
}
