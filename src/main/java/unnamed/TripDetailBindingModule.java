package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Lets AndroidInjector inject ReceiptFeeFragment through its own subcomponent. The private
 * constructor blocks instances of this module.
 */
@Module(subcomponents = {TripDetailBindingModule.TripDetailSubcomponent.class})
public abstract class TripDetailBindingModule {
    private TripDetailBindingModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindFactory(TripDetailSubcomponent.Factory builder);

    @Subcomponent
    public interface TripDetailSubcomponent extends AndroidInjector<ReceiptFeeFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ReceiptFeeFragment> {
        }
    }
}
