/*
 * Checks the fleet code step under a Screen.Session.served() rule. A valid code typed with
 * surrounding spaces leads to sign-in after a fleet info POST carrying the trimmed code, and the
 * code is stored. An inactive code and an unknown one each show their own toast, and the fleet
 * screen stays open.
 */
package com.ralvalix.driver.ui.fleetinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.signin.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DriverDataStore;

/** Job 2: the fleet code screen checks the code on the stored server. */
@RunWith(RobolectricTestRunner.class)
public class FleetActivityTest {
    @Rule public final Screen.Session session = Screen.Session.served();

    @Test
    public void anActiveFleetCodeFromTheStartOpensSignIn() {
        // The spaces around DEMO are part of the input; both the request and the store expect DEMO
        // without them.
        Activity signIn = Screen.signInScreen("  DEMO ");

        assertEquals(SignInActivity.class, signIn.getClass());
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/fleet/info") && c.contains("\"fleetId\":\"DEMO\"")));
        assertEquals("DEMO", new DriverDataStore(RuntimeEnvironment.getApplication()).getFleetId());
    }

    @Test
    public void anInactiveOrUnknownFleetIsRefused() {
        Activity fleet = Screen.start(FleetActivity.class);
        Screen.type(fleet, R.id.edtFleetCode, "CLOSED");
        Screen.click(fleet, R.id.btnContinueFleet);
        Screen.await("the inactive-fleet message", () -> Screen.toast() != null);
        assertEquals(fleet.getString(R.string.error_fleet_inactive), Screen.toast());

        Screen.type(fleet, R.id.edtFleetCode, "demo"); // fleet DEMO's code in another letter case: no such fleet
        Screen.click(fleet, R.id.btnContinueFleet);
        // Counting to two toasts tells the second message from the first, since Screen.toast() is
        // already non-null from the first refusal.
        Screen.await("the unknown-fleet message", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(fleet.getString(R.string.error_fleet_not_found), Screen.toast());
        // A refused code opens no next screen and leaves this one open for another try.
        assertNull(Screen.next(fleet));
        assertFalse(fleet.isFinishing());
    }
}
