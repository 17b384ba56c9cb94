/*
 * Builds a new FleetInfoViewModel on every get call and sets its DriverApi dependency from the
 * provider before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetFragmentViewModelFactory implements Factory {
    private final Provider<DriverApi> repositoryProvider;

    @Override
    public Object get() {
        return provide();
    }

    public FleetFragmentViewModelFactory(Provider<DriverApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public FleetInfoViewModel provide() {
        FleetInfoViewModel instance = newViewModel();
        // The DriverApi is requested from the provider each time, so whether it is shared depends
        // on how that provider is scoped.
        ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
        return instance;
    }

    public static FleetFragmentViewModelFactory create(Provider<DriverApi> repositoryProvider) {
        return new FleetFragmentViewModelFactory(repositoryProvider);
    }

    public static FleetInfoViewModel newViewModel() {
        return new FleetInfoViewModel();
    }
}
