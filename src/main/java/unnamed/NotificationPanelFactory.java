/*
 * Builds a NotificationViewModel on each get(): it constructs a new instance, then hands it the
 * DriverApi from its provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPanelFactory implements Factory<NotificationViewModel> {
    private final Provider<DriverApi> dependencyProvider;

    public NotificationPanelFactory(Provider<DriverApi> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public NotificationViewModel get() {
        NotificationViewModel instance = newPanel();
        ContextMembersInjector.injectSessionStore(instance, this.dependencyProvider.get());
        return instance;
    }

    public static NotificationPanelFactory create(Provider<DriverApi> dependencyProvider) {
        return new NotificationPanelFactory(dependencyProvider);
    }

    /**
     * Static construction path that works without a factory; it skips the injectSessionStore step
     * done in get().
     */
    public static NotificationViewModel newPanel() {
        return new NotificationViewModel();
    }
}
