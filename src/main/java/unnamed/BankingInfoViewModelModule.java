package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = BankingInfoViewModelModule.BankingInfoViewModelSubcomponent.class)
public abstract class BankingInfoViewModelModule {

    private BankingInfoViewModelModule() {
    }

    /**
     * The factory is exposed only as the wildcard builder type.
     */
    @Binds
    abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindSubcomponentFactory(
        BankingInfoViewModelSubcomponent.BankingInfoViewModelSubcomponentFactory factory);

    /**
     * Injects BankingInformationFragment, the type BankingInfoViewModelFactory builds, and
     * declares no modules of its own.
     */
    @Subcomponent
    public interface BankingInfoViewModelSubcomponent extends
        SubcomponentBuilder<BankingInformationFragment> {

        @Subcomponent.Factory
        abstract interface BankingInfoViewModelSubcomponentFactory extends
            SubcomponentBuilder.AndroidInjectorBuilder<BankingInformationFragment> {
        }
    }
}
