package com.ralvalix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.ralvalix.driver.ui.emergency.EmergencyActivity;
import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Backend;
import unnamed.DriverDataStore;

/** A driver who signed in once: the next start (job 1) and an expired token (job 41). */
@RunWith(RobolectricTestRunner.class)
public class SignedInDriverTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screen.serve();
        Screen.finish(Screen.signInByUserName());
    }

    @After
    public void tearDown() throws Exception {
        Screen.close(backend);
    }

    @Test
    public void theLauncherRoutesAStoredDriverToTheMainScreen() {
        int before = backend.calls().size();
        Activity next = Screen.awaitNext(Screen.start(LauncherActivity.class));

        assertEquals(MainActivity.class, next.getClass());
        assertEquals(1, count(backend.calls().subList(before, backend.calls().size()), "socket login"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetriedOnce() {
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        String token = store.getAuthToken();
        backend.expireTokens();
        int before = backend.calls().size();
        Screen.start(EmergencyActivity.class);

        String contacts = "POST /api/v3/emergency/get_contacts";
        Screen.await("the retried call", () -> count(backend.calls().subList(before, backend.calls().size()), contacts) == 2);
        List<String> calls = backend.calls().subList(before, backend.calls().size());
        assertEquals(calls.toString(), 1, count(calls, "POST /oauth/app/token"));
        assertNotEquals(token, store.getAuthToken());
    }

    private static long count(List<String> calls, String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).count();
    }
}
