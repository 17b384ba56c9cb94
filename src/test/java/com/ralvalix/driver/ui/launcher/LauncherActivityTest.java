/*
 * Starts the launcher with nothing stored and checks that it finishes itself and opens the fleet
 * code screen, with FleetFragment in flFragment and the code field present.
 */
package com.ralvalix.driver.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralvalix.driver.BaseApplication;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.fleetinfo.FleetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FleetFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void withNothingStoredTheLauncherOpensTheFleetCodeScreen() {
        // The rest of the test relies on Robolectric creating the manifest's BaseApplication as
        // the test application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Activity next = Screen.awaitNext(launcher);
        assertEquals(FleetActivity.class, next.getClass());
        assertTrue(launcher.isFinishing());
        // The fragment is looked up by its container id, so any other fragment placed in
        // flFragment fails this.
        assertTrue(((FleetActivity) next).getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof FleetFragment);
        assertNotNull(next.findViewById(R.id.edtFleetCode));
    }
}
