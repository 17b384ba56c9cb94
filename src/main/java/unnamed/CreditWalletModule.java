package unnamed;

import dagger.android.AndroidInjector;

import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreditWalletModule.CreditWalletSubcomponent.class)
public abstract class CreditWalletModule {

    private CreditWalletModule() {
    }

    /**
     * Dagger accepts this binding only because the factory interface extends
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(CreditWalletActivity.class)
    abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
        CreditWalletSubcomponent.CreditWalletSubcomponentFactory factory);

    /**
     * CreditWalletBalanceModule adds bindings scoped to this subcomponent rather than the parent
     * component.
     */
    @Subcomponent(modules = CreditWalletBalanceModule.class)
    public interface CreditWalletSubcomponent extends AndroidInjector<CreditWalletActivity> {

        @Subcomponent.Factory
        abstract interface CreditWalletSubcomponentFactory extends
            AndroidInjector.Factory<CreditWalletActivity> {
        }
    }
}
