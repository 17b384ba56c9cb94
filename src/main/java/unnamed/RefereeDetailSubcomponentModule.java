/*
 * Dagger module that declares the subcomponent for ReferralReportFragment and puts its factory
 * into the multibound injector map. The map key is the fragment class, which lets the dispatching
 * Android injector find the right factory when that fragment asks to be injected.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = {RefereeDetailSubcomponentModule.RefereeDetailSubcomponent.class}
)
public abstract class RefereeDetailSubcomponentModule {

    /**
     * Subcomponent for {@link ReferralReportFragment}
     */
    @Subcomponent
    public interface RefereeDetailSubcomponent extends AndroidInjector<ReferralReportFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReferralReportFragment> {
        }
    }

    // The class key must match the fragment's runtime class, or its injection lookup finds no
    // factory.
    @Binds
    @IntoMap
    @ClassKey(ReferralReportFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(
            RefereeDetailSubcomponent.Factory factory);

    // Only Dagger reads this module, so it is never instantiated.
    private RefereeDetailSubcomponentModule() { }
}
