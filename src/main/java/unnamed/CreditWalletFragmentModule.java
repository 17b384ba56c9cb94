/*
 * Registers a subcomponent factory for CreditWalletFragment in Dagger's class-keyed map of
 * AndroidInjector factories, so a DispatchingAndroidInjector can find the injector for that
 * fragment by its class.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreditWalletFragmentModule.CreditWalletFragmentSubcomponent.class)
public abstract class CreditWalletFragmentModule {
    private CreditWalletFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(CreditWalletFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(CreditWalletFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface CreditWalletFragmentSubcomponent extends AndroidInjector<CreditWalletFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CreditWalletFragment> {}
    }
}
