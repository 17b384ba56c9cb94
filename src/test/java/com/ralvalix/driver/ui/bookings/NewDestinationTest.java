/*
 * Drives a destination change on an accepted booking's trip page from start to finish. A place
 * search is opened from the trip page, its first result is picked, and the test checks three
 * things: the address label, the socket call that is sent and the address in the local booking
 * store. The first pick gets the backend's unscripted answer and must stick. The second pick is
 * made after updateBDestination is scripted to reply with returnCode 0, and it must be refused,
 * leaving both the label and the stored address on the first pick.
 */
package com.ralvalix.driver.ui.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DriverDataStore;

/** Jobs 11 and 11a: a new destination picked from the page of an accepted booking. */
@RunWith(RobolectricTestRunner.class)
public class NewDestinationTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    @Test
    public void aPlacePickedOnTheTripPageBecomesTheDestinationAndARefusedChangeIsTold() {
        Activity trip = Offer.accepted(session.backend, "B-7");
        // pick opens the search from this button, so it must be showing first.
        Screen.await("the change offered", () -> trip.findViewById(R.id.btnChangeDestination).isShown());
        pick(trip, "zoo");
        TextView shown = trip.findViewById(R.id.tvDestinationAddress);
        Screen.await("the new destination", () -> shown.getText().toString().startsWith("3001 Connecticut Ave NW"));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket updateBDestination ")
                && c.contains("\"bookId\":\"B-7\"") && c.contains("3001 Connecticut Ave NW")));
        // The store keeps the full formatted address, while the label check above only looks at
        // its start.
        assertEquals("3001 Connecticut Ave NW, Washington, DC 20008, USA", store().findBook("B-7").getDestination().getAddress());

        // From here on the backend answers updateBDestination with returnCode 0, which this test
        // pairs with the refusal toast.
        session.backend.reply("updateBDestination", "{returnCode:0}");
        pick(trip, "airport");
        Screen.await("the refusal", () -> trip.getString(R.string.change_destination_failed).equals(Screen.toast()));
        // After the refusal, both the label and the store still hold the first pick, so a refused
        // change rewrites neither.
        assertTrue(shown.getText().toString().startsWith("3001 Connecticut Ave NW"));
        assertEquals("3001 Connecticut Ave NW, Washington, DC 20008, USA", store().findBook("B-7").getDestination().getAddress());
    }

    /** Opens the place search from the trip page, picks the first place found and hands it back. */
    private static void pick(Activity trip, String query) {
        Activity search = Screen.open(trip, R.id.btnChangeDestination);
        Screen.type(search, R.id.edtDes, query);
        ListView places = search.findViewById(R.id.lvLocation);
        Screen.await("the places found", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        // This acts as a tap on row 0, using a fresh view from the adapter; it needs the adapter
        // filled, hence the wait above.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        Screen.await("the search closed", search::isFinishing);
        // This runs only once the search is finishing, so its result is ready to be delivered into
        // the trip page.
        Offer.result(search, trip);
    }

    private static DriverDataStore store() {
        return new DriverDataStore(RuntimeEnvironment.getApplication());
    }
}
