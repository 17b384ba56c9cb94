/*
 * Declares a Dagger subcomponent that injects ReferralCodeFragment. Its factory is added to the
 * AndroidInjector.Factory map under the ReferralCodeFragment class key, which is how a
 * DispatchingAndroidInjector finds the injector for that fragment class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ReferralSubcomponentModule.ReferralSubcomponent.class)
public abstract class ReferralSubcomponentModule {

    @Binds
    @IntoMap
    @ClassKey(ReferralCodeFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(ReferralSubcomponent.ReferralSubcomponentFactory factory);


    @Subcomponent
    public abstract static interface ReferralSubcomponent extends AndroidInjector<ReferralCodeFragment> {

        @Subcomponent.Factory
        public abstract static interface ReferralSubcomponentFactory extends AndroidInjector.Factory<ReferralCodeFragment> {
        }
    }


    /**
     * The private constructor keeps this bindings-only module from being instantiated.
     */
    private ReferralSubcomponentModule() {
    }
}
