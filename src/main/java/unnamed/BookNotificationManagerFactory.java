package unnamed;

import android.content.Context;

import com.mivitra.lib.library.LifecycleTracker;

import javax.inject.Provider;

/**
 * Factory that builds a new BookNotificationManager on every get. Nothing is cached here, so any
 * single-instance scope must come from whoever wraps this factory.
 */
public final class BookNotificationManagerFactory implements cek {
    private final Provider<Context> contextProvider;
    private final Provider<byi> busProvider;
    private final Provider<LifecycleTracker> trackerProvider;

    @Override
    public Object get() {
        return this.provideNotificationManager();
    }

    public BookNotificationManagerFactory(Provider<Context> contextProvider, Provider<byi> busProvider, Provider<LifecycleTracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Asks all three providers for a value on every call.
     */
    public BookNotificationManager provideNotificationManager() {
        return newNotificationManager(this.contextProvider.get(), this.busProvider.get(), this.trackerProvider.get());
    }

    public static BookNotificationManagerFactory create(Provider<Context> contextProvider, Provider<byi> busProvider, Provider<LifecycleTracker> trackerProvider) {
        return new BookNotificationManagerFactory(contextProvider, busProvider, trackerProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a manager without any providers.
     */
    public static BookNotificationManager newNotificationManager(Context context, byi bus, LifecycleTracker tracker) {
        return new BookNotificationManager(context, bus, tracker);
    }
}
