package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent factory for TransactionHistoryFragment in Dagger's class-keyed map of
 * AndroidInjector factories, so a DispatchingAndroidInjector can inject that fragment by its
 * class.
 */
@Module(subcomponents = TransactionHistoryModule.TransactionHistorySubcomponent.class)
public abstract class TransactionHistoryModule {
    private TransactionHistoryModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TransactionHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(TransactionHistorySubcomponent.Factory factory);

    @Subcomponent
    public interface TransactionHistorySubcomponent extends AndroidInjector<TransactionHistoryFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TransactionHistoryFragment> {}
    }
}
