package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

/**
 * Carries an update flag and an optional source; WalletsFragment reloads balances only when the
 * flag is true.
 */
public final class UpdateEvent implements Serializable {
    private final boolean isUpdate;
    /**
     * Null when the event is built through the default-argument constructor with bit 2 set.
     */
    private final String from;

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final String getFrom() {
        return this.from;
    }

    public UpdateEvent(boolean isUpdate, String from) {
        this.isUpdate = isUpdate;
        this.from = from;
    }

    /** Without a source: "from" is null. */
    public UpdateEvent(boolean isUpdate) {
        this(isUpdate, null);
    }

    // Default-argument constructor: bit 2 of the mask leaves "from" as null.
    public UpdateEvent(boolean isUpdate, String from, int mask, DefaultConstructorMarker marker) {
        this(isUpdate, (mask & 2) != 0 ? (String) null : from);
    }
}
