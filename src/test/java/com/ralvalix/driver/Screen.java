package com.ralvalix.driver;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.ralvalix.driver.ui.launcher.LauncherActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;
import unnamed.DriverDataStore;

/** Test helper: follows the activities a screen starts and tells what a screen shows. */
public final class Screen {
    private Screen() { }

    /** Activities the helpers started and did not destroy yet. */
    private static final List<ActivityController<? extends Activity>> open = new ArrayList<>();

    /** Starts an activity the way Android does when the user opens it. */
    public static <T extends Activity> T start(Class<T> type) {
        device();
        return track(Robolectric.buildActivity(type).setup());
    }

    /** Gives the device an ANDROID_ID, as every real one has (the app sends it as the device id), and a player of MP3 files. */
    private static void device() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The host decodes no sound. Its player knows a file by its content, as Android's does: one that starts as MP3
        // (an ID3 tag or a frame's sync bits) plays, any other fails to prepare. A sound lasts an hour here: Robolectric's
        // player doubles its pending events at each loop of a looping one.
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> mp3(fd, offset) ? "audio/mpeg" : "not audio");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("audio/mpeg"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource("not audio"),
                new java.io.IOException("Prepare failed.: status=0x1"));
    }

    private static boolean mp3(java.io.FileDescriptor fd, long offset) {
        java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(3);
        try {
            new java.io.FileInputStream(fd).getChannel().read(head, offset); // not closed: the descriptor is the player's
        } catch (java.io.IOException e) {
            return false;
        }
        return "ID3".equals(new String(head.array(), java.nio.charset.StandardCharsets.ISO_8859_1))
                || (head.get(0) & 0xFF) == 0xFF && (head.get(1) & 0xE0) == 0xE0;
    }

    private static <T extends Activity> T track(ActivityController<T> controller) {
        open.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication()); // left by an earlier test
        open.add(controller);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Starts the app screen that the given one asked for next, or returns null if it started none; a singleTop screen that
     * asked for itself gets the intent in onNewIntent and is returned. The given one is then destroyed if it finished, as
     * Android does (Robolectric leaves finished activities alive).
     */
    public static Activity next(Activity from) {
        if (!started(from)) return null;
        android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> top = open.stream().filter(c -> c.get() == from).findFirst().orElse(null);
            if (type == from.getClass() && top != null && from.getPackageManager().getActivityInfo(from.getComponentName(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
                top.newIntent(intent); // Android hands a singleTop screen on top its own start (Robolectric applies no launch mode)
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                if (from.isFinishing()) destroy(from);
                return from;
            }
            Activity next = track(Robolectric.buildActivity(type, intent).setup());
            if (from.isFinishing()) destroy(from);
            return next;
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finishes and destroys an activity a helper started. */
    public static void finish(Activity activity) {
        activity.finish();
        destroy(activity);
    }

    private static void destroy(Activity activity) {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(open)) {
            if (controller.get() == activity) {
                open.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Answers the permission prompt shown over the activity, for these permissions, as Android hands the answer over: granted
     * (or refused), the screen paused under the prompt, the prompt's result delivered through the activity, then resumed.
     */
    public static void answerPermissions(Activity activity, int result, String... permissions) {
        ActivityController<? extends Activity> controller = open.stream().filter(c -> c.get() == activity).findFirst().orElseThrow(IllegalStateException::new);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        if (result == android.content.pm.PackageManager.PERMISSION_GRANTED) Shadows.shadowOf(activity.getApplication()).grantPermissions(permissions);
        controller.pause();
        Shadows.shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(permissions), Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        controller.resume();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Ends a test: disconnects the app's socket, destroys the open screens and stops the stand-in. */
    public static void close(Backend backend) throws Exception {
        for (ActivityController<? extends Activity> controller : open) {
            if (controller.get() instanceof AppActivity) {
                ((AppActivity<?>) controller.get()).getViewModel().getRepository().disconnectSocket();
                break;
            }
        }
        while (!open.isEmpty()) destroy(open.get(open.size() - 1).get());
        backend.close();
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
     * Starts the stand-in backend and stores its URL as the app's server (dispatch, map, report, sign-up).
     */
    public static Backend serve() throws Exception {
        return serve(Backend.start());
    }

    /** Stores this started stand-in's URL as the app's server (dispatch, map, report, sign-up). */
    public static Backend serve(Backend backend) {
        device();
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

    /** The text of the toast shown last: the app's toasts carry their own view, whose message view holds the text. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Whether the activity asked for an app screen; system screens it asked for (the permission prompt) are passed over. */
    private static boolean started(Activity from) {
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(from);
        while (shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() == null) {
            shadow.getNextStartedActivity();
        }
        return shadow.peekNextStartedActivity() != null;
    }

    /** Waits until the activity starts another app screen, then starts that one. */
    public static Activity awaitNext(Activity from) {
        await("a screen after " + from.getClass().getSimpleName(), () -> started(from));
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

    /**
     * Picks a 300x200 photo through the gallery button of the picker dialog shown last, confirms the crop screen it opens
     * and hands its result back to the opener; returns the crop screen.
     */
    public static Activity galleryPhotoCropped(Activity from, int galleryButton) throws java.io.IOException {
        clickDialog(galleryButton);
        java.io.File photo = new java.io.File(from.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(from).receiveResult(Shadows.shadowOf(from).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        Activity crop = awaitNext(from);
        ArrayList<View> ok = new ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(ok, crop.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Offer.result(crop, from);
        return crop;
    }

    /** From the start with nothing but the server stored: the fleet code screen, the code typed, then the sign-in screen. */
    public static Activity signInScreen(String fleetCode) {
        Activity fleet = awaitNext(start(LauncherActivity.class));
        type(fleet, R.id.edtFleetCode, fleetCode);
        click(fleet, R.id.btnContinueFleet);
        return awaitNext(fleet);
    }

    /** A new driver of fleet NAMES signs in by user name and password; returns the screen it reaches. */
    public static Activity signInByUserName() {
        return awaitNext(userNameSent("secret2"));
    }

    /** The sign-in screen of fleet NAMES once the seed's driver2 sent this password with the terms accepted. */
    public static Activity userNameSent(String password) {
        Activity signIn = signInScreen("NAMES");
        type(signIn, R.id.editUserName, "driver2");
        type(signIn, R.id.editPassword, password);
        click(signIn, R.id.cbTerm);
        click(signIn, R.id.btnContinue);
        return signIn;
    }

    /** serve(), then the seed's driver1 of fleet DEMO stored as a finished sign-in leaves it (hub). */
    public static Backend signedIn() throws Exception {
        Backend backend = serve();
        DriverDataStore store = new DriverDataStore(RuntimeEnvironment.getApplication());
        store.saveFleetRegistration("DEMO", true, true, 0, true, backend.url(), "US", "+1", true, null);
        store.saveUser(unnamed.UserInfo.Companion.fromJson("{fleetId:DEMO,userId:'5f0c1a2b3c4d5e6f7a8b9c0d',userName:driver1,password:secret1,"
                + "phoneFormat:{country:US,number:'2025550143'},driverInfo:{driverType:'Individual Driver',drvId:D-1}}"));
        return backend;
    }

    /** Clicks a view and returns the screen it opens. */
    public static Activity open(Activity from, int id) {
        click(from, id);
        return awaitNext(from);
    }

    /** Taps a row of the main screen's "more" tab and returns the screen it opens. */
    public static Activity more(Activity main, int row) {
        ((com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(3);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.MoreMenuFragment) f.requireView().findViewById(row).performClick();
        }
        return awaitNext(main);
    }

    /** From the start for a stored, signed-in driver: the launcher signs in again and opens the screen it opens (hub). */
    public static Activity mainScreen() {
        return awaitNext(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    /** A test's stand-in: {@code @Rule public final Screen.Session session = Screen.Session.signedIn();}, closed after each test. */
    public static final class Session extends ExternalResource {
        private final boolean signedIn;
        public Backend backend;

        private Session(boolean signedIn) { this.signedIn = signedIn; }

        /** The stand-in up and its URL stored (serve()). */
        public static Session served() { return new Session(false); }

        /** The stand-in up and the seed's driver signed in (signedIn()). */
        public static Session signedIn() { return new Session(true); }

        @Override protected void before() throws Throwable { backend = signedIn ? Screen.signedIn() : serve(); }

        @Override protected void after() {
            try { close(backend); } catch (Exception e) { throw new RuntimeException(e); }
        }
    }
}
