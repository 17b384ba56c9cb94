/*
 * Registers CashWalletFragment with dagger-android. Its subcomponent factory is bound into the
 * injector map under the fragment's class, so a DispatchingAndroidInjector can build the
 * subcomponent that injects that fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = CashWalletFragmentModule.CashWalletFragmentSubcomponent.class
)
public abstract class CashWalletFragmentModule {

    /**
     * Never instantiated; Dagger only reads the abstract binding below.
     */
    private CashWalletFragmentModule() {
    }

    // Boilerplate
    @Binds
    @IntoMap
    @ClassKey(CashWalletFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(CashWalletFragmentSubcomponent.Factory factory);
    @Subcomponent
    public interface CashWalletFragmentSubcomponent extends AndroidInjector<CashWalletFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CashWalletFragment> {
        }

    }
}
