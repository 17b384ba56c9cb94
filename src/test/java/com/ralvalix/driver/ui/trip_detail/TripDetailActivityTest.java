/*
 * Follows one reservation, R-1, which setUp puts into the trip list the backend answers with. It
 * goes from the main screen's list into the detail screen, then through cancel, start, and a start
 * the server refuses as too early. The helpers chain: opened reaches the detail screen and checks
 * its pickup. arrived builds on that by confirming Arrived and waiting for the socket startTrip
 * call. Each test then checks the outcome through the backend's recorded calls, which activities
 * opened or are finishing, and the store.
 */
package com.ralvalix.driver.ui.trip_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.bookings.BooksActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Job 13: a reservation assigned to the driver, opened from the trip list and started. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailActivityTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    @Before
    public void setUp() throws Exception {
        // This is registered before any screen opens, so the very first trip-list request already
        // gets the one reservation.
        session.backend.reply("getMyTrips", "{bookReservation:[" + Offer.json("R-1", "2030-01-01T10:00:00.000Z", "status:'confirmed',reservation:true") + "]}");
    }

    /** The reservation's screen, reached from the main screen's trip list, with "Arrived" confirmed. */
    private Activity arrived() throws Exception {
        Activity detail = opened();
        Screen.click(detail, R.id.btn_arrived);
        Screen.clickDialog(R.id.btn_top);
        Screen.await("startTrip", () -> Offer.sent(session.backend, "socket startTrip"));
        return detail;
    }

    /** The reservation's screen, reached from the main screen's trip list. */
    private Activity opened() throws Exception {
        Activity main = Offer.mainScreen();
        Offer.reloadMyTrips(main);
        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        // The list fills asynchronously. Waiting for exactly one child also makes sure the click
        // below lands on the reservation row.
        Screen.await("the reservation", () -> trips.getChildCount() == 1);
        trips.getChildAt(0).performClick();
        Activity detail = Screen.awaitNext(main);
        assertEquals("1 Main St", ((TextView) detail.findViewById(R.id.tvPickup)).getText().toString());
        return detail;
    }

    /** The driver cancels the reservation; the server's answer closes its screen. */
    @Test
    public void aReservationCancelledByTheDriverClosesItsScreen() throws Exception {
        Activity detail = opened();
        Screen.click(detail, R.id.btn_cancel);
        Screen.clickDialog(R.id.btn_top);
        // The cancel is a socket call whose payload starts with this booking id. The screen closes
        // only on the server's answer, hence the second wait.
        Screen.await("the cancel", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("socket cancel {\"bookId\":\"R-1\"")));
        Screen.await("the screen closed", detail::isFinishing);
        // Once the screen has closed, the store no longer finds the booking.
        assertNull(new unnamed.DriverDataStore(detail).findBook("R-1"));
    }

    @Test
    public void aReservationIsStartedAndItsTripOpens() throws Exception {
        Activity detail = arrived();
        // The detail screen keeps its class; the trip opens as the next activity on top of it.
        assertEquals(TripDetailActivity.class, detail.getClass());
        Activity trip = Screen.awaitNext(detail);
        assertEquals(BooksActivity.class, trip.getClass());
        assertEquals("the started reservation's trip closed", false, trip.isFinishing());
        assertEquals("1 Main St", ((TextView) trip.findViewById(R.id.tvPickupAddress)).getText().toString());
    }

    @Test
    public void aReservationStartedTooEarlySaysHowLongBefore() throws Exception {
        // This is set before arrived(), so the startTrip call it waits for is answered with return
        // code 6 and a minimum of 30.
        session.backend.reply("startTrip", "{returnCode:6,minStartReservation:30}");
        Activity detail = arrived();

        // While the wait polls, the latest dialog may have no title view, so the null check comes
        // first. The message must carry the 30 from the reply.
        Screen.await("the message", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().contains("30"));
        assertEquals(false, detail.isFinishing());
    }
}
