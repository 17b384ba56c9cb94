package com.ralvalix.driver.ui.dipatching;

import android.app.Activity;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Job 10: a dispatch offer pushed by the server. */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screen.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    static void here() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(38.9); l.setLongitude(-77.03); l.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    static com.google.gson.JsonObject offer(String bookId) {
        return com.google.gson.JsonParser.parseString("{bookId:'" + bookId + "',status:'action',fleetId:DEMO,offerInterval:'30000',bookFrom:'CC',"
                + "request:{pickUpTime:'Now',vehicleType:['Sedan'],pickup:{address:'1 Main St',geo:[-77.03,38.9]},"
                + "destination:{address:'9 Oak Ave',geo:[-77.0,38.95]},estimate:{fare:{etaFare:12.5}}},"
                + "psgInfo:{firstName:'Pat',lastName:'Lee',phone:'+12025550100'}}").getAsJsonObject();
    }

    @Test
    public void explore2() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        here();
        try {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(unnamed.Booking.class, new unnamed.Booking.BookAdapter()).create();
        unnamed.Booking book = gson.fromJson(offer("B-1").toString(), unnamed.Booking.class);
        new unnamed.DriverDataStore(org.robolectric.RuntimeEnvironment.getApplication()).saveBook(book);
        Activity dispatch = org.robolectric.Robolectric.buildActivity(DispatchActivity.class, DispatchActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "B-1")).setup().get();
        System.out.println("SCREEN " + Screen.dump(dispatch));
        Screen.click(dispatch, R.id.imv_avatar);
        Screen.await("accept", () -> backend.calls().stream().anyMatch(c -> c.contains("accept")));
        Activity books = Screen.awaitNext(dispatch);
        System.out.println("SCREEN " + Screen.dump(books));
        for (int i = 0; i < 4; i++) {
            try { Screen.click(books, R.id.btnBookAction); } catch (Throwable t) { t.printStackTrace(System.out); }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            System.out.println("STEP " + i + " " + Screen.dump(books));
            Activity n = org.robolectric.Shadows.shadowOf(books).peekNextStartedActivity() != null ? Screen.next(books) : null;
            if (n != null) { books = n; System.out.println("NEXT " + Screen.dump(books)); }
        }
        } finally { System.out.println("CALLS " + String.join("\n", backend.calls())); }
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity main;
        try { main = Screen.mainScreen(); here(); } finally { System.out.println("CALLS " + String.join("\n", backend.calls())); }
        backend.push("rqJob", offer("B-1"));
        try {
        Activity dispatch = Screen.awaitNext(main);
        System.out.println("SCREEN " + Screen.dump(dispatch));
        Screen.click(dispatch, R.id.imv_avatar);
        Screen.await("accept", () -> backend.calls().stream().anyMatch(c -> c.contains("accept")));
        Activity books = Screen.awaitNext(dispatch);
        System.out.println("SCREEN " + Screen.dump(books));
        for (int i = 0; i < 7; i++) {
            int id = books.findViewById(R.id.btnBookAction) != null ? R.id.btnBookAction : books.findViewById(R.id.btnCompletePayment) != null ? R.id.btnCompletePayment : R.id.tvDone;
            try { Screen.click(books, id); } catch (Throwable t) { t.printStackTrace(System.out); }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            try { Thread.sleep(1000); } catch (Exception e) {}
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            System.out.println("STEP " + i + " " + Screen.dump(books));
            Activity n = org.robolectric.Shadows.shadowOf(books).peekNextStartedActivity() != null ? Screen.next(books) : null;
            if (n != null) { books = n; System.out.println("NEXT " + Screen.dump(books)); }
        }
        } finally {
        System.out.println("CALLS " + String.join("\n", backend.calls())); }
    }
}
