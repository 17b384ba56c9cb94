package com.ralvalix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.ralvalix.driver.ui.emergency.EmergencyActivity;
import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.DriverDataStore;

/** A driver who signed in once: the next start (job 1) and an expired token (job 41). */
@RunWith(RobolectricTestRunner.class)
public class SignedInDriverTest {
    @Rule public final Screen.Session session = Screen.Session.served();

    @Before
    public void setUp() throws Exception {
        // The screen the sign-in reached is finished and destroyed, so the test starts from the
        // stored sign-in and not from that screen.
        Screen.finish(Screen.signInByUserName());
    }

    @Test
    public void theLauncherRoutesAStoredDriverToTheMainScreen() {
        int before = session.backend.calls().size();
        Activity next = Screen.awaitNext(Screen.start(LauncherActivity.class));

        assertEquals(MainActivity.class, next.getClass());
        // Exactly one socket login after the mark: the launcher signs in again once, with no
        // repeat.
        assertEquals(1, count(session.backend.calls().subList(before, session.backend.calls().size()), "socket login"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetriedOnce() {
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        String token = store.getAuthToken();
        session.backend.expireTokens();
        int before = session.backend.calls().size();
        Screen.start(EmergencyActivity.class);

        String contacts = "POST /api/v3/emergency/get_contacts";
        // Two get_contacts calls are expected, the first made with the expired token and the
        // second the retry after the token was refreshed.
        Screen.await("the retried call", () -> count(session.backend.calls().subList(before, session.backend.calls().size()), contacts) == 2);
        List<String> calls = session.backend.calls().subList(before, session.backend.calls().size());
        // The call list's text is the failure message, so a failed check shows every call made
        // after the mark, in order.
        assertEquals(calls.toString(), 1, count(calls, "POST /oauth/app/token"));
        assertNotEquals(token, store.getAuthToken());
    }

    private static long count(List<String> calls, String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).count();
    }
}
