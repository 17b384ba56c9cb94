/*
 * Dagger module that declares the subcomponent for RefereeListFragment and binds that
 * subcomponent's factory into the injector map, keyed by the fragment class. That entry lets the
 * dispatching Android injector find a factory when RefereeListFragment is injected.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {RefereeListSubcomponentModule.RefereeListSubcomponent.class}
)
public abstract class RefereeListSubcomponentModule {

    /**
     * Subcomponent for {@link RefereeListFragment}
     */
    @Subcomponent
    public interface RefereeListSubcomponent extends AndroidInjector<RefereeListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RefereeListFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(RefereeListFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(
            RefereeListSubcomponent.Factory factory);

    // Only Dagger reads this module, so it is never instantiated.
    private RefereeListSubcomponentModule() { }
}
