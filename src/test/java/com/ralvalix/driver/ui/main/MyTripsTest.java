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
