/*
 * Each get reads the current MainActivity from the provider and returns the QueueResult that
 * MainActivityModule pulls from its intent; nothing is cached, and a missing or wrongly typed
 * extra comes back as null with no check here.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.main.MainActivity;

import javax.inject.Provider;

public final class ForceEnterQueueModelFactory implements Factory<QueueResult> {
    private final Provider<MainActivity> activityProvider;

    public ForceEnterQueueModelFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public QueueResult get() {
        return provide();
    }

    public QueueResult provide() {
        return provideForceEnterQueueModel(activityProvider.get());
    }

    public static ForceEnterQueueModelFactory create(Provider<MainActivity> activityProvider) {
        return new ForceEnterQueueModelFactory(activityProvider);
    }

    public static QueueResult provideForceEnterQueueModel(
            MainActivity activity) {
        return MainActivityModule.provideForceEnterQueueModel(activity);
    }
}
