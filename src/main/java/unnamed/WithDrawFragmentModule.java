/*
 * Registers a subcomponent factory for TransferAccountFragment in Dagger's class-keyed map of
 * AndroidInjector factories, so a DispatchingAndroidInjector can inject that fragment by its
 * class.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WithDrawFragmentModule.WithDrawFragmentSubcomponent.class)
public abstract class WithDrawFragmentModule {

    private WithDrawFragmentModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(TransferAccountFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(WithDrawFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface WithDrawFragmentSubcomponent extends AndroidInjector<TransferAccountFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TransferAccountFragment> {}
    }
}
