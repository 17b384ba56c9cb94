/*
 * Uncaught-exception handler that first sends the throwable to ReportManager as a "crash" event
 * and then passes the same thread and throwable to the wrapped handler, so the previous crash
 * handling still takes place.
 */
package unnamed;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler mDefaultExceptionHandler) {
        this.defaultHandler = mDefaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        ReportManager.INSTANCE.sendEvent("crash", exception);
        defaultHandler.uncaughtException(thread, exception);
    }
}
