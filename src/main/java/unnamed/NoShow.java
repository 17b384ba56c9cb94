/*
 * Carries a no-show setting: whether it is active, a value string, and whether a countdown applies
 * and how long it lasts. Instances come from the shared Companion, whose fromJson parses a JSON
 * string with a new Gson on each call. Fields missing from the JSON keep their Java defaults of
 * false, 0 and null.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoShow implements Serializable {
    public static final NoShowCompanion Companion;
    private boolean applyCountDown;
    /**
     * The countdown length is a raw long, and this class fixes no unit for it.
     */
    private long countdownDuration;
    private boolean isActive;
    private String value;

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final boolean getApplyCountDown() {
        return this.applyCountDown;
    }

    public final void setApplyCountDown(boolean applyCountDown) {
        this.applyCountDown = applyCountDown;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final long getCountdownDuration() {
        return this.countdownDuration;
    }

    public final void setCountdownDuration(long countdownDuration) {
        this.countdownDuration = countdownDuration;
    }

    public static final class NoShowCompanion {
        private NoShowCompanion() {
        }

        public NoShowCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final NoShow fromJson(String data) {
            // Gson returns null for a null or empty input string, so callers can get null back
            // here.
            Object fromJson = new Gson().fromJson(data, NoShow.class);
            return (NoShow) fromJson;
        }
    }

    static {
        Companion = new NoShowCompanion(null);
    }
}
