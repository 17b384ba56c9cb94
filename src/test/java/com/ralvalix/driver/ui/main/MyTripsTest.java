package com.ralvalix.driver.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;


/** Job 8: the trips tab of a stored, signed-in driver, reached from the launcher, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    /** The server refuses the driver's cancel (3): the reservation stays and Continue dials its passenger; a fleet cancel of another still removes it. */
    @Test
    public void aRefusedCancelKeepsTheReservationAndCallsThePassengerAndAFleetCancelStillRemovesAnother() throws Exception {
        session.backend.reply("getMyTrips", "{bookReservation:[" + Offer.json("R-1", "2030-01-01T10:00:00.000Z", "status:'confirmed',reservation:true") + ","
                + Offer.json("R-2", "2030-01-02T10:00:00.000Z", "status:'confirmed',reservation:true") + "]}");
        session.backend.reply("cancel", "{returnCode:3,bookId:'$bookId'}");
        Activity main = Screen.mainScreen();
        Offer.reloadMyTrips(main);
        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        Screen.await("the reservations", () -> trips.getChildCount() == 2);
        String request = session.backend.calls().stream().filter(c -> c.startsWith("socket getMyTrips ")).findFirst().get();
        JsonObject page = JsonParser.parseString(request.substring("socket getMyTrips ".length())).getAsJsonObject();
        assertEquals(0, page.get("page").getAsInt());
        assertEquals(20, page.get("size").getAsInt());

        assertEquals("tel: +12025550101", continueAfterARefusedCancel(main, trips));
        assertEquals(2, trips.getAdapter().getItemCount());

        session.backend.push("cancel", Map.of("bookId", "R-2", "canceller", "cc"));
        Screen.await("the fleet's cancel", () -> trips.getAdapter().getItemCount() == 1);
    }

    /** On a fleet that masks numbers (MARKET), the first Continue dials the masked number once the server gives it. */
    @Test
    public void onAFleetThatMasksNumbersTheFirstContinueDialsTheMaskedNumber() throws Exception {
        Offer.marketDriver(session.backend);
        session.backend.reply("getMyTrips", "{bookReservation:[" + Offer.json("R-1", "2030-01-01T10:00:00.000Z", "status:'confirmed',reservation:true") + "]}");
        session.backend.reply("cancel", "{returnCode:3,bookId:'$bookId'}");
        session.backend.reply("getMaskedPhoneNumber", "['+12025550177']");
        Activity main = Offer.tripsTab(0);
        Offer.reloadMyTrips(main);
        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        Screen.await("the reservation", () -> trips.getChildCount() == 1);

        assertEquals("tel: +12025550177", continueAfterARefusedCancel(main, trips));
    }

    /** An intercity trip listed full (4 of 4 seats) shows its first booking's pickup; reloaded after a passenger left (3 of 4), its row no longer does. */
    @Test
    public void aTripNoLongerFullNoLongerShowsThePickupOfItsFirstBooking() throws Exception {
        session.backend.reply("getMyTrips", intercityTrip(4));
        Activity main = Screen.mainScreen();
        Offer.reloadMyTrips(main);
        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        Screen.await("the full trip", () -> trips.getChildCount() == 1 && "4/4".equals(text(trips, R.id.tvSeat)));
        assertEquals("2 Main St, Springfield", text(trips, R.id.tvPickUp));

        session.backend.reply("getMyTrips", intercityTrip(3));
        Offer.reloadMyTrips(main);
        Screen.await("the trip no longer full", () -> "3/4".equals(text(trips, R.id.tvSeat)));
        assertEquals("", text(trips, R.id.tvPickUp));
    }

    /** A getMyTrips reply holding trip T-9 of 4 seats, all 4 required, with these booked and one booking picked up at 2 Main St. */
    private static String intercityTrip(int bookedSeats) {
        return "{intercityTrip:[{tripId:'T-9',status:'confirmed',startTime:'2030-01-01T08:00:00.000Z',routeFromZoneName:Springfield,routeToZoneName:Shelbyville,"
                + "seats:4,requiredSeats:4,bookedSeats:" + bookedSeats + ",bookings:[{bookId:'I-9',tripId:'T-9',status:'confirmed',"
                + "request:{pickUpTime:'2030-01-01T08:00:00.000Z',pickup:{address:'2 Main St, Springfield'}}}]}]}";
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Cancels the first listed booking, which the server refuses (3), and answers the offer to call with Continue: the number dialled. */
    private static String continueAfterARefusedCancel(Activity main, RecyclerView trips) {
        Offer.tap(trips.getChildAt(0).findViewById(R.id.action));
        Screen.clickDialog(R.id.btn_top);
        Screen.await("the offer to call", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && main.getString(R.string.confirm_call).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        Screen.clickDialog(R.id.btn_top);
        return Offer.dialled(main);
    }
}
