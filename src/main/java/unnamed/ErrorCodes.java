/*
 * Fixed table that maps six status names to the integer codes 2001 to 2006. It is built once in
 * the static initializer and exposed through a static getter and the Companion's getter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ErrorCodes<T> {
    private static final HashMap<String, Integer> ERROR_CODES;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Returns the shared HashMap itself, so a caller that changes it changes the table for every
     * other caller.
     */
    public static final HashMap getErrorCodes() {
        return ERROR_CODES;
    }

    static {
        HashMap mask = new HashMap();
        mask.put("ZERO_RESULTS", 2001);
        mask.put("OVER_QUERY_LIMIT", 2002);
        mask.put("REQUEST_DENIED", 2003);
        mask.put("INVALID_REQUEST", 2004);
        mask.put("UNKNOWN_ERROR", 2005);
        mask.put("USAGE_LIMIT_EXCEEDED", 2006);

        ERROR_CODES = mask;
    }

    public static final class Companion {

        public final HashMap<String, Integer> getErrorCodes() {
            return ErrorCodes.getErrorCodes();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
