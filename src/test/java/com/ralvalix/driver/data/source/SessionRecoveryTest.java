package com.ralvalix.driver.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** The session of a signed-in driver after the server ends the socket, and the reminders of several reservations (jobs 38, 40). */
@RunWith(RobolectricTestRunner.class)
public class SessionRecoveryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    /** Job 40: after the server ends the socket session the app signs in again by itself, and a push reaches the main screen. */
    @Test
    public void afterTheServerEndsTheSessionTheAppSignsInAgainAndPushesArrive() {
        Activity main = Screen.mainScreen();
        // This is the login count before the sessions end; the second wait needs a count above it.
        long logins = logins();
        session.backend.endSessions();

        ShadowApplication android = Shadows.shadowOf(app);
        // Started services without a true startByUser extra are taken off the queue. The wait ends
        // once a service that has that extra is at the head of the queue.
        Screen.await("the service restarted to sign in", () -> {
            while (android.peekNextStartedService() != null && !android.peekNextStartedService().getBooleanExtra("startByUser", false)) android.getNextStartedService();
            return android.peekNextStartedService() != null;
        });
        // Robolectric only records the start request, so the service is built and given a start
        // command here, with flags 0 and start id 1. The next wait then looks for a new socket
        // login.
        Robolectric.buildService(QUpService.class, android.getNextStartedService()).create().startCommand(0, 1); // Android runs it
        Screen.await("the login again", () -> logins() > logins);

        // The label becomes visible with the online text only if this bookIn push reached the main
        // screen after the new login.
        session.backend.push("operationStatus", Map.of("status", "bookIn"));
        TextView label = main.findViewById(R.id.tv_status);
        Screen.await("the online label", () -> label.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.onlined), label.getText().toString());
    }

    /** Job 38: two reservations the fleet assigns keep a reminder each, and each reminder shows its own pickup. */
    @Test
    public void twoAssignedReservationsGetTwoReminders() throws Exception {
        Screen.mainScreen();
        session.backend.push("assignedJob", reservation("B-7", "2030-01-01T10:00:00.000Z", "1 Main St"));
        session.backend.push("assignedJob", reservation("B-8", "2030-01-02T10:00:00.000Z", "9 Oak Ave"));
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Only alarms whose saved intent has the action "reminder" are counted, so any other alarm
        // the app sets is left out.
        Supplier<List<PendingIntent>> reminders = () -> alarms.getScheduledAlarms().stream().map(a -> a.operation)
                .filter(p -> "reminder".equals(Shadows.shadowOf(p).getSavedIntent().getAction())).collect(Collectors.toList());
        Screen.await("two reminders", () -> reminders.get().size() == 2);

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new java.util.ArrayList<>();
        for (PendingIntent reminder : reminders.get()) {
            reminder.send();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // Every reminder is read under tag "" and id 8769, so each one is read right after its
            // send, before the next send can replace it.
            shown.add(Shadows.shadowOf(notices).getNotification("", 8769).extras.getString(Notification.EXTRA_TEXT));
        }
        // Sorting takes the alarms' order out of the check; the assertion expects the B-7 text
        // first and the B-8 text second.
        shown.sort(null);
        assertTrue(shown.toString(), shown.get(0).matches(".*B-7.*1 Main St.*") && shown.get(1).matches(".*B-8.*9 Oak Ave.*"));
    }

    private long logins() {
        return session.backend.calls().stream().filter(c -> c.startsWith("socket login ")).count();
    }

    /**
     * Builds a confirmed booking with this id, ISO pickup time and pickup address, in time zone
     * UTC and at fixed coordinates.
     */
    private static Object reservation(String bookId, String pickUpTime, String address) {
        return JsonParser.parseString("{bookId:'" + bookId + "',status:'confirmed',request:{pickUpTime:'" + pickUpTime + "',pickup:{address:'"
                + address + "',timezone:'UTC',geo:[-73.99,40.73]}}}");
    }
}
