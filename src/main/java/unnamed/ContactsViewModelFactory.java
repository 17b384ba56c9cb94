/*
 * Builds EmergencyViewModel instances for Dagger: each get call creates a new view model and sets
 * its DriverApi dependency from the provider before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewModelFactory implements Factory {
    private final Provider<DriverApi> repositoryProvider;

    @Override
    public Object get() {
        return provide();
    }

    public ContactsViewModelFactory(Provider<DriverApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * A fresh instance is made on every call, and the DriverApi is fetched from the provider at
     * that moment, so whether it is shared depends on that provider.
     */
    public EmergencyViewModel provide() {
        EmergencyViewModel instance = newViewModel();
        ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
        return instance;
    }

    public static ContactsViewModelFactory create(Provider<DriverApi> repositoryProvider) {
        return new ContactsViewModelFactory(repositoryProvider);
    }

    public static EmergencyViewModel newViewModel() {
        return new EmergencyViewModel();
    }
}
