package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddViewModelMembersInjector implements MembersInjector {
    private Provider<DispatchingAndroidInjector<Object>> viewModelFactoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EmergencyContact> contactProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((AddContactFragment) instance);
    }

    /**
     * Runs the same three steps as EmergencyAddViewModelFactory.provide, but on an existing
     * AddContactFragment.
     */
    public void injectFields(AddContactFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, viewModelFactoryProvider.get());
        FragmentMembersInjector.injectPreferences(instance, navigatorProvider.get());
        setContact(instance, contactProvider.get());
    }

    /**
     * Assigns the field directly. A null contact is accepted.
     */
    public static void setContact(AddContactFragment instance, EmergencyContact contact) {
        instance.contact = contact;
    }
}
