package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lets AndroidInjector inject PaymentSheetFragment (the fee sheet) through its own subcomponent. The private
 * constructor blocks instances of this module.
 */
@Module(subcomponents = {TripDetailBindingModule.TripDetailSubcomponent.class})
public abstract class TripDetailBindingModule {
    private TripDetailBindingModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PaymentSheetFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(TripDetailSubcomponent.Factory builder);

    @Subcomponent
    public interface TripDetailSubcomponent extends AndroidInjector<PaymentSheetFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PaymentSheetFragment> {
        }
    }
}
