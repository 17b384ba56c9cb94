/*
 * Declares a subcomponent that can inject BankingInformationFragment. It places its factory in the
 * class-keyed map of AndroidInjector factories, so a DispatchingAndroidInjector finds it by the
 * fragment's class. The subcomponent lists no modules and draws every dependency from the parent
 * graph.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BankingInfoViewModelModule.BankingInfoViewModelSubcomponent.class)
public abstract class BankingInfoViewModelModule {

    private BankingInfoViewModelModule() {
    }

    /**
     * The factory is bound into the injector map, keyed by the fragment class.
     */
    @Binds
    @IntoMap
    @ClassKey(BankingInformationFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        BankingInfoViewModelSubcomponent.BankingInfoViewModelSubcomponentFactory factory);

    @Subcomponent
    public interface BankingInfoViewModelSubcomponent extends
        AndroidInjector<BankingInformationFragment> {

        @Subcomponent.Factory
        abstract interface BankingInfoViewModelSubcomponentFactory extends
            AndroidInjector.Factory<BankingInformationFragment> {
        }
    }
}
