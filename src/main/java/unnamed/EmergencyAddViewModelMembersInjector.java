/*
 * Injects the fields of an existing AddContactFragment: the dispatching Android injector, the
 * EventBus field and the EmergencyContact, each taken fresh from its provider on every
 * injectMembers call.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddViewModelMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<EventBus> navigatorProvider;

    private Provider<EmergencyContact> contactProvider;

    public EmergencyAddViewModelMembersInjector(Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider, Provider<EventBus> navigatorProvider, Provider<EmergencyContact> contactProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.contactProvider = contactProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException if anything other than an AddContactFragment is
        // passed.
        injectFields((AddContactFragment) instance);
    }

    public void injectFields(AddContactFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, navigatorProvider.get());
        setContact(instance, contactProvider.get());
    }

    /**
     * Direct field write with no null check; a null contact is stored as is.
     */
    public static void setContact(AddContactFragment instance, EmergencyContact contact) {
        instance.contact = contact;
    }
}
