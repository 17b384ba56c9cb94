package com.ralvalix.driver.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralvalix.driver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.Backend;

/** Job 7: the main hub of a stored, signed-in driver. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screen.signedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    static void idle(int ms) { Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); }

    @Test
    public void explore() {
        Activity main;
        try { main = Screen.mainScreen(); } finally { System.out.println("CALLS0 " + String.join("\n", backend.calls())); }
        assertEquals(MainActivity.class, main.getClass());
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(com.ralvalix.driver.R.id.customBottomBar);
        try {
            bar.getCentreButton().performClick();
            Screen.await("bookIn", () -> backend.calls().stream().anyMatch(c -> c.startsWith("socket bookIn")));
            long t0 = System.currentTimeMillis();
            try { Screen.await("label", () -> main.findViewById(com.ralvalix.driver.R.id.tv_status).getVisibility() == android.view.View.VISIBLE); } catch (Throwable t) { System.out.println("NO LABEL"); }
            System.out.println("AFTER " + (System.currentTimeMillis() - t0) + " " + String.join("\n", backend.calls()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("STATUS " + ((android.widget.TextView) main.findViewById(com.ralvalix.driver.R.id.tv_status)).getText() + " vis " + main.findViewById(com.ralvalix.driver.R.id.tv_status).getVisibility());
            bar.getCentreButton().performClick();
            idle(1000);
            System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "" : texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("SERVICE " + Shadows.shadowOf(main).getNextStartedService());
        for (int i = 0; i < 4; i++) {
            try { bar.selectItem(i); idle(1000); System.out.println("TAB " + i + " ok"); } catch (Throwable t) { System.out.println("TAB " + i); t.printStackTrace(System.out); }
        }
        try {
            bar.selectItem(0); idle(500);
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl = main.findViewById(com.ralvalix.driver.R.id.swipeRefreshLayout);
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener"); f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
            Screen.await("getMyTrips", () -> backend.calls().stream().anyMatch(c -> c.startsWith("socket getMyTrips")));
            idle(1000);
            androidx.recyclerview.widget.RecyclerView rv = main.findViewById(com.ralvalix.driver.R.id.rvMyTrips);
            System.out.println("TRIPS " + main.isFinishing() + main.isDestroyed() + " decor " + main.getWindow().getDecorView().getVisibility() + " items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " " + texts(rv));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("CALLS " + String.join("\n", backend.calls()));
    }

    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
