package com.ralvalix.driver.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void explore() {
        Activity main;
        try { main = Screen.mainScreen(); } finally { System.out.println("CALLS0 " + String.join("\n", backend.calls()) + "\nTOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\nDIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "" : texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()))); }
        System.out.println("SCREEN " + Screen.dump(main));
        assertEquals(MainActivity.class, main.getClass());
        ((MainActivity) main).findViewById(com.ralvalix.driver.R.id.customBottomBar);
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(com.ralvalix.driver.R.id.customBottomBar);
        System.out.println("CENTRE " + bar.getCentreButton());
        bar.getCentreButton().performClick();
        Screen.await("bookIn", () -> backend.calls().stream().anyMatch(c -> c.startsWith("socket bookIn")));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("SCREEN2 " + Screen.dump(main));
        System.out.println("SERVICE " + Shadows.shadowOf(main).getNextStartedService());
        for (int i = 0; i < 4; i++) { bar.selectItem(i); Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); System.out.println("TAB " + i + " " + Screen.dump(main)); }
        System.out.println("CALLS " + String.join("\n", backend.calls()));
    }

    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
