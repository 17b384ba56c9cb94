/*
 * Serializable base for the map reply results, holding the status string their deserializers fill,
 * plus three error code constants and an empty companion object.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class MapResponse implements Serializable {
    public static final int ERROR_AUTHORIZE = 1;
    public static final int ERROR_FAILED = 2;
    public static final int ERROR_NETWORK = 3;
    public static final ResponseCompanion Companion = new ResponseCompanion(null);
    /**
     * Set from the reply's top-level status when present, and null otherwise.
     */
    private String status;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public static final class ResponseCompanion {
        private ResponseCompanion() {
        }

        public ResponseCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
