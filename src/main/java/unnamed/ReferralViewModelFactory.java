/*
 * Builds a NotificationDetailViewModel on each get(): a new instance is constructed, then given
 * the DriverApi from its provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralViewModelFactory implements Factory<NotificationDetailViewModel> {
    private final Provider<DriverApi> dependencyProvider;

    public ReferralViewModelFactory(Provider<DriverApi> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public NotificationDetailViewModel get() {
        NotificationDetailViewModel instance = newViewModel();
        ContextMembersInjector.injectSessionStore(instance, this.dependencyProvider.get());
        return instance;

    }

    public static ReferralViewModelFactory create(Provider<DriverApi> dependencyProvider) {
        return new ReferralViewModelFactory(dependencyProvider);
    }

    /**
     * Static construction path usable without a factory; it skips the DriverApi injection done in
     * get().
     */
    public static NotificationDetailViewModel newViewModel() {
        return new NotificationDetailViewModel();
    }
}
