/*
 * Registers an injector subcomponent for FleetFragment under its class key in the dagger.android
 * factory map, so the dispatching injector can inject that fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {FleetFragmentSubcomponentModule.FleetFragmentSubcomponent.class}
)
public abstract class FleetFragmentSubcomponentModule {
    // Abstract with a private constructor; Dagger reads only its annotations.
    private FleetFragmentSubcomponentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(FleetFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(FleetFragmentSubcomponent.FleetFragmentSubcomponentFactory factory);

    @Subcomponent
    public interface FleetFragmentSubcomponent extends AndroidInjector<FleetFragment> {
        /**
         * Factory that Dagger implements to create the subcomponent for a given FleetFragment
         * instance.
         */
        @Subcomponent.Factory
        interface FleetFragmentSubcomponentFactory extends AndroidInjector.Factory<FleetFragment> {
        }
    }
}
