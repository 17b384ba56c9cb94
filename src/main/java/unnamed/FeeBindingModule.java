package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lets AndroidInjector inject PaymentSheetFragment through its own subcomponent. The private
 * constructor blocks instances.
 */
@Module(subcomponents = {FeeBindingModule.FeeSubcomponent.class})
public abstract class FeeBindingModule {

    @Subcomponent
    public interface FeeSubcomponent extends AndroidInjector<PaymentSheetFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PaymentSheetFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(PaymentSheetFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(FeeSubcomponent.Factory builder);

    private FeeBindingModule() {
    }
}
