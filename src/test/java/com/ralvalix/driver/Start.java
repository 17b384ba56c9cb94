package com.ralvalix.driver;

import android.app.Activity;
import android.os.Looper;

import com.ralvalix.driver.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The program's start (README): Android, played by Robolectric, starts BaseApplication and then the
 * launcher activity; this follows the screens it opens and prints what each shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 0; screen != null && i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            System.out.println(Screen.dump(screen));
            screen = Screen.next(screen);
        }
    }
}
