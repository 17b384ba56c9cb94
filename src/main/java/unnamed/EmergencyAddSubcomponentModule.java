/*
 * Registers an injector subcomponent for AddContactFragment in the dagger.android class-keyed
 * factory map, letting the dispatching injector find the factory that injects that fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {EmergencyAddSubcomponentModule.EmergencyAddSubcomponent.class}
)
public abstract class EmergencyAddSubcomponentModule {
    private EmergencyAddSubcomponentModule() {
    }

    // The ClassKey is the map key; a second binding with the same key in one component would be a
    // duplicate map entry, which Dagger rejects.
    @Binds
    @IntoMap
    @ClassKey(AddContactFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(EmergencyAddSubcomponent.EmergencyAddSubcomponentFactory factory);

    @Subcomponent
    public interface EmergencyAddSubcomponent extends AndroidInjector<AddContactFragment> {
        @Subcomponent.Factory
        interface EmergencyAddSubcomponentFactory extends AndroidInjector.Factory<AddContactFragment> {
        }
    }
}
