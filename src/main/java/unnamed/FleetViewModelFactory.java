/*
 * Builds a new EmergencyAddViewModel on each get call and injects its DriverApi through
 * ContextMembersInjector before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetViewModelFactory implements Factory {
    private final Provider<DriverApi> repositoryProvider;

    @Override
    public Object get() {
        return provide();
    }

    public FleetViewModelFactory(Provider<DriverApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public EmergencyAddViewModel provide() {
        EmergencyAddViewModel instance = newViewModel();
        ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Static creation wrapper; no provider is read until get runs.
     */
    public static FleetViewModelFactory create(Provider<DriverApi> repositoryProvider) {
        return new FleetViewModelFactory(repositoryProvider);
    }

    /**
     * Plain construction with no injection; a view model made by this call alone has no DriverApi
     * set.
     */
    public static EmergencyAddViewModel newViewModel() {
        return new EmergencyAddViewModel();
    }
}
