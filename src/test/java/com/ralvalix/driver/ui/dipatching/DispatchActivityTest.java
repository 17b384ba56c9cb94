/*
 * Covers dispatch offers pushed over the socket (accept, decline, expiry and a booking taken by
 * another driver), then the trip page's steps through payment, no-show, cancel and the step
 * failure paths. Each test runs under a signed-in Screen.Session rule. Its backend's calls() gives
 * the requests made as strings, and reply and push script what the server does. Assertions match
 * those strings, the screens that follow and what DriverDataStore holds afterwards. step and
 * tapStep wait for the action button to read a step's name before tapping, so tests walk ARRIVED,
 * ENGAGED and DROPPED OFF in that order.
 */
package com.ralvalix.driver.ui.dipatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.DriverDataStore;

/** Jobs 10 and 11: a dispatch offer pushed by the server, answered, and the accepted trip carried out. */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    /** An offer shows the passenger's avatar, asked of the image server at the path that the booking gives. */
    @Test
    public void anOffersPassengerAvatarIsAskedOfTheImageServer() {
        Activity main = Offer.mainScreen();
        com.google.gson.JsonObject offer = Offer.offer("B-9");
        offer.getAsJsonObject("psgInfo").addProperty("avatar", "/avatars/psg-1.png");
        session.backend.push("rqJob", offer);
        // The offer screen has to open before the avatar request is looked for.
        Screen.awaitNext(main);
        // The path set on psgInfo.avatar above must come back as a GET of that same path.
        Screen.await("the avatar asked for", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("GET /avatars/psg-1.png")));
    }

    @Test
    public void anOfferIsAcceptedAndTheTripCarriedThroughPaymentBackToTheMainScreen() {
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the push so the alert's player is captured; players.get(0) is
        // the first player created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity offer = Offer.pushed(session.backend, "B-1");
        assertTrue("the offer's alert (request.mp3) plays, looping", players.get(0).isPlaying() && players.get(0).isLooping());
        assertEquals("Pat Lee", ((TextView) offer.findViewById(R.id.tv_psg_name)).getText().toString());
        Screen.click(offer, R.id.imv_avatar);
        Activity trip = Screen.awaitNext(offer);
        assertEquals(BooksActivity.class, trip.getClass());
        // This reads the timeRemaining number from the first accept call; orElse("") makes a
        // missing call fail at find() with a message instead of throwing.
        java.util.regex.Matcher left = java.util.regex.Pattern.compile("\"timeRemaining\":(\\d+)").matcher(
                session.backend.calls().stream().filter(c -> c.startsWith("POST /api/v3/booking/accept ")).findFirst().orElse(""));
        assertTrue("no time left sent", left.find());
        int remaining = Integer.parseInt(left.group(1));
        // The value must lie strictly inside the offer window: an accept tapped 2 s into the 30 s
        // offer should send about 28000.
        assertTrue("time left " + remaining, remaining > 0 && remaining < 30_000); // of the 30 s offer
        Screen.click(trip, R.id.btnCallPassenger); // DEMO masks no number: the booking's own is dialled
        assertEquals("tel:+12025550101", Offer.dialled(trip));
        assertTrue(session.backend.calls().contains("socket getMaskedPhoneNumber DEMO"));

        // Each step call waits for the button to read that name, so the three run in the order the
        // trip page offers them.
        step(trip, "ARRIVED", "socket arrive_booking");
        step(trip, "ENGAGED", "socket pickup");
        step(trip, "DROPPED OFF", "socket drop");
        sameScreen(trip); // the payment page of the dropped-off booking
        assertEquals("$12.50", ((TextView) trip.findViewById(R.id.tvSheetTotal)).getText().toString());
        Screen.click(trip, R.id.btnCompletePayment);
        Screen.await("complete", () -> Offer.sent(session.backend, "socket complete"));
        sameScreen(trip); // the completed page
        Screen.click(trip, R.id.tvDone);
        Activity main = Screen.awaitNext(trip);
        assertEquals(MainActivity.class, main.getClass());
        assertFalse("the paid booking reopened", main.isFinishing());
    }

    /** Two bookings held, two pages: a tap on the page in view dials once, that page's passenger. */
    @Test
    public void withTwoBookingsHeldOneTapDialsOnlyThePageInView() {
        Activity first = Offer.accepted(session.backend, "B-1");
        com.google.gson.JsonObject second = Offer.offer("B-2");
        second.getAsJsonObject("psgInfo").addProperty("phone", "+12025550102");
        session.backend.push("rqJob", second);
        Activity offer = Screen.awaitNext(first);
        Screen.click(offer, R.id.imv_avatar);
        Activity trip = Screen.awaitNext(offer);
        androidx.viewpager.widget.ViewPager pager = trip.findViewById(R.id.pager);
        // Both bookings must be paged, with the pager on index 1, so the tap lands on the booking
        // just accepted.
        Screen.await("two pages, the second in view", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getCurrentItem() == 1);
        // The button is taken from page 1's fragment because both pages share
        // R.id.btnCallPassenger, and an activity-wide findViewById could return page 0's button.
        Offer.tap(((unnamed.CachedFragmentPagerAdapter<?>) pager.getAdapter()).getFragment(1).requireView().findViewById(R.id.btnCallPassenger));
        assertEquals("tel:+12025550102", Offer.dialled(trip));
        // Any further started activity fails this, since it would mean more than one page answered
        // the tap.
        assertNull("a second dialler", Shadows.shadowOf(trip).getNextStartedActivity());
    }

    /** The trip screen (singleTop) asks for itself: Android hands it the intent and it shows the next page, still open. */
    private static void sameScreen(Activity trip) {
        // singleTop reuse shows up as Screen.awaitNext returning this same instance rather than a
        // new one.
        assertSame(trip, Screen.awaitNext(trip));
        assertFalse("the trip screen closed", trip.isFinishing());
    }

    /** Taps the trip page's step button, which shows the step's name, and waits until the step is reported. */
    private void step(Activity trip, String name, String call) {
        tapStep(trip, name);
        // This waits on the backend's record of the call, not on the screen, so the next step
        // begins only after this one was sent.
        Screen.await(call, () -> Offer.sent(session.backend, call));
    }

    /** Taps the trip page's step button once it shows the step's name. */
    private static void tapStep(Activity trip, String name) {
        // Checking the label first keeps a tap from hitting the button while it still shows the
        // previous step.
        Screen.await(name, () -> name.equals(((TextView) trip.findViewById(R.id.btnBookAction)).getText().toString()));
        Screen.click(trip, R.id.btnBookAction);
    }

    /** A step tapped with location denied asks for it; the driver's "Deny" (screen paused, the answer, resumed) shows why, once, and sends nothing. */
    @Test
    public void aStepWithLocationDeniedShowsWhyOnceThePromptIsAnswered() {
        Activity trip = Offer.accepted(session.backend, "B-8");
        step(trip, "ARRIVED", "socket arrive_booking");
        step(trip, "ENGAGED", "socket pickup");
        // Location is denied only after pickup, so the first two steps ran with it allowed and
        // only the drop off meets the denial.
        Shadows.shadowOf(trip.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        tapStep(trip, "DROPPED OFF");
        // The answer covers both fine and coarse location, each denied, as the driver's Deny.
        Screen.answerPermissions(trip, android.content.pm.PackageManager.PERMISSION_DENIED,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        String why = trip.getString(R.string.err_location_not_access);
        // The count of showing dialogs with this title must be exactly one, so a reason shown
        // twice fails.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && why.equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString())).count());
        assertFalse(Offer.sent(session.backend, "socket drop"));
    }

    /** Job 11: the map server finds no route for the drop off; the page shows why instead of sending it. */
    @Test
    public void aDropOffWhoseRouteLookupFailsShowsWhy() {
        Activity trip = Offer.accepted(session.backend, "B-9");
        step(trip, "ARRIVED", "socket arrive_booking");
        step(trip, "ENGAGED", "socket pickup");
        // This is scripted only after pickup, so just the drop off's route lookup gets NOT_FOUND
        // with an empty routes list.
        session.backend.reply("/api/mapProvider/directions", "{status:'NOT_FOUND',routes:[]}");
        tapStep(trip, "DROPPED OFF");

        // The expected title is the no-permission string followed by the literal suffix
        // "(2007;1)".
        String why = trip.getString(R.string.msg_no_permission) + "(2007;1)";
        Screen.await("the message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && why.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        assertFalse(Offer.sent(session.backend, "socket drop"));
    }

    @Test
    public void aNoShowStartsItsCountdownThenReleasesTheBooking() {
        Activity trip = Offer.accepted(session.backend, "B-5");
        step(trip, "ARRIVED", "socket arrive_booking");
        Screen.await("no-show", () -> trip.findViewById(R.id.btnNoShow).isShown());
        Screen.click(trip, R.id.btnNoShow);
        // The first tap starts the countdown. The test waits until the stored booking reports
        // isArriving, then taps again, and confirming the dialog's btn_top releases the booking.
        Screen.await("the countdown", () -> new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-5").isArriving());
        Screen.click(trip, R.id.btnNoShow);
        Screen.clickDialog(R.id.btn_top);

        Screen.await("noShow", () -> Offer.sent(session.backend, "socket noShow"));
        // The first awaitNext yields the trip page asking for itself; the second yields the main
        // screen once no booking is left.
        assertEquals(MainActivity.class, Screen.awaitNext(Screen.awaitNext(trip)).getClass()); // the trip page again, then no booking left
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-5"));
    }

    @Test
    public void theDriversOwnCancelOnTheTripPageLeavesForTheMainScreen() {
        Activity trip = Offer.accepted(session.backend, "B-7");
        Screen.click(trip, R.id.btnCancelBook);
        Screen.clickDialog(R.id.btn_top);

        Screen.await("cancel", () -> Offer.sent(session.backend, "socket cancel"));
        assertEquals(MainActivity.class, Screen.awaitNext(Screen.awaitNext(trip)).getClass()); // the trip page again, then no booking left
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-7"));
    }

    @Test
    public void aRefusedPickupShowsWhyAndClosesTheTrip() {
        // Both replies are scripted before the offer: pickup answers returnCode 0 and get_info
        // reports B-6 as completed, so the pickup step is refused with the completed message.
        session.backend.reply("pickup", "{returnCode:0}");
        session.backend.reply("/api/v3/booking/get_info", "{returnCode:200,response:{bookId:'B-6',status:'completed'}}");
        Activity trip = Offer.accepted(session.backend, "B-6");
        step(trip, "ARRIVED", "socket arrive_booking");
        step(trip, "ENGAGED", "socket pickup");

        Screen.await("the message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && trip.getString(R.string.msg_schedule_completed).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        Screen.clickDialog(R.id.btn_ok);
        // As with no-show and cancel, the trip page comes first, then the main screen.
        assertEquals(MainActivity.class, Screen.awaitNext(Screen.awaitNext(trip)).getClass());
    }

    @Test
    public void anAcceptedReservationOfferIsKeptWithAReminder() {
        Activity main = Offer.mainScreen();
        // Offer.json builds a reservation offer for R-2 with a pickUpTime in the future and a
        // 30000 ms offer interval.
        session.backend.push("rqJob", Offer.json("R-2", "2030-01-01T10:00:00.000Z", "status:'action',offerInterval:'30000',reservation:true"));
        Activity offer = Screen.awaitNext(main);
        Screen.click(offer, R.id.imv_avatar);

        Screen.await("the message", () -> ShadowDialog.getLatestDialog() != null && offer.getString(R.string.done_reservation_accepted)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        // A reservation is accepted through accept_pre, not through the accept used for immediate
        // trips.
        assertTrue(Offer.sent(session.backend, "POST /api/v3/booking/accept_pre"));
        assertEquals(2, new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("R-2").getStatus());
        // The reminder alarm is already scheduled by the time the accepted message shows.
        assertNotNull(Shadows.shadowOf((AlarmManager) offer.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        Screen.clickDialog(R.id.btn_ok);
        // The offer screen finishes only once the dialog's btn_ok is clicked.
        assertTrue(offer.isFinishing());
    }

    @Test
    public void aDeclinedOfferIsDeniedAndForgotten() {
        Activity offer = Offer.pushed(session.backend, "B-2");
        Screen.click(offer, R.id.tv_no_thanks);

        Screen.await("deny", () -> Offer.sent(session.backend, "socket deny"));
        assertTrue(offer.isFinishing());
        // Declining also drops the booking from the local store, not just the screen.
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-2"));
    }

    @Test
    public void anUnansweredOfferExpiresWithItsCountdown() {
        Activity offer = Offer.pushed(session.backend, "B-3");
        // 31 s of main-looper time runs one second past the 30 s offer, so its countdown has
        // ended.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertTrue(offer.isFinishing());
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-3"));
    }

    @Test
    public void anOfferTakenByAnotherDriverClosesWithThatMessage() {
        // This is scripted before the push so the accept call gets returnCode 2, which this test
        // pairs with the taken-by-other toast.
        session.backend.reply("/api/v3/booking/accept", "{returnCode:2}");
        Activity offer = Offer.pushed(session.backend, "B-4");
        Screen.click(offer, R.id.imv_avatar);

        Screen.await("the offer closed", offer::isFinishing);
        assertEquals(offer.getString(R.string.book_taken_by_other), Screen.toast());
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-4"));
    }
}
