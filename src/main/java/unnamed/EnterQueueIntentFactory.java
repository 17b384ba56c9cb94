/*
 * Each get reads the current MainActivity from the provider and returns the EnterQueueIntentModel
 * that MainActivityModule pulls from its intent; nothing is cached, and a missing or wrongly typed
 * extra comes back as null with no check here.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.main.MainActivity;

import javax.inject.Provider;

public final class EnterQueueIntentFactory implements Factory<EnterQueueIntentModel> {
    private final Provider<MainActivity> activityProvider;

    public EnterQueueIntentFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public EnterQueueIntentModel get() {
        return provide();
    }

    public EnterQueueIntentModel provide() {
        return provideEnterQueueIntent(activityProvider.get());
    }

    public static EnterQueueIntentFactory create(Provider<MainActivity> activityProvider) {
        return new EnterQueueIntentFactory(activityProvider);
    }

    public static EnterQueueIntentModel provideEnterQueueIntent(
            MainActivity activity) {
        return MainActivityModule.provideEnterQueueIntent(activity);
    }

}
