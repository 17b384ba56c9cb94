/*
 * Registers CashWalletHistoryFragment with dagger-android. Its subcomponent factory is bound into
 * the injector map under the fragment's class, so a DispatchingAndroidInjector can inject that
 * fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {CashWalletHistoryModule.CashWalletHistorySubcomponent.class})
public abstract class CashWalletHistoryModule {

    // Never instantiated; Dagger only reads the abstract binding below.
    private CashWalletHistoryModule() {}

    // Boilerplate
    @Binds
    @IntoMap
    @ClassKey(CashWalletHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(CashWalletHistorySubcomponent.Factory factory);

    /**
     * Cash wallet history subcomponent
     */
    @Subcomponent
    public interface CashWalletHistorySubcomponent extends AndroidInjector<CashWalletHistoryFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CashWalletHistoryFragment> {

        }
    }

}
