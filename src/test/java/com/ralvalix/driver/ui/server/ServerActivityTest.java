package com.ralvalix.driver.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.ralvalix.driver.ui.signin.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;
import unnamed.DriverDataStore;

/** Job 3: the server screen checks the fleet on the typed server, saves it, and the next start uses it. */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Screen.close(backend);
    }

    @Test
    public void theTypedServerIsSavedAndUsedByTheNextStart() {
        Activity server = Screen.start(ServerActivity.class);
        String[] hostAndPort = backend.url().split(":(?=\\d+$)");
        Screen.type(server, R.id.edtServer, hostAndPort[0]);
        Screen.type(server, R.id.edtPort, hostAndPort[1]);
        Screen.type(server, R.id.edtFleetId, "DEMO");
        Screen.click(server, R.id.btnApply);
        Screen.await("the server screen to close", server::isFinishing);

        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        assertEquals(backend.url(), store.getCountry());
        assertEquals("DEMO", store.getFleetId());
        // The screen takes the report and sign-up servers from its preset environment; point them at this machine.
        store.saveServerUrls(backend.url(), backend.url(), backend.url(), backend.url());
        Activity next = Screen.awaitNext(Screen.start(LauncherActivity.class));
        assertEquals(SignInActivity.class, next.getClass());
        assertTrue(backend.calls().toString(), backend.calls().stream().anyMatch(c -> c.startsWith("GET /api/log_level?fleetId=DEMO")));
    }
}
