/*
 * Each get reads the current MainActivity from the provider and returns the ToastResponse that
 * MainActivityModule pulls from its intent; nothing is cached, and a missing or mistyped extra
 * comes back as null.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.main.MainActivity;

import javax.inject.Provider;

public final class KickoutQueueFactory implements Factory<ToastResponse> {
    private final Provider<MainActivity> activityProvider;

    public KickoutQueueFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ToastResponse get() {
        return provide();
    }

    public ToastResponse provide() {
        return provideKickoutQueue(activityProvider.get());
    }

    public static KickoutQueueFactory create(Provider<MainActivity> activityProvider) {
        return new KickoutQueueFactory(activityProvider);
    }

    public static ToastResponse provideKickoutQueue(
            MainActivity activity) {
        return MainActivityModule.provideKickoutQueue(activity);
    }
}
