/*
 * Tracks whether the app is in the foreground as a lifecycle observer, recording when the current
 * foreground or background period began and relaying each switch to registered listeners.
 * ON_RESUME and attach both go through markForeground, which acts only when the app is not already
 * foreground, while ON_STOP always marks background and notifies. Each new timestamp is set before
 * listeners run and the opposite one is cleared after, so during a callback both are readable.
 */
package com.mivitra.lib.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class LifecycleTracker implements LifecycleObserver {
    @Inject
    public LifecycleTracker() {
    }

    private boolean inForeground;
    private Long foregroundStartMillis;
    private Long backgroundSinceMillis;
    private Context appContext;
    private final List<AppLifecycleListener> listeners = new ArrayList<>();

    public final boolean isInForeground() {
        return this.inForeground;
    }

    public final Long getForegroundStartMillis() {
        return this.foregroundStartMillis;
    }

    public final Long getBackgroundSinceMillis() {
        return this.backgroundSinceMillis;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final void addListener(AppLifecycleListener appLifecycleListener) {
        Intrinsics.checkNotNullParameter(appLifecycleListener, "appLifecycleListener");
        this.listeners.add(appLifecycleListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        this.inForeground = false;
        long now = System.currentTimeMillis();
        this.backgroundSinceMillis = now;

        // Runs on every ON_STOP, with no check for an already-backgrounded state.
        for (LifecycleTracker.AppLifecycleListener appLifecycleListener : listeners) {
            appLifecycleListener.onBackgrounded();
        }

        // Cleared only after listeners run, so onBackgrounded can still compute the finished
        // foreground span, e.g. backgroundSinceMillis 5000 minus foregroundStartMillis 2000 gives
        // 3000 ms.
        this.foregroundStartMillis = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onAppForegrounded() {
        long now = System.currentTimeMillis();
        markForeground(now);
    }

    /**
     * Stores the context and counts attach as a foreground entry; if ON_RESUME arrives later while
     * still foreground, markForeground does nothing and listeners are not notified twice.
     */
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;

        long now = System.currentTimeMillis();
        markForeground(now);
    }

    // Only notifies listeners on the transition from background to foreground.
    private void markForeground(long timestampMillis) {
        if (!this.inForeground) {
            this.inForeground = true;
            this.foregroundStartMillis = timestampMillis;

            for (LifecycleTracker.AppLifecycleListener appLifecycleListener : listeners) {
                appLifecycleListener.onForegrounded();
            }

            this.backgroundSinceMillis = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
    }

    public interface AppLifecycleListener {
        void onBackgrounded();
        void onForegrounded();
    }
}
