/*
 * Drives the server screen end to end against a backend started fresh for each test and closed
 * after it. The saved result is read back through a new DriverDataStore on the test application.
 * Each test types a host, port and fleet, applies them, and checks both how the screen reacts
 * (closing, a toast, staying open) and what the store holds afterwards. getCountry is where the
 * applied server URL shows up, and getFleetId holds the fleet. The first test then starts the
 * launcher so the saved values are seen in use.
 */
package com.ralvalix.driver.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralvalix.driver.AppActivity;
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
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import unnamed.DriverDataStore;

/** Job 3: the server screen checks the fleet on the typed server, saves it, and the next start uses it. */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, so calls recorded in one test never show in another
        // test's calls() list.
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Screen.close(backend);
    }

    @Test
    public void theTypedServerIsSavedAndUsedByTheNextStart() {
        Activity server = Screen.start(ServerActivity.class);
        // The split happens only at a colon followed by nothing but digits up to the end. A value
        // ending ":8080" splits into everything before that colon and "8080", and a scheme's colon
        // is left alone.
        String[] hostAndPort = backend.url().split(":(?=\\d+$)");
        Screen.type(server, R.id.edtServer, hostAndPort[0]);
        Screen.type(server, R.id.edtPort, hostAndPort[1]);
        Screen.type(server, R.id.edtFleetId, "DEMO");
        Screen.click(server, R.id.btnApply);
        // The screen closes after it has checked the fleet on the typed server, so the wait polls
        // for that before the store is read.
        Screen.await("the server screen to close", server::isFinishing);

        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        assertEquals(backend.url(), store.getCountry());
        assertEquals("DEMO", store.getFleetId());
        // The screen takes the report and sign-up servers from its preset environment; point them at this machine.
        store.saveServerUrls(backend.url(), backend.url(), backend.url(), backend.url());
        Activity next = Screen.awaitNext(Screen.start(LauncherActivity.class));
        assertEquals(SignInActivity.class, next.getClass());
        // The assertion message is the whole call list, so a failure shows what the start did
        // request. The fleetId query parameter shows that the launcher used the fleet saved above.
        assertTrue(backend.calls().toString(), backend.calls().stream().anyMatch(c -> c.startsWith("GET /api/log_level?fleetId=DEMO")));
    }

    @Test
    public void anEmptyFieldOrARefusedFleetLeavesTheStoredServer() throws Exception {
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        // The store starts out pointed at this backend, so the asserts below can show that it was
        // left untouched.
        store.saveServerUrls(backend.url(), backend.url(), backend.url(), backend.url());
        Activity signIn = Screen.signInScreen("DEMO");
        ((AppActivity<?>) signIn).toolbar.performLongClick(); // the sign-in toolbar's long-press asks for the server code
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etServerCode)).setText("7620");
        // button1 is the platform's positive button and confirms the code typed into the dialog.
        // The next activity opened from sign-in is the server screen.
        Screen.clickDialog(android.R.id.button1);
        Activity server = Screen.awaitNext(signIn);

        // With the port emptied, applying stops at the field check with a toast, and the store
        // still names the first backend.
        Screen.type(server, R.id.edtPort, "");
        Screen.click(server, R.id.btnApply);
        assertEquals("Please input port !!!", Screen.toast());
        assertEquals(backend.url(), store.getCountry());

        // A second backend on another port gives a server the screen can reach but that refuses
        // fleet CLOSED. try-with-resources closes it once the refusal has shown.
        try (Backend other = Backend.start()) {
            String[] hostAndPort = other.url().split(":(?=\\d+$)");
            Screen.type(server, R.id.edtServer, hostAndPort[0]);
            Screen.type(server, R.id.edtPort, hostAndPort[1]);
            Screen.type(server, R.id.edtFleetId, "CLOSED");
            Screen.click(server, R.id.btnApply);
            // The toast is compared with the screen's own string resource, so the wait ends only
            // on this refusal and not on some other toast.
            Screen.await("the inactive-fleet message", () -> server.getString(R.string.fleet_device_limit_message).equals(Screen.toast()));
        }
        // After the refusal nothing was saved: server and fleet are still what was stored before,
        // and the screen stays open for another try.
        assertEquals(backend.url(), store.getCountry());
        assertEquals("DEMO", store.getFleetId());
        assertFalse(server.isFinishing());
    }

    @Test
    public void aStoredServerIsShownAsHostAndPortAndAppliedUnchanged() {
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        // Saving first means the screen opens with this URL already stored.
        store.saveServerUrls(backend.url(), backend.url(), backend.url(), backend.url());
        Activity server = Screen.start(ServerActivity.class);
        String[] hostAndPort = backend.url().split(":(?=\\d+$)");
        // The stored URL is shown split at its port colon, and the same pair fills both the server
        // fields and the location fields.
        assertEquals(hostAndPort[0], ((EditText) server.findViewById(R.id.edtServer)).getText().toString());
        assertEquals(hostAndPort[1], ((EditText) server.findViewById(R.id.edtPort)).getText().toString());
        assertEquals(hostAndPort[0], ((EditText) server.findViewById(R.id.edtServerLocation)).getText().toString());
        assertEquals(hostAndPort[1], ((EditText) server.findViewById(R.id.edtPortLocation)).getText().toString());

        Screen.type(server, R.id.edtFleetId, "DEMO");
        Screen.click(server, R.id.btnApply);
        Screen.await("the server screen to close", server::isFinishing);
        // Applying without editing the server fields saves the same URL back, so showing and
        // saving round-trip the value unchanged.
        assertEquals(backend.url(), store.getCountry());
    }
}
