package com.ralvalix.driver.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.change_password.ChangePasswordActivity;
import com.ralvalix.driver.ui.documents.DocumentsActivity;
import com.ralvalix.driver.ui.emergency.EmergencyActivity;
import com.ralvalix.driver.ui.main.more.about.AboutActivity;
import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity;
import com.ralvalix.driver.ui.main.more.profile.ProfileActivity;
import com.ralvalix.driver.ui.main.more.setting.SettingActivity;
import com.ralvalix.driver.ui.notification.NotificationActivity;
import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity;
import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;
import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.Backend;
import unnamed.MoreMenuFragment;

/** Jobs 25-35: the screens a signed-in driver reaches from the hub's "more" tab (and the report tab's referral row). */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuScreensTest {
    private Backend backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = Screen.signedIn();
        main = Screen.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        Screen.close(backend);
    }

    /** Opens the more tab, taps the row with this id in it and returns the screen it starts. */
    private Activity more(int row) {
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(R.id.customBottomBar);
        bar.selectItem(3);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreMenuFragment) f.requireView().findViewById(row).performClick();
        }
        return Screen.awaitNext(main);
    }

    private void awaitCall(String call) {
        Screen.await(call, () -> backend.calls().stream().anyMatch(c -> c.startsWith(call)));
    }

    @Test
    public void referralCodeAndHistory() {
        Activity referral = more(R.id.tvReferral);
        assertEquals(ReferralActivity.class, referral.getClass());
        assertEquals("ALEX42", ((TextView) referral.findViewById(R.id.edtReferralCode)).getText().toString());
        Shadows.shadowOf(referral).clickMenuItem(R.id.nav_referral_history);
        assertEquals(ReferralHistoryActivity.class, Screen.next(referral).getClass());
        awaitCall("POST /api/v3/referral/get_histories");
    }

    @Test
    public void referralReportOfAPeriod() {
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(R.id.customBottomBar);
        bar.selectItem(2);
        Screen.click(main, R.id.tvReferral);
        Activity report = Screen.awaitNext(main);
        assertEquals(ReferralReportActivity.class, report.getClass());
        Screen.click(report, R.id.btnView);
        assertEquals(ReferralReportDetailActivity.class, Screen.awaitNext(report).getClass());
        awaitCall("POST /api/v1/report/referral-earning");
    }

    @Test
    public void profileAndPasswordChange() {
        Activity profile = more(R.id.ctlProfile);
        assertEquals(ProfileActivity.class, profile.getClass());
        Screen.click(profile, R.id.tvChangePassword);
        Activity change = Screen.awaitNext(profile);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        Screen.type(change, R.id.edtCurrentPassword, "secret1");
        Screen.type(change, R.id.edtNewPassword, "secret9");
        Screen.type(change, R.id.edtConfirmPassword, "secret9");
        Shadows.shadowOf(change).clickMenuItem(R.id.miContinue);
        awaitCall("socket changePassword");
    }

    @Test
    public void settingsShowTheShift() {
        Activity setting = more(R.id.imgSetting);
        assertEquals(SettingActivity.class, setting.getClass());
        Screen.click(setting, R.id.tvShift);
        assertEquals("ShiftActivity", Screen.awaitNext(setting).getClass().getSimpleName());
    }

    @Test
    public void inboxIsRead() {
        assertEquals(NotificationActivity.class, more(R.id.tvNotification).getClass());
        awaitCall("POST /api/v1/report/get-inbox-app");
    }

    @Test
    public void emergencyContactsAreListed() {
        assertEquals(EmergencyActivity.class, more(R.id.tvEmergency).getClass());
        awaitCall("POST /api/v3/emergency/get_contacts");
    }

    @Test
    public void documentsAreListed() {
        assertEquals(DocumentsActivity.class, more(R.id.tvDocument).getClass());
        awaitCall("socket get_documents");
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = more(R.id.tvAbout);
        assertEquals(AboutActivity.class, about.getClass());
        awaitCall("POST /api/v3/about/get_content");
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().contains("4.6"));
    }

    @Test
    public void locationAdviceShowsTheMode() {
        Activity advice = more(R.id.imvLocationAdvice);
        assertEquals(LocationAdviceActivity.class, advice.getClass());
        assertTrue(((TextView) advice.findViewById(R.id.tv_mode)).getText().length() > 0);
    }
}
