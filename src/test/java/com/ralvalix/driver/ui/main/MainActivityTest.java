/*
 * Robolectric tests of the driver's main hub, the activity that Screen.mainScreen() returns. Each
 * test scripts replies on session.backend before the screen starts, then drives the bottom bar
 * (SpaceNavigationView) or its centre button. It then polls with Screen.await until the UI
 * reflects those replies or a server push. The private helpers read the status label, walk view
 * trees for the trips badge and banner images, and count the backend's recorded calls by prefix.
 */
package com.ralvalix.driver.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.more.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Jobs 7, 8 and 28: the main hub of a stored, signed-in driver, reached from the launcher, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a signed-in session whose backend records every call and serves scripted
     * replies. A reply must be set before the screen that requests it starts.
     */
    @Rule public final Screen.Session session = Screen.Session.signedIn();

    @Test
    public void theDriverGoesOnlineAndAfterConfirmingOffline() {
        // mainScreen returns a plain Activity, so its class is checked to confirm that the
        // launcher led to the hub.
        Activity main = Screen.mainScreen();
        assertEquals(MainActivity.class, main.getClass());

        // The first centre press, made while offline, asks to go online; the label only changes
        // once the backend has answered bookIn.
        centre(main);
        Screen.await("the online label", () -> label(main).equals(main.getString(R.string.onlined)));
        // A press while online opens a confirmation dialog instead, and its top button confirms
        // going offline.
        centre(main);
        Screen.clickDialog(R.id.btn_top);
        Screen.await("the offline label", () -> label(main).equals(main.getString(R.string.offlined)));
        // count matches calls by prefix, so exactly one bookIn and one bookOff show that each
        // press sent a single request.
        assertEquals(1, count("socket bookIn"));
        assertEquals(1, count("socket bookOff"));
    }

    @Test
    public void aRefusedOnlineRequestIsToldAndLeavesTheDriverOffline() {
        // The scripted bookIn reply 3 is treated as a refusal, which the test expects to surface
        // as the error_token toast.
        session.backend.reply("bookIn", "3");
        Activity main = Screen.mainScreen();

        centre(main);
        Screen.await("the refusal", () -> Screen.toast() != null);
        assertEquals(main.getString(R.string.error_token), Screen.toast());
        centre(main); // still offline: a second request to go online, no question about leaving
        // A second bookIn, rather than an offline dialog, proves the refusal left the driver
        // offline.
        Screen.await("a second online request", () -> count("socket bookIn") == 2);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyActiveBannersMeantForTheShownTabAreShown() {
        // Of three banners, only "home" is both active and meant for the home tab; "other" targets
        // another view and "off" is inactive.
        session.backend.reply("/api/v3/setting/get_banner_ads", "[{name:'home',activate:true,applyTo:'Home view'},"
                + "{name:'other',activate:true,applyTo:'Other view'},{name:'off',activate:false,applyTo:'Home view'}]");
        Activity main = Screen.mainScreen();
        Screen.await("the home banners", () -> ShadowDialog.getLatestDialog() != null);
        // banners collects the content descriptions of every ImageView under the dialog's window,
        // so each shown banner appears once by name.
        assertEquals(List.of("home"), banners(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));

        // The home dialog is dismissed so that the next wait only succeeds once the More tab (item
        // 3) has shown its own dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(3);
        Screen.await("the other tabs' banners", () -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("other"), banners(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void theMoreTabShowsTheInboxDotOnlyWhileMessagesAreUnread() {
        // An unread count of 0 must hide the Notifications dot.
        session.backend.reply("/api/v1/report/inbox-notification", "{unread:0}");
        assertEquals(View.GONE, unreadDot(Screen.mainScreen(), View.GONE));
        session.backend.reply("/api/v1/report/inbox-notification", "{unread:2}");
        // A new main screen is started so the changed count of 2 is fetched again.
        assertEquals(View.VISIBLE, unreadDot(Screen.mainScreen(), View.VISIBLE)); // the next start
    }

    /** Opens the More tab until the Notifications row's dot is as expected (the count comes from the report server). */
    private static int unreadDot(Activity main, int expected) {
        // The dot is looked up once, and item 3 is reselected on every poll, because the unread
        // count arrives asynchronously.
        View dot = main.findViewById(R.id.viewUnread);
        try {
            Screen.await("the unread dot", () -> {
                ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(3);
                return dot.getVisibility() == expected;
            });
        } catch (AssertionError e) {
            // On timeout the actual visibility is returned, so the caller's assertEquals reports
            // the real value instead of a bare await failure.
            return dot.getVisibility();
        }
        return expected;
    }

    @Test
    public void aConfirmedReservationFromTheServerIsListedAndGoesWhenCancelledByTheFleet() throws Exception {
        Activity main = Screen.mainScreen();
        SwipeRefreshLayout pull = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called, as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        RecyclerView trips = main.findViewById(R.id.rvMyTrips);
        // One child row means the single reservation served by the backend was listed.
        Screen.await("the reservation", () -> trips.getChildCount() == 1);
        assertEquals("1 Main St, Springfield", ((TextView) trips.getChildAt(0).findViewById(R.id.tvPickUp)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tvNoMyTrips).getVisibility());
        // The bottom bar of a fresh start must badge "1", so the stored reservation is counted
        // once and not added again to the reloaded one.
        assertEquals("1", tripsBadge(Screen.mainScreen().findViewById(R.id.customBottomBar))); // the next start counts the stored reservation once

        // An incident push naming B-100 acts as the fleet's cancel, which must empty the list and
        // show the no-trips text.
        session.backend.push("incident", java.util.Map.of("bookId", "B-100"));
        Screen.await("the list emptied", () -> trips.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoMyTrips).getVisibility());
    }

    @Test
    public void theMoreMenuOpensTheSettingsScreen() {
        Activity main = Screen.mainScreen();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(3);
        Screen.click(main, R.id.imgSetting);

        Intent next;
        // Started intents without a component, such as the system settings prompts, are skipped
        // until an explicit one is reached.
        do {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null); // the system settings prompts at start
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void centre(Activity main) {
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).getCentreButton().performClick();
    }

    private static String label(Activity main) {
        TextView label = main.findViewById(R.id.tv_status);
        // A hidden label reads as "", so an await only matches once the label is visible and shows
        // the expected text.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /** The number the bottom bar shows on its trips item (its only badge here), or "" when none is shown. */
    private static String tripsBadge(View view) {
        // Depth-first search for the first shown TextView whose whole text is digits: "1" matches,
        // while "1 trip" and "" do not.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().matches("\\d+")) return ((TextView) view).getText().toString();
        String shown = "";
        // The loop stops at the first child subtree that yields a badge.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount() && shown.isEmpty(); i++) shown = tripsBadge(((ViewGroup) view).getChildAt(i));
        return shown;
    }

    private long count(String call) {
        // A prefix match, so any call recorded as "socket bookIn …" with its payload is counted.
        return session.backend.calls().stream().filter(c -> c.startsWith(call)).count();
    }

    private static List<String> banners(View view, List<String> names) {
        // Names are appended to the shared list in tree order, parents before children, so the
        // result keeps the on-screen order.
        if (view instanceof ImageView && view.getContentDescription() != null) names.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) banners(((ViewGroup) view).getChildAt(i), names);
        return names;
    }
}
