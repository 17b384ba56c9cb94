package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Lets AndroidInjector inject PaymentSheetFragment (the fee sheet) through its own subcomponent. The private
 * constructor blocks instances of this module.
 */
@Module(subcomponents = {TripDetailBindingModule.TripDetailSubcomponent.class})
public abstract class TripDetailBindingModule {
    private TripDetailBindingModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindFactory(TripDetailSubcomponent.Factory builder);

    @Subcomponent
    public interface TripDetailSubcomponent extends AndroidInjector<PaymentSheetFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PaymentSheetFragment> {
        }
    }
}
