package com.ralvalix.driver.data.source;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

/** The session of a signed-in driver after the server ends the socket (job 40). */
@RunWith(RobolectricTestRunner.class)
public class SessionRecoveryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    /** Job 40: after the server ends the socket session the app signs in again by itself, and a push reaches the main screen. */
    @Test
    public void afterTheServerEndsTheSessionTheAppSignsInAgainAndPushesArrive() {
        Activity main = Screen.mainScreen();
        long logins = logins();
        session.backend.endSessions();

        ShadowApplication android = Shadows.shadowOf(app);
        Screen.await("the service restarted to sign in", () -> {
            while (android.peekNextStartedService() != null && !android.peekNextStartedService().getBooleanExtra("startByUser", false)) android.getNextStartedService();
            return android.peekNextStartedService() != null;
        });
        Robolectric.buildService(QUpService.class, android.getNextStartedService()).create().startCommand(0, 1); // Android runs it
        Screen.await("the login again", () -> logins() > logins);

        session.backend.push("operationStatus", Map.of("status", "bookIn"));
        TextView label = main.findViewById(R.id.tv_status);
        Screen.await("the online label", () -> label.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.onlined), label.getText().toString());
    }

    private long logins() {
        return session.backend.calls().stream().filter(c -> c.startsWith("socket login ")).count();
    }
}
