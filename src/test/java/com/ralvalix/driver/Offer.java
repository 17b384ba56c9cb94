package com.ralvalix.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.Backend;

/** Test helper for the dispatch jobs (10-15): bookings as the server sends them, the driver's position, an accepted offer. */
public final class Offer {
    private Offer() { }

    /** A booking as the server sends it: pickup 1 Main St at a time ("Now" or ISO), to 9 Oak Ave, passenger Pat Lee, $12.50; extra top-level fields. */
    public static JsonObject json(String bookId, String pickUpTime, String extra) {
        return JsonParser.parseString("{bookId:'" + bookId + "',fleetId:DEMO,bookFrom:'CC'," + extra + ",request:{vehicleType:['Sedan'],pickUpTime:'" + pickUpTime + "',"
                + "pickup:{address:'1 Main St',geo:[-77.03,38.9]},destination:{address:'9 Oak Ave',geo:[-77.0,38.95]},"
                + "estimate:{fare:{etaFare:12.5}}},psgInfo:{userId:'psg-1',firstName:'Pat',lastName:'Lee',phone:'+12025550101'}}").getAsJsonObject();
    }

    /** A dispatch offer (socket rqJob) to be answered within 30 s. */
    public static JsonObject offer(String bookId) {
        return json(bookId, "Now", "status:'action',offerInterval:'30000'");
    }

    /** The driver's position: location allowed and a GPS fix (given after the main screen, whose queue map needs Play services). */
    public static void located() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.9);
        here.setLongitude(-77.03);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** From the start: the signed-in driver's main screen, located; returns it. */
    public static Activity mainScreen() {
        Activity main = Screen.mainScreen();
        located();
        return main;
    }

    /** From the start, an offer pushed by the server: the screen it opens (DispatchActivity). */
    public static Activity pushed(Backend backend, String bookId) {
        Activity main = mainScreen();
        backend.push("rqJob", offer(bookId));
        return Screen.awaitNext(main);
    }

    /** pushed(), accepted by a tap on the passenger's avatar: the trip screen it opens (BooksActivity). */
    public static Activity accepted(Backend backend, String bookId) {
        Activity offer = pushed(backend, bookId);
        Screen.click(offer, R.id.imv_avatar);
        return Screen.awaitNext(offer);
    }

    /** The main screen's trip list pulled down to reload it (job 8). */
    public static void reloadMyTrips(Activity main) throws Exception {
        pull(main.findViewById(R.id.swipeRefreshLayout));
    }

    /** A list pulled down to refresh it, as a swipe does. */
    public static void pull(SwipeRefreshLayout pull) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    }

    /** Starts the activity an intent names (a notification's or a result's), as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The seed's driver3 of fleet MARKET (marketplace and intercity on, a Sedan of 4 seats, masked phone numbers) stored as signed in (jobs 14, 15). */
    public static void marketDriver(Backend backend) {
        unnamed.DriverDataStore store = new unnamed.DriverDataStore(RuntimeEnvironment.getApplication());
        store.saveFleetRegistration("MARKET", true, true, 0, true, backend.url(), "US", "+1", true, null);
        store.saveUser(unnamed.UserInfo.Companion.fromJson("{fleetId:MARKET,userId:'5f0c1a2b3c4d5e6f7a8b9c0f',userName:driver3,password:secret3,"
                + "phoneFormat:{country:US,number:'2025550191'},driverInfo:{driverType:'Individual Driver',drvId:D-3}}"));
    }

    /** From the start, located first (the marketplace page asks for the position as the hub opens): the hub with this trips tab chosen. */
    public static Activity tripsTab(int tab) {
        located();
        Activity main = Screen.mainScreen();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        return main;
    }

    /** Hands the result the given screen finished with to the screen that started it for a result. */
    public static void result(Activity from, Activity to) {
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a view (a list row, a chip) a second after anything before, as Screen.click does for an id. */
    public static void tap(android.view.View view) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Whether the app sent this socket event or HTTP call ("socket pickup", "POST /api/v3/booking/accept"). */
    public static boolean sent(Backend backend, String call) {
        return backend.calls().stream().anyMatch(c -> c.startsWith(call + " "));
    }

    /** Waits until the screen opens the dialler (other system screens it asked for, as the settings prompts at start, passed over); its number. */
    public static String dialled(Activity screen) {
        Intent[] dial = new Intent[1];
        Screen.await("the dialler", () -> {
            do {
                dial[0] = Shadows.shadowOf(screen).getNextStartedActivity();
            } while (dial[0] != null && !Intent.ACTION_DIAL.equals(dial[0].getAction()));
            return dial[0] != null;
        });
        return dial[0].getData().toString();
    }
}
