/*
 * Builds a BookNotificationManager for Dagger from three providers. get() delegates to
 * provideNotificationManager, which pulls a Context, EventBus and LifecycleTracker from their
 * providers at call time and passes them to the static newNotificationManager wrapper. Nothing is
 * cached here, so each get() call constructs a new manager from whatever the providers return.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

import com.mivitra.lib.library.LifecycleTracker;

import javax.inject.Provider;

public final class BookNotificationManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> busProvider;
    private final Provider<LifecycleTracker> trackerProvider;

    @Override
    public Object get() {
        return this.provideNotificationManager();
    }

    public BookNotificationManagerFactory(Provider<Context> contextProvider, Provider<EventBus> busProvider, Provider<LifecycleTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.trackerProvider = trackerProvider;
    }

    public BookNotificationManager provideNotificationManager() {
        return newNotificationManager(this.contextProvider.get(), this.busProvider.get(), this.trackerProvider.get());
    }

    /**
     * Static equivalent of the constructor; the providers are only stored, not invoked, so nothing
     * is fetched or built until get() runs.
     */
    public static BookNotificationManagerFactory create(Provider<Context> contextProvider, Provider<EventBus> busProvider, Provider<LifecycleTracker> trackerProvider) {
        return new BookNotificationManagerFactory(contextProvider, busProvider, trackerProvider);
    }

    /**
     * Usable without providers when all three values are already at hand; no argument is checked
     * for null.
     */
    public static BookNotificationManager newNotificationManager(Context context, EventBus bus, LifecycleTracker tracker) {
        return new BookNotificationManager(context, bus, tracker);
    }
}
