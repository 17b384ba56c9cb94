/*
 * Dagger module that registers a subcomponent able to inject EarningDetailFragment. It binds that
 * subcomponent's factory into the class-keyed map that DispatchingAndroidInjector reads when such
 * a fragment is injected.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EarningDetailFragmentModule.EarningDetailSubcomponent.class)
public abstract class EarningDetailFragmentModule {

    /**
     * Never instantiated; the module holds only abstract bindings.
     */
    private EarningDetailFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(EarningDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(
            EarningDetailSubcomponent.EarningDetailSubcomponentFactory builder);

    @Subcomponent
    public interface EarningDetailSubcomponent extends
            AndroidInjector<EarningDetailFragment> {

        @Subcomponent.Factory
        interface EarningDetailSubcomponentFactory extends
                AndroidInjector.Factory<EarningDetailFragment> {
        }
    }

}
