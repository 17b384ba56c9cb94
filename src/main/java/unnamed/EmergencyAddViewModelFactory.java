/*
 * Creates and fully injects AddContactFragment instances: each get call constructs a new fragment,
 * then sets its Android injector, its EventBus field and its EmergencyContact, in that order.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyAddViewModelFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private final Provider<EventBus> navigatorProvider;

    private final Provider<EmergencyContact> contactProvider;

    @Override
    public Object get() {
        return provide();
    }

    public EmergencyAddViewModelFactory(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider,
            Provider<EventBus> navigatorProvider, Provider<EmergencyContact> contactProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.contactProvider = contactProvider;
    }

    /**
     * The contact is written through the members injector's static setter, so construction here
     * and member injection set that field the same way; a null contact from the provider is stored
     * as is.
     */
    public AddContactFragment provide() {
        AddContactFragment instance = newViewModel();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, navigatorProvider.get());
        EmergencyAddViewModelMembersInjector.setContact(instance, contactProvider.get());
        return instance;
    }

    /**
     * Equivalent to calling the constructor; no provider is read until get is called.
     */
    public static EmergencyAddViewModelFactory create(
            Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> navigatorProvider,
            Provider<EmergencyContact> contactProvider) {
        return new EmergencyAddViewModelFactory(viewModelFactoryProvider, navigatorProvider, contactProvider);
    }

    public static AddContactFragment newViewModel() {
        return new AddContactFragment();
    }
}
