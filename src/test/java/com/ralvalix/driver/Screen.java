package com.ralvalix.driver;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.ralvalix.driver.ui.launcher.LauncherActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;
import unnamed.DriverDataStore;

/** Test helper: follows the activities a screen starts and tells what a screen shows. */
public final class Screen {
    private Screen() { }

    /** Starts the activity that the given one asked for last, or returns null if it started none. */
    public static Activity next(Activity from) {
        android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One line per visible view that has an id or a text: its id name, class and text. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), activity.getResources(), out, "  ");
        return out.toString();
    }

    private static void dump(View view, Resources res, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = null;
        if (view.getId() != View.NO_ID) {
            try { id = res.getResourceEntryName(view.getId()); } catch (Resources.NotFoundException ignored) { }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null && (id.startsWith("action_bar") || id.equals("content") || id.equals("decor_content_parent"))) id = null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            if (view instanceof TextView && ((TextView) view).getHint() != null) out.append(" hint=\"").append(((TextView) view).getHint()).append('"');
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), res, out, indent + "  ");
        }
    }

    /**
     * Starts the stand-in backend and stores its URL as the app's server (dispatch, map, report, sign-up). The device
     * gets an ANDROID_ID, as every real one has (the sign-in sends it as the device id).
     */
    public static Backend serve() throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Backend backend = Backend.start();
        String url = backend.url();
        new DriverDataStore(RuntimeEnvironment.getApplication()).saveServerUrls(url, url, url, url);
        return backend;
    }

    /** Idles the main looper while background work (network, socket) runs, until done or 20 s. */
    public static void await(String what, BooleanSupplier done) {
        long until = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > until) throw new AssertionError("timed out waiting for " + what);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, then starts that one. */
    public static Activity awaitNext(Activity from) {
        await("a screen after " + from.getClass().getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks a view a second after anything before (the app ignores clicks closer than that). */
    public static void click(Activity activity, int id) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickDialog(int id) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From the start with nothing but the server stored: the fleet code screen, the code typed, then the sign-in screen. */
    public static Activity signInScreen(String fleetCode) {
        Activity fleet = awaitNext(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        type(fleet, R.id.edtFleetCode, fleetCode);
        click(fleet, R.id.btnContinueFleet);
        return awaitNext(fleet);
    }

    /** A new driver of fleet NAMES signs in by user name and password; returns the screen it reaches. */
    public static Activity signInByUserName() {
        Activity signIn = signInScreen("NAMES");
        type(signIn, R.id.editUserName, "driver2");
        type(signIn, R.id.editPassword, "secret2");
        click(signIn, R.id.cbTerm);
        click(signIn, R.id.btnContinue);
        return awaitNext(signIn);
    }

    /** serve(), then the seed's driver1 of fleet DEMO stored as a finished sign-in leaves it (hub). */
    public static Backend signedIn() throws Exception {
        Backend backend = serve();
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        store.saveFleetRegistration("DEMO", true, true, 0, true, backend.url(), "US", "+1", true, null);
        store.saveUser(unnamed.UserInfo.Companion.fromJson("{fleetId:DEMO,userId:drv-1,userName:driver1,password:secret1,"
                + "phoneFormat:{country:US,number:'2025550143'},driverInfo:{driverType:'Individual Driver',drvId:D-1}}"));
        return backend;
    }

    /** From the start for a stored, signed-in driver: the launcher signs in again and opens the screen it opens (hub). */
    public static Activity mainScreen() {
        return awaitNext(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }
}
