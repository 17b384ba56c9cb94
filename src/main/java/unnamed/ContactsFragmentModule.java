package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

/**
 * Registers the subcomponent that injects EmergencyContactsFragment.
 */
@dagger.Module(
        subcomponents = {ContactsFragmentModule.ContactsFragmentSubcomponent.class}
)
public abstract class ContactsFragmentModule {
    private ContactsFragmentModule() {
    }

    // Exposes that subcomponent's factory as an AndroidInjector.Factory.
    @Binds
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(ContactsFragmentSubcomponent.ContactsFragmentSubcomponentFactory factory);

    @Subcomponent
    public interface ContactsFragmentSubcomponent extends AndroidInjector<EmergencyContactsFragment> {
        @Subcomponent.Factory
        interface ContactsFragmentSubcomponentFactory extends AndroidInjector.Factory<EmergencyContactsFragment> {
        }
    }
}
