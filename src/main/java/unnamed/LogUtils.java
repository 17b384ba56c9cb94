package unnamed;

/**
 * Logging stubs; all calls are no-ops.
 */
public final class LogUtils {

    /**
     * The class only has static members.
     */
    LogUtils() {
    }

    public static void log(String text) {
    }

    public static void logFormat(String text, Object... args) {
    }
}
