package com.ralvalix.driver.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.mivitra.lib.library.QUpReferrer;
import com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView;
import com.ralvalix.driver.BaseApplication;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Map;

import unnamed.DeviceInfo;
import unnamed.DriverDataStore;

/** The running session of a signed-in driver (jobs 36-40, 42-44), from the program's start, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    /** Job 36: the service the main screen starts sends each new fix while the driver is in a queue. */
    @Test
    public void theTrackingServiceSendsThePositionOfADriverInAQueue() {
        Activity main = Screen.mainScreen();
        new DriverDataStore(app).saveQueue(true, "Q-1", "1"); // the driver joined a queue (job 9)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Robolectric.buildService(QUpService.class, Shadows.shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).simulateLocation(fix);

        Screen.await("the position", () -> session.backend.calls().stream().anyMatch(c -> c.matches("(socket f1|POST /api/location/f1) .*52\\.37.*")));
    }

    /** Job 37: a pushed inbox message is notified and lights the inbox dot of the open main screen. */
    @Test
    public void aPushedInboxMessageIsNotifiedAndShownOnTheMainScreen() {
        session.backend.reply("/api/v1/report/inbox-notification", "{unread:0}");
        Activity main = Screen.mainScreen();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(3);

        push("newInboxDrv", "{subject:'Shift change'}");

        assertTrue(Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().anyMatch(n -> "Shift change".equals(n.extras.getString(Notification.EXTRA_TEXT))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewUnread).getVisibility());
    }

    /** Jobs 37 and 42: an unknown push action only goes to the remote log, which the next start uploads. */
    @Test
    public void anUnknownPushActionIsOnlyLoggedAndTheLogIsUploadedAtTheNextStart() {
        // The report store outlives a test here (no process ends between tests): earlier tests' reports go first.
        unnamed.ReportDatabase reports = unnamed.ReportDatabase.Companion.getInstance(app);
        for (java.util.HashMap<String, com.google.gson.JsonElement> left; (left = reports.loadReports()) != null && !left.isEmpty(); ) reports.removeReports(left);
        Screen.mainScreen();
        push("surprise", "{bookId:'B-9'}");
        assertTrue(Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        Screen.mainScreen();
        Screen.await("the log upload", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/report/add") && c.contains("surprise")));
    }
    /** Job 38: a daily notice whose time passed more than two minutes ago is dropped; one that is due is shown. */
    @Test
    public void aLateDailyNoticeIsDroppedAndADueOneShown() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Intent late = notice(now.get(java.util.Calendar.HOUR_OF_DAY) - 1, now.get(java.util.Calendar.MINUTE));
        Intent due = notice(now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new AlarmReceiver().onReceive(app, late);
        assertNull(Shadows.shadowOf(notifications).getNotification("", 6720));
        new AlarmReceiver().onReceive(app, due);
        assertEquals("Start your shift", Shadows.shadowOf(notifications).getNotification("", 6720).extras.getString(Notification.EXTRA_TITLE));
    }
    /** Job 38: a reservation the fleet assigns is stored with a reminder alarm; when the alarm fires, its pickup is notified. */
    @Test
    public void theReminderOfAnAssignedReservationShowsItsPickup() throws Exception {
        push("assignedJob", "{bookId:'B-7',status:'confirmed',request:{pickUpTime:'2030-01-01T10:00:00.000Z',pickup:{address:'1 Main St',timezone:'UTC',geo:[-73.99,40.73]}}}");
        Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        Notification reminder = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("", 8769);
        assertTrue(reminder.extras.getString(Notification.EXTRA_TEXT).matches(".*B-7.*1 Main St.*"));
        Intent tap = Shadows.shadowOf(reminder.contentIntent).getSavedIntent(); // opens the main screen on that booking
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("B-7", ((unnamed.BookRecord) tap.getSerializableExtra("event")).getBook().getBookId());
    }

    /** Job 39: the monitor the launcher starts records the connection at once, and again after it changes. */
    @Test
    public void theNetworkMonitorRecordsAChangeOfConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screen.start(LauncherActivity.class);
        assertEquals(DeviceInfo.NetworkType.WIFI, DeviceInfo.INSTANCE.getConnectionType());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screen.await("the lost connection", () -> DeviceInfo.INSTANCE.getConnectionType() == DeviceInfo.NetworkType.NOT_CONNECTED);
    }

    /** Job 40: a status the server pushes over the socket reaches the open main screen. */
    @Test
    public void anOperationStatusPushedOverTheSocketShowsOnTheMainScreen() {
        Activity main = Screen.mainScreen();
        session.backend.push("operationStatus", Map.of("status", "bookIn"));
        TextView label = main.findViewById(R.id.tv_status);
        Screen.await("the online label", () -> label.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.onlined), label.getText().toString());
    }

    /** Job 43: the install referrer from the store is kept until sign-in uses it; a short one is ignored. */
    @Test
    public void theInstallReferrerIsKeptUntilUsed() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=fleet42"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("utm_source=fleet42", QUpReferrer.getReferrerDetails(app)[0]);
        QUpReferrer.saveReferrer(app); // used by a sign-in
        assertNull(QUpReferrer.getReferrerDetails(app)[0]);

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "short"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(QUpReferrer.getReferrerDetails(app)[0]);
    }

    /** Job 44: the app counts as in the background once its screens stop, and in front again when one shows. */
    @Test
    public void theAppIsTrackedToTheBackgroundAndBack() {
        // Android creates the manifest's content providers at start (here lifecycle-process); Robolectric leaves it to the test.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.ralvalix.driver.lifecycle-process");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        com.mivitra.lib.library.LifecycleTracker tracker = ((BaseApplication) app).lifecycleTracker;
        assertTrue(tracker.isInForeground());

        launcher.pause().stop();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tracker.isInForeground());
        launcher.start().resume();
        assertTrue(tracker.isInForeground());
    }

    /** A push message as Firebase delivers it to the app's messaging service. */
    private void push(String action, String data) {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onMessageReceived(new RemoteMessage.Builder("driver").addData("action", action).addData("data", data).build());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Intent notice(int hour, int minute) {
        return new Intent(app, AlarmReceiver.class).setAction("notify").putExtra("ALARM_NOTIFY_TITLE", "Start your shift")
                .putExtra("ALARM_NOTIFY_MSS", "Good morning").putExtra("ALARM_NOTIFY_TIME", hour + ":" + minute);
    }
}
