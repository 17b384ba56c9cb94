/*
 * Signs a new driver in through the sign-in screen against a backend that the Session rule serves
 * for each test, and checks where the driver ends up and what was stored or sent. Phone sign-in
 * goes through askForCode, which fills the form, confirms the number and waits for the code entry.
 * The tests then type a right or a wrong code. Other tests use Screen helpers for the user-name
 * path, and one covers the password reset. Results are read from the next activity, toasts, the
 * driver stored in DriverDataStore, and the backend's recorded calls.
 */
package com.ralvalix.driver.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DriverDataStore;
import unnamed.UserInfo;

/** Job 4: a new driver signs in on the stand-in (fleet DEMO: phone, password and SMS code; NAMES: user name). */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * The rule provides session.backend, whose calls() list the tests search for the requests the
     * screens sent.
     */
    @Rule public final Screen.Session session = Screen.Session.served();

    /** Phone and password typed, the number confirmed: the server sends a code and the verify view opens. */
    private Activity askForCode() {
        Activity signIn = Screen.signInScreen("DEMO");
        Screen.type(signIn, R.id.editPhone, "2025550143");
        Screen.type(signIn, R.id.editPassword, "secret1");
        // Clicking the terms box ticks it before Continue is pressed.
        Screen.click(signIn, R.id.cbTerm);
        Screen.click(signIn, R.id.btnContinue);
        // Continue asks in a dialog for the number to be confirmed. Its top button confirms it,
        // and only then is the verify view awaited.
        Screen.clickDialog(R.id.btn_top);
        Screen.await("the verify view", () -> signIn.findViewById(R.id.verifyView).getVisibility() == View.VISIBLE);
        return signIn;
    }

    @Test
    public void byPhoneAndCodeTheDriverReachesTheMainScreen() {
        Activity signIn = askForCode();
        assertEquals("+1", ((TextView) signIn.findViewById(R.id.tvCountry)).getText().toString()); // the device's country (US)
        // Typing the code is all it takes: no button is clicked before the next screen is awaited.
        Screen.type(signIn, R.id.edtCode, "1234");

        assertEquals(MainActivity.class, Screen.awaitNext(signIn).getClass());
        UserInfo user = new DriverDataStore(RuntimeEnvironment.getApplication()).getGpsDriverInfo();
        assertEquals("5f0c1a2b3c4d5e6f7a8b9c0d", user.getUserId());
        // The login goes over the socket, and the recorded call's payload carries the typed code.
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket login") && c.contains("\"verifyCode\":\"1234\"")));
    }

    @Test
    public void aWrongCodeIsRefused() {
        Activity signIn = askForCode();
        Screen.type(signIn, R.id.edtCode, "9999");

        Screen.await("the wrong-code message", () -> Screen.toast() != null);
        assertEquals(signIn.getString(R.string.error_wrong_activation_code), Screen.toast());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.verifyView).getVisibility()); // the driver stays on the code entry
        // No activity was started from sign-in and no driver was stored, so both reads come back
        // null.
        assertNull(Screen.next(signIn));
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).getGpsDriverInfo());
    }

    @Test
    public void byUserNameAndPasswordTheDriverReachesTheMainScreen() {
        assertEquals(MainActivity.class, Screen.signInByUserName().getClass());
        assertEquals("5f0c1a2b3c4d5e6f7a8b9c0e", new DriverDataStore(RuntimeEnvironment.getApplication()).getGpsDriverInfo().getUserId());
    }

    @Test
    public void aWrongPasswordIsToldAsSuch() {
        Activity signIn = Screen.userNameSent("wrong");

        Screen.await("the refusal", () -> Screen.toast() != null);
        assertEquals("Wrong user name or password.", Screen.toast()); // the server's own message, not "No internet connection."
        assertNull(Screen.next(signIn));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        Activity signIn = Screen.signInScreen("DEMO");
        Screen.type(signIn, R.id.editPhone, "2025550143");
        Screen.click(signIn, R.id.tvForgotPassword);
        Screen.clickDialog(R.id.btn_top);

        // The reply (1: the SMS was sent) is told with the number the driver typed.
        Screen.await("the reset reply", () -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title))
                .getText().toString().replaceAll("\\D", "").endsWith("2025550143"));
        // Digits are stripped of formatting on both sides, so the number matches however the
        // request or the dialog punctuates it. The dialog check compares only the end, so a
        // country prefix ahead of the typed digits still matches.
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v2/resetPassword")
                && c.replaceAll("\\D", "").contains("2025550143") && c.contains("\"fleetId\":\"DEMO\"")));
    }
}
