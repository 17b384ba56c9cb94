package com.ralvalix.driver.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.runner.intent.IntentCallback;
import androidx.test.runner.intent.IntentMonitorRegistry;

import com.ralvalix.driver.Offer;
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
import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;
import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.ralvalix.driver.ui.signin.SignInActivity;
import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity;
import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;
import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import unnamed.DriverDataStore;

/** Jobs 25-35: the screens a signed-in driver reaches from the hub's "more" tab (and the report tab's referral row). */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuScreensTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Screen.mainScreen();
    }

    private void awaitCall(String call) {
        Screen.await(call, () -> session.backend.calls().stream().anyMatch(c -> c.startsWith(call)));
    }

    /** The latest toast's text, waiting for one to show. */
    private static String toast() {
        Screen.await("a toast", () -> Screen.toast() != null);
        String text = Screen.toast();
        ShadowToast.reset();
        return text;
    }

    /** The text a QR code image reads back as. */
    private static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** The text of the share sheet the screen opened. */
    private String shared(Activity from) {
        Intent[] chooser = {null};
        Screen.await("the share sheet", () -> {
            for (Intent i = Shadows.shadowOf(from).getNextStartedActivity(); i != null && chooser[0] == null; i = Shadows.shadowOf(from).getNextStartedActivity()) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) chooser[0] = i;
            }
            return chooser[0] != null;
        });
        return ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Job 25: a code another driver holds is refused by the server; the screen stays in edit mode. */
    @Test
    public void aReferralCodeHeldByAnotherDriverIsRefused() {
        Activity referral = Screen.more(main, R.id.tvReferral);
        Screen.click(referral, R.id.tvEdit);
        Screen.type(referral, R.id.edtReferralCode, "samrider");
        Screen.click(referral, R.id.tvSave);
        assertEquals(referral.getString(R.string.referral_error_code_already_exists), toast());
        assertEquals(View.VISIBLE, referral.findViewById(R.id.tvSave).getVisibility());
    }

    /** Job 25: a free code is saved, drawn as its QR code, copied and shared. */
    @Test
    public void referralCodeIsEditedCopiedAndShared() throws Exception {
        Activity referral = Screen.more(main, R.id.tvReferral);
        assertEquals(ReferralActivity.class, referral.getClass());
        assertEquals("ALEX42", qr(referral.findViewById(R.id.imvQRCode)));
        Screen.click(referral, R.id.tvEdit);
        Screen.type(referral, R.id.edtReferralCode, "ALEXRIDE");
        Screen.click(referral, R.id.tvSave);
        assertEquals(referral.getString(R.string.referral_edit_code_successful), toast());
        assertEquals("ALEXRIDE", ((TextView) referral.findViewById(R.id.edtReferralCode)).getText().toString());
        assertEquals(View.GONE, referral.findViewById(R.id.tvEdit).getVisibility());
        assertEquals("ALEXRIDE", qr(referral.findViewById(R.id.imvQRCode)));
        Screen.click(referral, R.id.tvCopy);
        assertEquals("ALEXRIDE", ((ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        Screen.click(referral, R.id.tvShare);
        assertEquals("Sign up with code ALEXRIDE and get promo WELCOME5", shared(referral));
    }

    /** Job 25: sharing a code never edited asks first, then fixes it at the server (edited_code) and shares it. */
    @Test
    public void anUneditedCodeIsConfirmedBeforeItIsShared() {
        Activity referral = Screen.more(main, R.id.tvReferral);
        Screen.click(referral, R.id.tvShare);
        Screen.clickDialog(R.id.btn_top);
        assertTrue(shared(referral).contains("ALEX42"));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/referral/edited_code")));
        assertEquals(View.GONE, referral.findViewById(R.id.tvEdit).getVisibility());
    }

    /** Job 26: the history's first page counts the driver's referees and those who have booked. */
    @Test
    public void referralHistoryCountsTheReferees() {
        Activity referral = Screen.more(main, R.id.tvReferral);
        Shadows.shadowOf(referral).clickMenuItem(R.id.nav_referral_history);
        Activity history = Screen.next(referral);
        assertEquals(ReferralHistoryActivity.class, history.getClass());
        Screen.await("the referees", () -> ((TextView) history.findViewById(R.id.tvRefereeNumber)).getText().toString().equals("2"));
        assertEquals("1", ((TextView) history.findViewById(R.id.tvActiveNumber)).getText().toString());
        assertEquals(2, ((ListView) history.findViewById(R.id.lvReferees)).getAdapter().getCount());
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/referral/get_histories") && c.contains("\"skip\":0") && c.contains("\"limit\":20")));
    }

    /** Job 27: today's referral earnings of the fleet's code, in the report's currency, then e-mailed. */
    @Test
    public void referralReportOfAPeriod() {
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(R.id.customBottomBar);
        bar.selectItem(2);
        Screen.click(main, R.id.tvReferral);
        Activity report = Screen.awaitNext(main);
        assertEquals(ReferralReportActivity.class, report.getClass());
        Screen.click(report, R.id.btnView);
        Activity detail = Screen.awaitNext(report);
        assertEquals(ReferralReportDetailActivity.class, detail.getClass());
        Screen.await("the report rows", () -> ((TextView) detail.findViewById(R.id.tvTotalNumber)).getText().toString().equals("1"));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v1/report/referral-earning") && c.contains("\"fleetId\":\"DEMO\"") && c.contains("\"currency\":\"USD\"")));
        Shadows.shadowOf(detail).clickMenuItem(R.id.menu_send);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtEmail)).setText("alex@example.org");
        Screen.clickDialog(R.id.btnSend);
        awaitCall("socket sendMailApp");
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket sendMailApp") && c.contains("alex@example.org")));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last ("" while none). */
    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    /** Taps a row of a list that takes taps through a touch listener. */
    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until a screen opened for a result closes, hands its result back to the opener and destroys it. */
    private static void closed(Activity opener, Activity child) {
        Screen.await("the screen to close", child::isFinishing);
        Shadows.shadowOf(opener).receiveResult(child.getIntent(), Activity.RESULT_OK, null);
        Screen.finish(child);
    }

    /**
     * Job 29: the driver's details are shown, the avatar fixed while offline; online (in a queue) a gallery photo is
     * cropped and sent as the avatar, whose path is stored and whose image the more tab takes. The profile screen and
     * the more tab of the next start load it from the stored image server at that path.
     */
    @Test
    public void profileShownAndAvatarChangedWhileOnline() throws Exception {
        Activity offline = Screen.more(main, R.id.ctlProfile);
        Screen.await("the details", () -> text(offline, R.id.tvFullName).equals("Alex Rider"));
        assertEquals("alex@example.org", text(offline, R.id.tvEmail));
        assertEquals(View.GONE, offline.findViewById(R.id.tvEdit).getVisibility());
        assertTrue(!offline.findViewById(R.id.imgAvatar).isClickable());
        Screen.finish(offline);

        DriverDataStore store = new DriverDataStore(main);
        store.saveQueue(true, "Q-1", "1"); // the driver joined a queue (job 9)
        Activity profile = Screen.more(main, R.id.ctlProfile);
        assertTrue(profile.findViewById(R.id.tvEdit).isShown());
        assertTrue(!(((ImageView) main.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable)); // the placeholder

        Shadows.shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.click(profile, R.id.imgAvatar);
        Screen.galleryPhotoCropped(profile, R.id.customDialogBtnGallery);

        Screen.await("the avatar stored", () -> String.valueOf(store.getAvatar()).startsWith("/avatars/5f0c1a2b3c4d5e6f7a8b9c0d.png?"));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket editProfile {\"avatar\":\"iVBOR")));
        Screen.await("the more tab's avatar", () -> ((ImageView) main.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);

        Screen.finish(profile);
        Activity again = Screen.more(main, R.id.ctlProfile);
        Screen.await("the profile's avatar loaded", () -> ((ImageView) again.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, avatarLoads());
        Activity next = Screen.mainScreen();
        ((com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView) next.findViewById(R.id.customBottomBar)).selectItem(3);
        Screen.await("the next start's more tab avatar loaded", () -> ((ImageView) next.findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);
        assertEquals(2, avatarLoads());
    }

    /** The times the app asked the stand-in for the driver's avatar at the path the server gave. */
    private long avatarLoads() {
        return session.backend.calls().stream().filter(c -> c.startsWith("GET /avatars/5f0c1a2b3c4d5e6f7a8b9c0d.png?")).count();
    }

    /** Job 29: log out tells the server, forgets the session and leaves the app on the sign-in screen. */
    @Test
    public void logOutReturnsToSignIn() {
        // Android starts the manifest's providers with the app; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.ralvalix.driver.firebaseinitprovider");
        Activity profile = Screen.more(main, R.id.ctlProfile);
        Shadows.shadowOf(profile).clickMenuItem(R.id.menu_logout);
        Activity signIn = Screen.awaitNext(profile);
        assertEquals(SignInActivity.class, signIn.getClass());
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket logout")));
        assertTrue(profile.isFinishing());
        assertTrue(!new DriverDataStore(main).isDriverVerified());
        com.google.firebase.FirebaseApp.getInstance().delete();
    }

    /** Job 29: a wrong current password, or a confirmation in other letter cases, is refused on the screen; the right one is changed at the server. */
    @Test
    public void passwordChangedAndAWrongOldOneRefused() {
        Activity profile = Screen.more(main, R.id.ctlProfile);
        assertEquals(ProfileActivity.class, profile.getClass());
        Screen.click(profile, R.id.tvChangePassword);
        Activity change = Screen.awaitNext(profile);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        Screen.type(change, R.id.edtCurrentPassword, "wrong1");
        Screen.type(change, R.id.edtNewPassword, "secret9");
        Screen.type(change, R.id.edtConfirmPassword, "secret9");
        Shadows.shadowOf(change).clickMenuItem(R.id.miContinue);
        assertEquals(change.getString(R.string.current_password_incorrect), dialogText());
        Screen.clickDialog(R.id.btn_ok);
        Screen.type(change, R.id.edtCurrentPassword, "secret1");
        Screen.type(change, R.id.edtConfirmPassword, "Secret9");
        Shadows.shadowOf(change).clickMenuItem(R.id.miContinue);
        assertEquals(change.getString(R.string.confirm_password_not_match), dialogText());
        Screen.clickDialog(R.id.btn_ok);
        Screen.type(change, R.id.edtConfirmPassword, "secret9");
        Shadows.shadowOf(change).clickMenuItem(R.id.miContinue);
        Screen.await("the change", () -> dialogText().equals(change.getString(R.string.change_password_success)));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket changePassword") && c.contains("secret9")));
        assertTrue(session.backend.calls().stream().noneMatch(c -> c.startsWith("socket changePassword") && c.contains("wrong1")));
        Screen.clickDialog(R.id.btn_ok);
        assertTrue(change.isFinishing());
    }

    /** Job 30: the shift's week in the fleet's 24-hour format; another plate picked and saved as the vehicle. */
    @Test
    public void shiftShownAndLicensePlateSaved() {
        Activity setting = Screen.more(main, R.id.imgSetting);
        assertEquals(SettingActivity.class, setting.getClass());
        Screen.click(setting, R.id.tvShift);
        Activity shift = Screen.awaitNext(setting);
        assertEquals("08:00 - 17:30", text(shift, R.id.tvMon));
        assertEquals("Off - Off", text(shift, R.id.tvSat));
        Screen.finish(shift);
        Screen.click(setting, R.id.tvLicensePlate);
        Activity plate = Screen.awaitNext(setting);
        RecyclerView list = plate.findViewById(R.id.rvLicensePlate);
        Screen.await("the plates", () -> list.getAdapter().getItemCount() == 2);
        tap(list, 1);
        Shadows.shadowOf(plate).clickMenuItem(R.id.menu_done);
        Screen.await("the plate saved", plate::isFinishing);
        assertTrue(session.backend.calls().contains("socket setVehicle car-2"));
        assertEquals("XYZ-789", new DriverDataStore(RuntimeEnvironment.getApplication()).getVehicle().getPlateNumber());
    }

    /** A car the server sends with no type is listed under All only, with no type text, and adds no blank tab. */
    @Test
    public void untypedVehicleListedUnderAllOnly() {
        session.backend.reply("getCars", "[{_id:'car-1',plateNumber:'ABC-123',vhcId:'V-1',type:{name:'Sedan'}},"
                + "{_id:'car-2',plateNumber:'XYZ-789',vhcId:'V-2',type:{name:'SUV'}},{_id:'car-3',plateNumber:'NEW-001',vhcId:'V-3'}]");
        Activity setting = Screen.more(main, R.id.imgSetting);
        Screen.click(setting, R.id.tvLicensePlate);
        Activity plate = Screen.awaitNext(setting);
        RecyclerView list = plate.findViewById(R.id.rvLicensePlate);
        Screen.await("the plates", () -> list.getAdapter().getItemCount() == 3);
        View untyped = list.getLayoutManager().findViewByPosition(2);
        assertEquals("NEW-001", ((TextView) untyped.findViewById(R.id.tvPlate)).getText().toString());
        assertEquals("", ((TextView) untyped.findViewById(R.id.tvCarType)).getText().toString());
        com.google.android.material.tabs.TabLayout tabs = plate.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(List.of("All", "Sedan", "SUV"), names);
    }

    /** The fleet's daily reminders set with the alarm manager. */
    private long reminders() {
        return Shadows.shadowOf((android.app.AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> a.operation != null && "notify".equals(Shadows.shadowOf(a.operation).getSavedIntent().getAction())).count();
    }

    /** Jobs 30, 38: the fleet's daily reminder is set at sign-in; the settings switch turns it off and on again. */
    @Test
    public void dailyReminderFollowsTheSettingsSwitch() {
        assertEquals(1, reminders());
        Activity setting = Screen.more(main, R.id.imgSetting);
        androidx.appcompat.widget.SwitchCompat notify = setting.findViewById(R.id.scNotify);
        assertTrue(notify.isShown() && notify.isChecked());
        notify.performClick();
        assertEquals(0, reminders());
        Screen.finish(setting);
        Activity again = Screen.more(main, R.id.imgSetting);
        androidx.appcompat.widget.SwitchCompat off = again.findViewById(R.id.scNotify);
        assertTrue(off.isShown() && !off.isChecked());
        off.performClick();
        assertEquals(1, reminders());
    }

    /**
     * Job 31: the driver's inbox is listed; a message opened shows its content, is marked read at the server, and its row
     * turns read, the more tab still marking the other one unread. The message screen gets its intent as Android delivers
     * it, parcelled when sent (Robolectric hands over the sender's objects, which the list marks read right after sending).
     */
    @Test
    public void anInboxMessageIsOpenedAndMarkedRead() {
        Activity inbox = Screen.more(main, R.id.tvNotification);
        assertEquals(NotificationActivity.class, inbox.getClass());
        RecyclerView list = inbox.findViewById(R.id.rvNotification);
        Screen.await("the inbox", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<Intent> sent = new ArrayList<>();
        IntentCallback parcelled = intent -> {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            sent.add(Intent.CREATOR.createFromParcel(parcel));
            sent.get(0).setExtrasClassLoader(getClass().getClassLoader());
            parcel.recycle();
        };
        IntentMonitorRegistry.getInstance().addIntentCallback(parcelled);
        tap(list, 0);
        assertEquals("the other message is still unread", View.VISIBLE, main.findViewById(R.id.viewUnread).getVisibility());
        IntentMonitorRegistry.getInstance().removeIntentCallback(parcelled);
        ActivityController<NotificationDetailActivity> opened = Robolectric.buildActivity(NotificationDetailActivity.class, sent.get(0)).setup();
        try {
            Activity detail = opened.get();
            awaitCall("socket readInbox");
            assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket readInbox") && c.contains("in-1")));
            WebView content = detail.findViewById(R.id.wvContent);
            Screen.await("the message", () -> Shadows.shadowOf(content).getLastLoadDataWithBaseURL() != null);
            assertEquals("The airport queue opens at 6:00.", Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data);
            assertEquals("Airport queue open", text(detail, R.id.tvTitle));
        } finally {
            opened.pause().stop().destroy();
        }
        int read = inbox.getColor(R.color.notification_item_read_title);
        Screen.await("the row read", () -> ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvTitle)).getCurrentTextColor() == read);
        assertTrue(((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvTitle)).getCurrentTextColor() != read);
    }

    /** Job 31: a refresh that fails says so and ends its spinner; a refresh that finds the inbox emptied lists nothing and says it is empty. */
    @Test
    public void aFailedInboxRefreshEndsItsSpinnerAndAnEmptiedInboxListsNothing() throws Exception {
        Activity inbox = Screen.more(main, R.id.tvNotification);
        RecyclerView list = inbox.findViewById(R.id.rvNotification);
        Screen.await("the inbox", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView label = inbox.findViewById(R.id.tvNoNotification);
        SwipeRefreshLayout swipe = inbox.findViewById(R.id.swipeRefresh);
        session.backend.reply("/api/v1/report/get-inbox-app", "{list:'unreadable'}");
        swipe.setRefreshing(true); // as the swipe itself does before it asks
        Offer.pull(swipe);
        Screen.await("the error", () -> label.isShown() && inbox.getString(R.string.READ_INBOX_ERR).equals(label.getText().toString()));
        assertFalse("the spinner still turns", swipe.isRefreshing());
        session.backend.reply("/api/v1/report/get-inbox-app", "{list:[]}");
        Offer.pull(swipe);
        Screen.await("the empty text", () -> label.isShown() && inbox.getString(R.string.no_notifications).equals(label.getText().toString()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Job 32: the documents of the driver's type are listed; a PDF opens in the web viewer, a drawing file can't be viewed. */
    @Test
    public void aDocumentIsShown() {
        Activity documents = Screen.more(main, R.id.tvDocument);
        assertEquals(DocumentsActivity.class, documents.getClass());
        RecyclerView list = documents.findViewById(R.id.rvDocuments);
        Screen.await("the documents", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(list, 0);
        Activity detail = Screen.awaitNext(documents);
        String url = Shadows.shadowOf((WebView) detail.findViewById(R.id.wvDocuments)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://docs.google.com/gview?embedded=true&url=") && url.endsWith("/docs/handbook.pdf"));
        Screen.finish(detail);
        tap(list, 1);
        Activity drawing = Screen.awaitNext(documents);
        assertEquals(drawing.getString(R.string.prompt_cannot_be_viewed), dialogText());
        Screen.clickDialog(R.id.btn_ok);
        assertTrue(drawing.isFinishing());
    }

    /** The add-contact screen opened from the emergency list, its country (the device's) shown, a name typed. */
    private static Activity addContact(Activity emergency) {
        Shadows.shadowOf(emergency).clickMenuItem(R.id.action_add);
        Activity add = Screen.next(emergency);
        Screen.await("the country", () -> text(add, R.id.tvCountryCode).equals("+1"));
        Screen.type(add, R.id.edtContactName, "Pat Lee");
        return add;
    }

    /** Job 33: a number that is no phone number of the country is refused by the server, and the screen stays. */
    @Test
    public void anInvalidEmergencyNumberIsRefused() {
        Activity add = addContact(Screen.more(main, R.id.tvEmergency));
        Screen.type(add, R.id.edtPhoneNumber, "12345");
        Shadows.shadowOf(add).clickMenuItem(R.id.action_save);
        Screen.await("the refusal", () -> dialogText().equals(add.getString(R.string.emergency_add_err_phone_format_invalid)));
        assertTrue(!add.isFinishing());
    }

    /** Job 33: a contact is added, edited and deleted (the dialog's delete button); the list follows each. */
    @Test
    public void emergencyContactAddedEditedAndDeleted() {
        Activity emergency = Screen.more(main, R.id.tvEmergency);
        assertEquals(EmergencyActivity.class, emergency.getClass());
        awaitCall("POST /api/v3/emergency/get_contacts");
        Activity add = addContact(emergency);
        Screen.type(add, R.id.edtPhoneNumber, "2025550199");
        Shadows.shadowOf(add).clickMenuItem(R.id.action_save);
        closed(emergency, add);
        RecyclerView list = emergency.findViewById(R.id.rvContacts);
        Screen.await("the new contact", () -> list.getAdapter().getItemCount() == 1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getLayoutManager().findViewByPosition(0).performClick();
        Activity edit = Screen.next(emergency);
        Screen.await("its country", () -> text(edit, R.id.tvCountryCode).equals("+1"));
        Screen.type(edit, R.id.edtContactName, "Pat Moss");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        closed(emergency, edit);
        Screen.await("the edited contact", () -> list.getChildCount() == 1 && "Pat Moss".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString()));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
        Activity delete = Screen.next(emergency);
        Screen.click(delete, R.id.tvDeleteContact);
        assertEquals(delete.getString(R.string.delete), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_top)).getText().toString());
        Screen.clickDialog(R.id.btn_top);
        closed(emergency, delete);
        Screen.await("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/emergency/update_contact") && c.contains("Pat Moss")));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = Screen.more(main, R.id.tvAbout);
        assertEquals(AboutActivity.class, about.getClass());
        awaitCall("POST /api/v3/about/get_content");
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().contains("4.6"));
    }

    /** Job 34: the fleet's own support contacts, fetched from the server, are what the screen shows. */
    @Test
    public void aboutShowsTheFleetsContacts() {
        session.backend.reply("/api/v3/about/get_content", "{returnCode:200,response:{driver:{contentFrom:'customized',"
                + "email:'help@fleet.test',site:'www.fleet.test',enablePhone:true,phone:['+12025550100']}}}");
        Activity about = Screen.more(main, R.id.tvAbout);
        awaitCall("POST /api/v3/about/get_content");
        Screen.await("the fleet's contacts", () -> text(about, R.id.tvIfYou).contains("help@fleet.test"));
        assertTrue(text(about, R.id.tvIfYou).contains("+12025550100"));
        assertTrue(text(about, R.id.tvWebSite).contains("www.fleet.test"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.scContainerAbout).getVisibility());
    }

    /** Job 35: with GPS and network on, the advice names the mode "High accuracy". */
    @Test
    public void locationAdviceShowsTheMode() {
        android.location.LocationManager location = (android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setLocationEnabled(true);
        Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Activity advice = Screen.more(main, R.id.imvLocationAdvice);
        assertEquals(LocationAdviceActivity.class, advice.getClass());
        assertEquals("High accuracy", text(advice, R.id.tv_mode));
    }
}
