package com.ralvalix.driver.ui.dipatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralvalix.driver.Offer;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;
import unnamed.DriverDataStore;

/** Jobs 10 and 11: a dispatch offer pushed by the server, answered, and the accepted trip carried out. */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screen.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void anOfferIsAcceptedAndTheTripCarriedThroughPaymentBackToTheMainScreen() {
        Activity offer = Offer.pushed(backend, "B-1");
        assertEquals("Pat Lee", ((TextView) offer.findViewById(R.id.tv_psg_name)).getText().toString());
        Screen.click(offer, R.id.imv_avatar);
        Activity trip = Screen.awaitNext(offer);
        assertEquals(BooksActivity.class, trip.getClass());

        TextView action = trip.findViewById(R.id.btnBookAction);
        String label = action.getText().toString();
        Screen.click(trip, R.id.btnBookAction); // picked up
        Screen.await("the drop-off step", () -> Offer.sent(backend, "socket pickup") && !label.equals(action.getText().toString()));
        Screen.click(trip, R.id.btnBookAction); // dropped off
        Screen.await("drop", () -> Offer.sent(backend, "socket drop"));
        trip = Screen.awaitNext(trip); // the payment page of the dropped-off booking
        assertEquals("$12.50", ((TextView) trip.findViewById(R.id.tvSheetTotal)).getText().toString());
        Screen.click(trip, R.id.btnCompletePayment);
        Screen.await("complete", () -> Offer.sent(backend, "socket complete"));
        trip = Screen.awaitNext(trip); // the completed page
        Screen.click(trip, R.id.tvDone);
        assertEquals(MainActivity.class, Screen.awaitNext(trip).getClass());
    }

    @Test
    public void aDeclinedOfferIsDeniedAndForgotten() {
        Activity offer = Offer.pushed(backend, "B-2");
        Screen.click(offer, R.id.tv_no_thanks);

        Screen.await("deny", () -> Offer.sent(backend, "socket deny"));
        assertTrue(offer.isFinishing());
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-2"));
    }

    @Test
    public void anUnansweredOfferExpiresWithItsCountdown() {
        Activity offer = Offer.pushed(backend, "B-3");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertTrue(offer.isFinishing());
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-3"));
    }

    @Test
    public void anOfferTakenByAnotherDriverClosesWithThatMessage() {
        backend.reply("/api/v3/booking/accept", "{returnCode:2}");
        Activity offer = Offer.pushed(backend, "B-4");
        Screen.click(offer, R.id.imv_avatar);

        Screen.await("the offer closed", offer::isFinishing);
        assertEquals(offer.getString(R.string.book_taken_by_other), ShadowToast.getTextOfLatestToast());
        assertNull(new DriverDataStore(RuntimeEnvironment.getApplication()).findBook("B-4"));
    }
}
