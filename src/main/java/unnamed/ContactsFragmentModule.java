/*
 * Registers an injector subcomponent for EmergencyContactsFragment with dagger.android, so a
 * dispatching injector can look up its factory by the fragment's class key and inject the
 * fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {ContactsFragmentModule.ContactsFragmentSubcomponent.class}
)
public abstract class ContactsFragmentModule {
    // The class is abstract and has no instances; Dagger uses only its annotated members.
    private ContactsFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(EmergencyContactsFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(ContactsFragmentSubcomponent.ContactsFragmentSubcomponentFactory factory);

    @Subcomponent
    public interface ContactsFragmentSubcomponent extends AndroidInjector<EmergencyContactsFragment> {
        @Subcomponent.Factory
        interface ContactsFragmentSubcomponentFactory extends AndroidInjector.Factory<EmergencyContactsFragment> {
        }
    }
}
