/*
 * Registers the injector for PaymentCompletedDoneFragment with dagger-android. The factory of the
 * nested subcomponent, an AndroidInjector for that fragment, is bound into the map keyed by the
 * fragment class, from which dispatching injection picks it.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BookingHostBindingModule.BookingHostSubcomponent.class})
public abstract class BookingHostBindingModule {
    // Private so the module is never instantiated.
    private BookingHostBindingModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(PaymentCompletedDoneFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(BookingHostSubcomponent.Factory builder);

    @Subcomponent
    public interface BookingHostSubcomponent extends AndroidInjector<PaymentCompletedDoneFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PaymentCompletedDoneFragment> {
        }
    }
}
