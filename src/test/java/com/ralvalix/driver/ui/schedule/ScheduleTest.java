/*
 * Robolectric tests drive the driver app's intercity screens against a local backend held by the
 * session rule: they list routes page by page, offer seats for a picked date and time, refuse an
 * offer at a taken time, open and start a scheduled trip, and ask for directions with the
 * vehicle's travel mode. setUp signs in the market driver before any screen opens. Private helpers
 * chain the navigation: routeOpened taps the one listed route, route also waits for two departure
 * times, offer picks a time cell and presses offer, and tripDetail opens the one trip. Assertions
 * check both screen state and the calls the backend recorded.
 */
package com.ralvalix.driver.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;
import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.Backend;


/** Job 15: seats offered on an intercity route for a day picked in the calendar, and a scheduled trip started. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Helpers read session.backend on each use rather than keeping a copy, because travelMode
     * replaces it partway through a test.
     */
    @Rule public final Screen.Session session = Screen.Session.served();

    @Before
    public void setUp() throws Exception {
        // JUnit runs the rule's setup before this method, so the driver is signed in on the
        // backend the test will talk to.
        Offer.marketDriver(session.backend);
    }

    /** From the start: the offer screen of the listed route, with today's departure times shown. */
    private static Activity route() {
        Activity schedule = routeOpened();
        // offer uses cell positions 0 and 1, so both rows must be laid out first, or getChildAt
        // would return null.
        Screen.await("the times", () -> ((RecyclerView) schedule.findViewById(R.id.rvHours)).getChildCount() == 2);
        return schedule;
    }

    /** From the start: the offer screen of the listed route, as soon as it opens. */
    private static Activity routeOpened() {
        Activity main = Offer.tripsTab(2);
        RecyclerView routes = main.findViewById(R.id.rvRoute);
        // Exactly one visible route is required, so child 0 is always the route the seed lists.
        Screen.await("the routes", () -> routes.getChildCount() == 1);
        Offer.tap(routes.getChildAt(0));
        Activity schedule = Screen.awaitNext(main);
        // Checking the class makes a tap that opened another screen fail here rather than in a
        // later lookup.
        assertEquals(ScheduleActivity.class, schedule.getClass());
        return schedule;
    }

    /** Picks the departure time at this cell and offers the seats. */
    private static void offer(Activity schedule, int time) {
        // time is a visible cell index, not a clock time; in these tests cell 0 is the 08:00
        // departure and cell 1 the 17:30 one.
        Offer.tap(((RecyclerView) schedule.findViewById(R.id.rvHours)).getChildAt(time));
        // Asserting the button is enabled first makes a pick that did not register fail here,
        // rather than as a click that does nothing.
        assertTrue(schedule.findViewById(R.id.btnOffer).isEnabled());
        Screen.click(schedule, R.id.btnOffer);
    }

    /** The stand-in started again on a copy of the seed whose MARKET Sedan has this travel mode, and the market driver stored with it. */
    private void travelMode(String mode) throws Exception {
        Path copy = Files.createTempFile("seed", ".json");
        // The seed comes from the standin.seed system property, falling back to the path in the
        // repository.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.seed", "stubs/backend/seed.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first vehicle config in the MARKET fleet's login is changed; the rest of the
        // seed is written back as read.
        seed.getAsJsonObject("fleets").getAsJsonObject("MARKET").getAsJsonObject("login").getAsJsonArray("listVTConfig").get(0)
                .getAsJsonObject().addProperty("travelMode", mode);
        Files.write(copy, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old backend is closed before the new one starts, and the new one is stored in the
        // session so that later calls reach it.
        session.backend.close();
        session.backend = Screen.serve(Backend.start(copy));
        Files.delete(copy);
        // The sign-in from setUp was made on the closed backend, so it is repeated on the new one.
        Offer.marketDriver(session.backend);
    }

    @Test
    public void routesAreListedPageAfterPageAndAFailedPageKeepsTheList() {
        String route = "{routeId:'R-1',name:'Springfield - Shelbyville',firstLocation:{name:'Springfield'},secondLocation:{name:'Shelbyville'},distance:42}";
        // Ten identical routes per reply keep every page full, so the list keeps asking for the
        // next page.
        session.backend.reply("/api/v3/intercity/routes", "[" + String.join(",", java.util.Collections.nCopies(10, route)) + "]"); // every page full
        Activity main = Offer.tripsTab(2);
        RecyclerView routes = main.findViewById(R.id.rvRoute);
        Screen.await("the first page", () -> routes.getAdapter().getItemCount() == 10);
        // Scrolling to the last item of the first page is what triggers the request for page two.
        routes.scrollToPosition(9);
        Screen.await("the second page", () -> routes.getAdapter().getItemCount() == 20);
        session.backend.reply("/api/v3/intercity/routes", "{returnCode:500}"); // not a list: the third page fails
        routes.scrollToPosition(19);
        Screen.await("the third page asked for", () -> Offer.sent(session.backend, "GET /api/v3/intercity/routes?page=3"));
        // A single scroll after the failure may not ask again, so each poll moves one pixel until
        // a request for page 4 appears.
        Screen.await("paging going on after the failure", () -> { // a pixel up at a time, until a scroll asks again
            routes.scrollBy(0, -1);
            return Offer.sent(session.backend, "GET /api/v3/intercity/routes?page=4");
        });
        assertTrue(routes.isShown());
        // Twenty items remain: the failed page added nothing and did not clear the list.
        assertEquals(20, routes.getAdapter().getItemCount());
    }

    @Test
    public void seatsAreOfferedOnARouteForTheDayPickedInTheCalendar() {
        Activity schedule = route();
        // The route's distance of 42 is shown with the unit from the fleet config.
        assertEquals("42 mi", ((TextView) schedule.findViewById(R.id.tvDistance)).getText().toString()); // the fleet's unit
        Screen.click(schedule, R.id.tvMonth);
        Activity calendar = Screen.awaitNext(schedule);
        assertEquals(CalendarActivity.class, calendar.getClass());
        Screen.click(calendar, R.id.viewTomorrow);
        // The calendar's result is handed back to the schedule screen, which then uses tomorrow as
        // the offer date.
        Offer.result(calendar, schedule);
        offer(schedule, 1);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The expected date is built the same way the request body carries it; Calendar.add rolls
        // over month and year ends.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        // The trailing space after the path matches only the offer POST itself, and the body must
        // carry the picked date, the 17:30 time of cell 1 and route R-1.
        Screen.await("the offer", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/intercity/trips ")
                && c.contains("\"date\":\"" + date + "\"") && c.contains("\"time\":\"17:30\"") && c.contains("\"routeId\":\"R-1\"")));
        Screen.await("the confirmation", () -> schedule.getString(R.string.offer_success).equals(Screen.toast()));
        assertTrue(schedule.isFinishing());
    }

    @Test
    public void seatsOfferedAtATimeAlreadyTakenAreRefusedAndTheScreenStays() {
        Activity schedule = route();
        // The seed already holds a trip at this time, so the backend refuses the offer.
        offer(schedule, 0); // today 08:00, the seed's trip T-1
        Screen.await("the refusal", () -> schedule.getString(R.string.over_lap_trip).equals(Screen.toast()));
        assertFalse(schedule.isFinishing());
    }

    /** The trips tab reloaded and its one trip tapped: that trip's detail screen. */
    private static Activity tripDetail() throws Exception {
        Activity main = Offer.tripsTab(0);
        // Reloading fetches the trips again, so the reply the test set just before is the one
        // shown.
        Offer.reloadMyTrips(main);
        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        Screen.await("the trip", () -> trips.getChildCount() == 1);
        Offer.tap(trips.getChildAt(0));
        return Screen.awaitNext(main);
    }

    @Test
    public void aScheduledTripIsShownAndStarted() throws Exception {
        // One trip with one booking, so the detail screen lists exactly one item.
        session.backend.reply("getMyTrips", "{bookReservation:[],intercityTrip:[{tripId:'T-1',status:'confirmed',routeFromZoneName:'Springfield',"
                + "routeToZoneName:'Shelbyville',bookings:[{bookId:'I-1',tripId:'T-1',status:'confirmed',psgInfo:{firstName:'Ann',lastName:'Bell'},"
                + "request:{pickup:{address:'2 Main St, Springfield'},destination:{address:'4 High St, Shelbyville'}}}]}]}");
        Activity detail = tripDetail();
        assertEquals(ScheduleDetailActivity.class, detail.getClass());
        Screen.await("the trip's detail", () -> Offer.sent(session.backend, "GET /api/v3/intercity/trips/T-1"));
        // Waiting for the seat count makes sure the detail has loaded before the bookings are
        // counted.
        Screen.await("the trip's seats", () -> "0/4".equals(((TextView) detail.findViewById(R.id.tvSeat)).getText().toString()));

        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvBookings)).getAdapter().getItemCount()); // Ann Bell's booking
        Screen.click(detail, R.id.btnStartTrip);
        // Starting the trip asks for confirmation, and btn_top is the confirming button.
        Screen.clickDialog(R.id.btn_top);
        assertEquals(BooksActivity.class, Screen.awaitNext(detail).getClass());
        assertTrue(Offer.sent(session.backend, "socket startTripIntercity"));
    }

    @Test
    public void aScheduledTripsRouteIsAskedForWithTheVehiclesTravelMode() throws Exception {
        // The backend is replaced first, because replies set on the old one would be lost with it.
        travelMode("cycling");
        // Two bookings with coordinates give the map several pickups to route between.
        session.backend.reply("getMyTrips", "{bookReservation:[],intercityTrip:[{tripId:'T-1',status:'confirmed',routeFromZoneName:'Springfield',"
                + "routeToZoneName:'Shelbyville',bookings:[{bookId:'I-1',tripId:'T-1',status:'confirmed',psgInfo:{firstName:'Ann',lastName:'Bell'},"
                + "request:{pickup:{address:'2 Main St, Springfield',geo:[-77.03,38.9]},destination:{address:'4 High St, Shelbyville',geo:[-76.6,39.2]}}},"
                + "{bookId:'I-2',tripId:'T-1',status:'confirmed',psgInfo:{firstName:'Bob',lastName:'Cole'},"
                + "request:{pickup:{address:'8 Elm St, Springfield',geo:[-77.0,38.95]},destination:{address:'6 Low St, Shelbyville',geo:[-76.5,39.3]}}}]}]}");
        Activity detail = tripDetail();
        Screen.await("the trip's seats", () -> "0/4".equals(((TextView) detail.findViewById(R.id.tvSeat)).getText().toString()));

        Shadows.shadowOf(detail).clickMenuItem(R.id.action_trip_details); // the pickups on the map
        Screen.await("the route", () -> session.backend.calls().stream().anyMatch(c -> c.contains("/directions")));
        String route = session.backend.calls().stream().filter(c -> c.contains("/directions")).findFirst().get();
        assertTrue(route, route.contains("mode=bicycling")); // the Sedan's "cycling", not the stored card id
    }

    @Test
    public void aRouteWhoseDetailFailsToLoadDoesNotLeaveTheProgressDialogUp() {
        // An array where a route's detail object is expected makes the detail request fail.
        session.backend.reply("/api/v3/intercity/routes/R-1", "[]"); // not a route's detail: the request fails
        Activity schedule = routeOpened();
        // The query mark makes this match only the detail request for R-1, not other paths that
        // start the same way.
        Screen.await("the route's detail asked for", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("GET /api/v3/intercity/routes/R-1?")));
        Screen.await("the progress dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(schedule.isFinishing());
    }
}
