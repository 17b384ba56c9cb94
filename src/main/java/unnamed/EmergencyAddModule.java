/*
 * Supplies the EmergencyContact for the add screen by reading it from the EmergencyAddActivity's
 * launching intent; the static provideContact forwards to the companion object, which holds the
 * logic.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;

import dagger.Provides;

import java.io.Serializable;

@dagger.Module
public abstract class EmergencyAddModule {
    /**
     * The single companion instance is created through the marker constructor because the
     * no-argument constructor is private.
     */
    public static final EmergencyAddModule.Companion Companion = new EmergencyAddModule.Companion(null);

    @Provides
    public static final EmergencyContact provideContact(EmergencyAddActivity activity) {
        return Companion.provideContact(activity);
    }

    @dagger.Module
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // The contact to edit, or null when a new one is being added.
        @Provides
        public final EmergencyContact provideContact(EmergencyAddActivity activity) {
            Serializable extra = activity.getIntent().getSerializableExtra("contact");
            // An extra that is absent or of another type yields null instead of a
            // ClassCastException.
            return (EmergencyContact) (!(extra instanceof EmergencyContact) ? null : extra);
        }
    }
}
