package com.ralvalix.driver;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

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
}
