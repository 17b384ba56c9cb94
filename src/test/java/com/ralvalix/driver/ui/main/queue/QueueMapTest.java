/*
 * Tests of the hub's queue-map tab: queues, street hail, the heat map, and the map fragment chosen
 * by position. mapPage grants fine location, sets the GPS last-known fix, starts the hub and
 * selects bottom-bar item 1. Every later read of the position then sees that fix until at()
 * replaces it. Queue tests press btnQueue, pick from the AlertDialog list and wait on
 * tvQueueStatus, while sent() checks what the app sent to the backend.
 */
package com.ralvalix.driver.ui.main.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.bookings.BooksActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DriverDataStore;
import unnamed.LocationDatabase;
import unnamed.MapFragment;
import unnamed.GoogleMapFragment;
import unnamed.QueueMapFragment;

/** Jobs 9 and 47: the queue-map page of the hub (queues, street hail, the map chosen by the position) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QueueMapTest {
    /**
     * The session backend answers the queue, hail, heat map and geocoding calls these tests check.
     */
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    @Test
    public void theDriverJoinsAQueueNearbyAndLeavesIt() {
        Activity main = mapPage(38.9, -77.03);
        Screen.click(main, R.id.btnQueue);
        Screen.await("the queues nearby", () -> ShadowDialog.getLatestDialog() != null);
        ListView queues = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Only two ranks are listed from Union Station, and the first is Union Station's own.
        assertEquals(2, queues.getAdapter().getCount()); // the Baltimore rank is too far
        assertEquals("Union Station rank", queues.getAdapter().getItem(0).toString());
        pick(queues, 0);
        TextView status = main.findViewById(R.id.tvQueueStatus);
        Screen.await("the queue position", () -> status.getText().toString().equals("Queue position: 1/1"));
        assertEquals("Leave queue", ((TextView) main.findViewById(R.id.btnQueue)).getText().toString());
        // The join names the queue and sends the position as [longitude, latitude].
        String join = sent("socket joinQueue");
        assertTrue(join, join.contains("\"queueId\":\"q-union\"") && join.contains("[-77.03,38.9]"));

        // Pressed while in a queue, the same button leaves it.
        Screen.click(main, R.id.btnQueue);
        Screen.await("the queue left", () -> status.getText().toString().equals("You are not in a queue"));
        assertTrue(sent("socket leaveQueue").contains("\"queueId\":\"q-union\""));
    }

    @Test
    public void noQueueNearbyAndAJoinRefusedAfterDrivingAwayAreTold() {
        Activity main = mapPage(38.9, -77.03);
        Screen.click(main, R.id.btnQueue);
        Screen.await("the queues nearby", () -> ShadowDialog.getLatestDialog() != null);
        ListView queues = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position changes after the list was built, so the join for Union Station is sent
        // from Baltimore and refused.
        at(39.29, -76.61); // driven to Baltimore before picking the Union Station rank
        pick(queues, 0);
        Screen.await("the refusal", () -> "Could not join the queue".equals(Screen.toast()));
        assertEquals("You are not in a queue", ((TextView) main.findViewById(R.id.tvQueueStatus)).getText().toString());

        // With no rank near New York, the button shows a toast and opens no dialog.
        at(40.71, -74.0); // New York: no rank of the fleet
        Screen.click(main, R.id.btnQueue);
        Screen.await("no queue", () -> "No queue nearby".equals(Screen.toast()));
    }

    @Test
    public void theMapShowsWherePassengersWaitInItsView() throws Exception {
        // The cast itself asserts that the Google map fragment was chosen for Washington.
        GoogleMapFragment map = (GoogleMapFragment) mapOf(mapPage(38.9, -77.03));
        // googleMap is private and is set only once the map is ready, so it is read by reflection
        // on each poll until a tile overlay is added.
        java.lang.reflect.Field field = GoogleMapFragment.class.getDeclaredField("googleMap");
        field.setAccessible(true);
        Screen.await("the heat map", () -> {
            try {
                return field.get(map) != null && !((GoogleMap) field.get(map)).getTileOverlays().isEmpty();
            } catch (IllegalAccessException e) {
                // The reflection failure is rethrown unchecked, because the await lambda cannot
                // throw checked exceptions.
                throw new AssertionError(e);
            }
        });
        String asked = sent("POST /api/v3/heatmap_advance");
        // The heat map request carries zoom level 13.
        assertTrue(asked, asked.contains("\"zoom\":13"));
        // Exactly one overlay shows that the heat map was added once.
        assertEquals(1, ((GoogleMap) field.get(map)).getTileOverlays().size());
    }

    @Test
    public void aStreetHailBooksATripAtTheAddressOfThePositionAndOpensIt() {
        Activity main = mapPage(38.9, -77.03);
        // The heat map request serves as the sign that the map is ready before hailing.
        Screen.await("the map and its heat map", () -> !sent("POST /api/v3/heatmap_advance").isEmpty());
        Screen.click(main, R.id.btnHail);
        ShadowActivity hub = Shadows.shadowOf(main);
        Screen.await("the booking screen", () -> {
            while (hub.peekNextStartedActivity() != null && hub.peekNextStartedActivity().getComponent() == null) hub.getNextStartedActivity();
            return hub.peekNextStartedActivity() != null;
        });
        // The booking intent is peeked, not taken, so it stays queued after the checks.
        Intent booking = hub.peekNextStartedActivity();
        assertEquals(BooksActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("H1001", booking.getStringExtra("bookId"));
        Activity trip = Screen.next(main);
        assertFalse("the hailed trip closed", trip.isFinishing());
        // The hailed booking must be stored under H1001, at the hail position and with the
        // geocoded pickup address.
        unnamed.Booking hailed = new unnamed.DriverDataStore(RuntimeEnvironment.getApplication()).findBook("H1001");
        assertEquals(38.9, hailed.getLat(), 1e-9); // where it was hailed
        assertTrue(hailed.getPickup().getAddress(), hailed.getPickup().getAddress().startsWith("50 Massachusetts Ave NE"));
        // Reverse geocoding is asked for at the hail position, with the comma encoded as %2C.
        assertTrue(sent("GET /api/mapProvider/geoCoding").startsWith("GET /api/mapProvider/geoCoding?latlng=38.9%2C-77.03"));
        String hail = sent("socket cabHailing");
        assertTrue(hail, hail.contains("50 Massachusetts Ave NE") && hail.contains("\"geoGps\":[-77.03,38.9]"));
    }

    @Test
    public void aHailWhereNoAddressIsFoundIsNotSent() {
        Activity main = mapPage(39.5, -76.9); // open country: no address within reach
        Screen.await("the map", () -> !sent("POST /api/v3/heatmap_advance").isEmpty());
        Screen.click(main, R.id.btnHail);
        Screen.await("the message", () -> Screen.toast() != null);
        assertEquals("No address was found at this position.", Screen.toast());
        // sent returns "" when no call matches, so this proves no cabHailing was sent.
        assertEquals("", sent("socket cabHailing"));
    }

    @Test
    public void insideChinaTheFleetsChinaMapIsShownAndOutsideTheOtherOne() {
        // At Beijing the fleet's own MapFragment is chosen, and LocationDatabase records that the
        // position is inside China.
        assertEquals(MapFragment.class, mapOf(mapPage(39.9, 116.4)).getClass()); // Beijing
        assertTrue(LocationDatabase.getInstance(RuntimeEnvironment.getApplication()).isInChina());
        // Each mapPage call starts a new hub, so the Hong Kong position gets a new choice and
        // resets isInChina.
        assertEquals(GoogleMapFragment.class, mapOf(mapPage(22.3, 114.17)).getClass()); // Hong Kong is outside the boundary
        assertFalse(LocationDatabase.getInstance(RuntimeEnvironment.getApplication()).isInChina());
    }

    /** Job 9: the server's kick-out reaches the open hub, ends the driver's check-in, and the tab says so. */
    @Test
    public void aKickOutFromTheServerEndsTheCheckIn() {
        Activity main = joinedAtUnionStation();
        // The server push requests a toast through isShowToast.
        session.backend.push("kickOutQueue", java.util.Map.of("isShowToast", true));
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Screen.await("the hub opened on the kick-out", () -> {
            while (app.peekNextStartedActivity() != null && !app.peekNextStartedActivity().hasExtra("KickoutQueue")) app.getNextStartedActivity();
            return app.peekNextStartedActivity() != null;
        });
        // The intent is delivered by hand as onNewIntent to the open hub, and idling the main
        // looper then runs the work it posts.
        new Instrumentation().callActivityOnNewIntent(main, app.getNextStartedActivity()); // the hub on top (singleTop) gets it
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("You were removed from the queue", Screen.toast());
        assertEquals("You are not in a queue", ((TextView) main.findViewById(R.id.tvQueueStatus)).getText().toString());
        // Besides the UI, the stored online flag must be cleared.
        assertFalse(new DriverDataStore(RuntimeEnvironment.getApplication()).isOnline());
    }

    /** Job 9: a driver in a queue whose deposit is below the zone's minimum is told that minimum when the balance is checked. */
    @Test
    public void aDepositBelowTheZonesMinimumIsTold() {
        // The deposit is 20 USD. The minimum list has EUR first, so only the entry matching the
        // zone's USD counts, giving the 50 in the message.
        session.backend.reply("checkDriverBalance", "{code:false,zoneCurrencyISO:'USD',driverDeposit:{valueByCurrencies:[{currencyISO:'USD',value:20}],"
                + "minimumByCurrencies:[{currencyISO:'EUR',value:40},{currencyISO:'USD',value:50}]}}");
        Activity main = joinedAtUnionStation();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(0); // the hub refreshes the queue page's position and balance
        Screen.await("the deposit message", () -> "Your deposit is below this zone's minimum of $50.00.".equals(Screen.toast()));
        // The balance check sends the driver's position as [longitude, latitude].
        assertTrue(sent("socket checkDriverBalance").contains("[-77.03,38.9]"));
    }

    /** The hub at Union Station, in the Union Station rank's queue through the queue button. */
    private static Activity joinedAtUnionStation() {
        Activity main = mapPage(38.9, -77.03);
        Screen.click(main, R.id.btnQueue);
        Screen.await("the queues nearby", () -> ShadowDialog.getLatestDialog() != null);
        // Row 0 is the Union Station rank when starting at Union Station.
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        Screen.await("the queue position", () -> ((TextView) main.findViewById(R.id.tvQueueStatus)).getText().toString().equals("Queue position: 1/1"));
        return main;
    }

    /** The hub of the signed-in driver at this position, with location allowed, on its queue-map tab. */
    private static Activity mapPage(double lat, double lng) {
        // The permission is granted before the hub starts, so the map page can read the position
        // from its first creation.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        at(lat, lng);
        Activity main = Screen.mainScreen();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(1);
        return main;
    }

    private static void at(double lat, double lng) {
        // "location" is the value of Context.LOCATION_SERVICE.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given this fix as its last known location, replacing any
        // earlier one.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static void pick(ListView list, int position) {
        // The position doubles as the row id, and idling runs the click's posted handlers before
        // the test checks their effects.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The map fragment the queue-map page shows once its position is known. */
    private static Fragment mapOf(Activity main) {
        // The queue-map page hosts the map as a child fragment, which is added only after the
        // position is known, hence the wait.
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof QueueMapFragment) {
                Screen.await("the map", () -> !page.getChildFragmentManager().getFragments().isEmpty());
                return page.getChildFragmentManager().getFragments().get(0);
            }
        }
        // Reached only if no QueueMapFragment is attached to the hub.
        throw new AssertionError("no queue-map page");
    }

    /** The last call the app sent that starts so, or "". */
    private String sent(String start) {
        String found = "";
        // Later matches overwrite earlier ones, so the most recent matching call wins; "" is
        // returned if none match.
        for (String call : session.backend.calls()) if (call.startsWith(start)) found = call;
        return found;
    }
}
