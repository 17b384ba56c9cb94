/*
 * Robolectric tests that drive a marketplace driver's open-bookings list, its filter screen and a
 * booking's detail screen against the session's backend. The backend answers with canned replies,
 * takes pushed events, and records each call as a string that starts with its method and path.
 * setUp prepares that backend before every test. The helpers marketplace and open bring a test to
 * the loaded list or to one booking's detail, and day and cell find a calendar day by date. Each
 * test then checks both what the screens show and which calls reached the backend.
 */
package com.ralvalix.driver.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity;
import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity;
import com.ralvalix.driver.util.range_calendar.CalendarCellView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Job 14: the marketplace page of the hub, its zone filter and a booking's detail, for a driver of a marketplace fleet. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @Rule public final Screen.Session session = Screen.Session.served();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same market driver whose zones give
        // the two open bookings that marketplace(2) waits for.
        Offer.marketDriver(session.backend);
    }

    /** From the start: the marketplace page once today's open bookings of the driver's zones are listed. */
    private static Activity marketplace(int bookings) {
        Activity main = Offer.tripsTab(1);
        RecyclerView list = main.findViewById(R.id.lvMarket);
        // Waits for the laid-out child count as well as the adapter count, because open() taps a
        // child view by index, and an adapter can hold rows that are not laid out yet.
        Screen.await("the open bookings", () -> list.getAdapter().getItemCount() == bookings && list.getChildCount() == bookings);
        return main;
    }

    /** The detail screen of the listed booking at this row. */
    private static Activity open(Activity main, int row) {
        // The row is a child index of the RecyclerView, not an adapter position, so it only
        // matches the booking order while the list is unscrolled.
        Offer.tap(((RecyclerView) main.findViewById(R.id.lvMarket)).getChildAt(row));
        Activity detail = Screen.awaitNext(main);
        assertEquals(MarketPlaceDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void aBookingOfTheZoneKeptInTheFilterIsAccepted() {
        Activity main = marketplace(2);
        Screen.click(main, R.id.btn_filter);
        Activity filter = Screen.awaitNext(main);
        assertEquals(MarketFilterActivity.class, filter.getClass());
        ViewGroup chips = filter.findViewById(R.id.chipTag);
        assertEquals(2, chips.getChildCount());
        Offer.tap(chips.getChildAt(1)); // "Airport" left out
        Screen.click(filter, R.id.btnApply);
        Offer.result(filter, main);
        // Only the most recent recorded call is checked, so the zone filter is proven on the
        // refreshed request and not on an earlier load that carried both zones.
        Screen.await("the filtered list", () -> Offer.sent(session.backend, "POST /api/v3/marketplace/get_bookings")
                && session.backend.calls().get(session.backend.calls().size() - 1).contains("\"zoneIds\":[\"zone-1\"]")
                && ((RecyclerView) main.findViewById(R.id.lvMarket)).getAdapter().getItemCount() == 1);

        Activity detail = open(main, 0);
        assertEquals("5 Elm St", ((TextView) detail.findViewById(R.id.tvPickup)).getText().toString());
        Screen.click(detail, R.id.btn_accept);
        // The accept outcome shows as a dialog, and text() reads its title, so the dialog must
        // exist before text() is called.
        Screen.await("the acceptance", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/marketplace/accept_booking") && c.contains("\"bookId\":\"M-1\"")));
        assertEquals(detail.getString(R.string.done_reservation_accepted), text(R.id.tv_title));
    }

    @Test
    public void aDateRangePickedInTheCalendarIsAskedFor() {
        Activity main = marketplace(2);
        Screen.click(main, R.id.rdbCustom);
        Activity filter = Screen.awaitNext(main);
        // Both dates are computed from today, so the picked range always lies ahead of the test
        // run, whatever day it runs.
        String from = day(1), to = day(2);
        Offer.tap(cell(filter.findViewById(R.id.pickerDate), from)); // tomorrow to the day after: the saved week is unselected
        Offer.tap(cell(filter.findViewById(R.id.pickerDate), to));
        Screen.click(filter, R.id.btnApply);
        Offer.result(filter, main);
        Screen.await("tomorrow's booking", () -> ((RecyclerView) main.findViewById(R.id.lvMarket)).getAdapter().getItemCount() == 1);
        // The request must span whole days: the first day from 00:00:00 and the last day up to
        // 23:59:59, with both dates in yyyy-MM-dd.
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/marketplace/get_bookings")
                && c.contains("\"from\":\"" + from + " 00:00:00\"") && c.contains("\"to\":\"" + to + " 23:59:59\"")));
    }

    @Test
    public void oneTapOnCustomOpensOneFilterScreen() {
        Activity main = marketplace(2);
        Screen.click(main, R.id.rdbCustom);
        assertEquals(MarketFilterActivity.class, Screen.awaitNext(main).getClass());
        // Drains every other intent that main started; any left must have no component, which
        // proves the one tap opened a single filter screen.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) assertNull("a second filter screen", next.getComponent());
        Screen.click(main, R.id.rdbCustom); // already checked: opens it again
        assertEquals(MarketFilterActivity.class, Screen.awaitNext(main).getClass());
    }

    @Test
    public void theDetailShowsTheDistanceToThePickup() {
        Activity detail = open(marketplace(2), 1); // "1 Airport Rd", 5.6 km south of the driver
        // A hidden directions progress bar is taken as the sign that the route request has
        // finished.
        Screen.await("the route to the pickup", () -> detail.findViewById(R.id.pgDirection).getVisibility() == View.GONE);
        // The directions request must target the second booking's pickup, which the start of its
        // destination value identifies.
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("GET /api/mapProvider/directions?") && c.contains("destination=38.85")));
        String distance = ((TextView) detail.findViewById(R.id.tvDistanceToAddress)).getText().toString();
        assertTrue(distance, distance.endsWith(" mi")); // the fleet's distance unit
    }

    /**
     * A fresh install: the market page asks for location while the hub's calendar prompt is up, and Android cancels that
     * request; it waits for the next location prompt (the queue map's), and the driver's Allow there brings its setting and trips.
     */
    @Test
    public void aLocationRequestCancelledByTheCalendarPromptTakesTheNextPromptsAnswer() {
        Offer.located();
        // Location starts denied so that the market page has to ask for it on the fresh start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Screen.mainScreen();
        // The calendar prompt is answered first; the market page's location request made while it
        // was up is the one this test expects to be cancelled.
        Screen.answerPermissions(main, PackageManager.PERMISSION_GRANTED, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the queue map asks 200 ms after the hub resumes
        // This later grant answers the queue map's prompt, and the assertions below check that the
        // market page took this answer as its own.
        Screen.answerPermissions(main, PackageManager.PERMISSION_GRANTED, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        RecyclerView list = main.findViewById(R.id.lvMarket);
        Screen.await("the open bookings", () -> list.getAdapter().getItemCount() == 2);
        // A filter_setting call carrying the located coordinate shows the granted location was
        // sent with the driver's setting.
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.contains("/api/v3/marketplace/filter_setting") && c.contains("38.9")));
        // No toast at all may appear, so no denial or error message reached the driver.
        assertNull(Screen.toast());
    }

    /** The date (yyyy-MM-dd) this many days from today. */
    private static String day(int in) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, so one day after the last day of a month gives
        // the first day of the next.
        day.add(Calendar.DAY_OF_MONTH, in);
        // Locale.US keeps the digits and format fixed, whatever the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** The pickable day cell of the calendar for this date (yyyy-MM-dd). */
    private static View cell(View view, String date) {
        // A view matches only when it is a selectable calendar cell whose date formats to the same
        // string, so unpickable cells with that date are passed over.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).getCell().isSelectable()
                && date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(((CalendarCellView) view).getCell().getDate()))) return view;
        // Searches depth-first in child order and returns the first match, or null when no cell in
        // the tree fits.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), date);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aNewBookingOfTheZoneIsListedWithItsSound() {
        Activity main = marketplace(2);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer created from here on, so sounds played while the list first
        // loaded are not counted and exactly one creation is expected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        JsonObject booking = Offer.json("M-4", "2030-01-01T10:00:00.000Z", "status:'pending',reservation:true");
        // Putting the pickup in zone-1 makes the pushed booking belong to the driver's zones, so
        // the list grows from two rows to three.
        booking.getAsJsonObject("request").getAsJsonObject("pickup").addProperty("zoneId", "zone-1");
        session.backend.push("newJob", booking);

        Screen.await("the new booking", () -> ((RecyclerView) main.findViewById(R.id.lvMarket)).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNewTrips).getVisibility());
        assertEquals(1, players.size());
        assertTrue("the new-trip sound (new_trips.mp3) plays", players.get(0).isPlaying());
    }

    @Test
    public void aBookingTakenMeanwhileIsRefusedAndItsScreenStays() {
        Activity main = marketplace(2);
        Activity detail = open(main, 1);
        // A 301 return code on accept stands for a booking that someone else already took.
        session.backend.reply("/api/v3/marketplace/accept_booking", "{returnCode:301}");
        Screen.click(detail, R.id.btn_accept);
        Screen.await("the refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(detail.getString(R.string.error_offer_unavailable), text(R.id.tv_title));
        // On refusal the detail screen must stay open rather than finish.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void tooManyRequestsLeaveTheListEmptyAndAreTold() {
        // The reply is set before the tab opens, so the very first bookings request is the one
        // answered with 429.
        session.backend.reply("/api/v3/marketplace/get_bookings", "{returnCode:429}");
        Activity main = Offer.tripsTab(1);
        // Screen.toast() can be null until a toast shows, so equals is called on the expected
        // string.
        Screen.await("the message", () -> main.getString(R.string.err_429).equals(Screen.toast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.lvMarket)).getAdapter().getItemCount());
    }

    private static String text(int id) {
        // Reads the title of the latest dialog; callers wait for a dialog first, because with none
        // this call would fail.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
