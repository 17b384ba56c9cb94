package unnamed;

import android.content.Context;
import android.util.Log;

/** App analytics facade: records named events (no analytics service is bundled, so events go to the log). */
public final class Analytics {
    private static Analytics instance;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
