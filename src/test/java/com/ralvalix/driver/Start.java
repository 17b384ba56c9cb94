package com.ralvalix.driver;

import android.app.Activity;

import com.ralvalix.driver.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): the stand-in backend comes up on 127.0.0.1 and the app's server
 * setting points at it; then Android, played by Robolectric, starts BaseApplication and the launcher
 * activity; this follows the screens it opens and prints what each shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        standin.Backend backend = Screen.serve();
        System.out.println("stand-in backend on " + backend.url());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println(Screen.dump(launcher));
        System.out.println(Screen.dump(Screen.awaitNext(launcher)));
        Screen.close(backend);
    }
}
