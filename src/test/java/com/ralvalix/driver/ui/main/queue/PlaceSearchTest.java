/*
 * Tests of the destination search screen (LocationActivity) and of the map provider classes
 * against the session's backend. The UI tests open the screen through search(), which keeps the
 * controller in a field so closeSearch can tear it down after each test. They type into edtDes,
 * wait for the list or a toast, and read the returned result from the shadow activity. The last
 * two tests call MapProvider.direction through runBlocking and UrlSigner.sign directly, without
 * any screen.
 */
package com.ralvalix.driver.ui.main.queue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.location.LocationActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.BookingLocation;
import unnamed.DirectionsResult;
import unnamed.MapProvider;
import unnamed.UrlSigner;

/** Jobs 11a and 47: the destination search and the map provider against the fleet's map server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();
    /**
     * Set only by search(); it stays null in tests that never open the screen, which is why
     * closeSearch checks it.
     */
    private ActivityController<LocationActivity> search;

    @After
    public void closeSearch() {
        // Runs the rest of the lifecycle so that no screen from one test stays resumed into the
        // next.
        if (search != null) search.pause().stop().destroy();
    }

    @Test
    public void aPickedPlaceIsReturnedToTheCallerAsTheDestination() {
        Activity screen = search("");
        // Typing alone starts the search, since no button is pressed before the results are
        // awaited.
        Screen.type(screen, R.id.edtDes, "zoo");
        ListView places = screen.findViewById(R.id.lvLocation);
        Screen.await("the places found", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        // The row label combines the place name with its full address, taken from the adapter's
        // view for position 0.
        assertEquals("National Zoo, 3001 Connecticut Ave NW, Washington, DC 20008, USA", places.getAdapter().getView(0, null, places)
                .<android.widget.TextView>findViewById(R.id.labelTextView).getText().toString());
        // Picking a row must fetch the place's details and finish the screen with the chosen place
        // as its result.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        Screen.await("the search closed", screen::isFinishing);

        // The result is RESULT_OK, with the BookingLocation carried as the serializable
        // key_destination extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        BookingLocation destination = (BookingLocation) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("key_destination");
        assertEquals("3001 Connecticut Ave NW, Washington, DC 20008, USA", destination.getAddress());
        // getGeo is longitude first: -77.0498 comes before 38.9296.
        assertArrayEquals(new double[]{-77.0498, 38.9296}, destination.getGeo(), 1e-9);
        // The details request names the picked place by its placeid, pl-zoo.
        assertTrue(session.backend.calls().toString().contains("/api/mapProvider/place/details?placeid=pl-zoo"));
    }

    @Test
    public void aSearchThatFindsNothingAsksToAdjustIt() {
        Activity screen = search("");
        Screen.type(screen, R.id.edtDes, "nowhere street");
        // A search with no places shows the adjust-your-search toast and leaves the adapter empty
        // instead of null.
        Screen.await("the message", () -> Screen.toast() != null);
        assertEquals(screen.getString(R.string.the_search_location_param_is_invalid_please_adjust), Screen.toast());
        assertEquals(0, ((ListView) screen.findViewById(R.id.lvLocation)).getAdapter().getCount());
    }

    @Test
    public void theSearchScreenKeepsItsTextWhenTheDeviceTurns() {
        search("1 Main St");
        // recreate stands in for a rotation, destroying and rebuilding the activity through its
        // saved state, so edtDes must keep its text.
        search.recreate();
        assertEquals("1 Main St", ((android.widget.TextView) search.get().findViewById(R.id.edtDes)).getText().toString());
    }

    @Test
    public void aRouteIsMeasuredOverAllItsLegs() throws Exception {
        // A provider pointed at the backend's URL; the other arguments are passed exactly as
        // given.
        MapProvider maps = new MapProvider(false, session.backend.url(), "DEMO", "", "android_v3_micabdriver", "");
        // direction is a Kotlin suspend function, so it is called from Java by casting the
        // lambda's continuation and blocking in runBlocking until the route returns.
        DirectionsResult route = (DirectionsResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> maps.direction("38.9,-77.03", new String[]{"38.9296,-77.0498", "38.8977,-77.0063"}, false, "driving", (Continuation) done));
        assertEquals("OK", route.getStatus());
        assertEquals(2067 + 5172, route.getDistance(), 0); // the stand-in's straight legs: via Union Station to the zoo
        // The waypoints are URL-encoded with an optimize:true prefix; %3A is ':', %7C is '|' and
        // %2C is ','.
        assertTrue(session.backend.calls().toString().contains("waypoints=optimize%3Atrue%7C38.8977%2C-77.0063"));
    }

    @Test
    public void aMapUrlIsSignedWithTheKeyOverItsPathAndQuery() {
        // The worked example of the map web services' URL-signing documentation.
        assertEquals("chaRF2hTJKOScPr-RQCEhZbSzIE=",
                new UrlSigner("vNIXE0xscrmjlyV-12Nj_BvUPaw=").sign("/maps/api/geocode/json", "address=New+York&client=clientID"));
    }

    /** The destination search as its caller starts it, with the text it had. */
    private Activity search(String destination) {
        // createIntent carries the prefilled destination text, and setup() takes the activity
        // through create, start and resume before the test uses it.
        search = Robolectric.buildActivity(LocationActivity.class,
                LocationActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), destination)).setup();
        return search.get();
    }
}
