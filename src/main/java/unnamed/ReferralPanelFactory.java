/*
 * Builds a ReferralViewModel on each get(): a new instance is constructed, then given the
 * DriverApi from its provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralPanelFactory implements Factory<ReferralViewModel> {
    private final Provider<DriverApi> dependencyProvider;

    public ReferralPanelFactory(Provider<DriverApi> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ReferralViewModel get() {
        ReferralViewModel instance = newPanel();
        ContextMembersInjector.injectSessionStore(instance, this.dependencyProvider.get());
        return instance;
    }

    public static ReferralPanelFactory create(Provider<DriverApi> dependencyProvider) {
        return new ReferralPanelFactory(dependencyProvider);
    }

    /**
     * Static construction path usable without a factory; it skips the DriverApi injection that
     * get() performs.
     */
    public static ReferralViewModel newPanel() {
        return new ReferralViewModel();
    }
}
