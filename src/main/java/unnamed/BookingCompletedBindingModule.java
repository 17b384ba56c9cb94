/*
 * Registers an injector for BookingCompletedFragment with dagger-android. The nested subcomponent
 * is an AndroidInjector for that fragment, and its factory is bound into the multibound map keyed
 * by the fragment class, where dispatching injection looks it up.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BookingCompletedBindingModule.BookingCompletedSubcomponent.class})
public abstract class BookingCompletedBindingModule {
    // Private so this abstract module is never instantiated; Dagger reads only its declarations.
    private BookingCompletedBindingModule() {
    }

    @Subcomponent
    public interface BookingCompletedSubcomponent extends AndroidInjector<BookingCompletedFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BookingCompletedFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(BookingCompletedFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(BookingCompletedSubcomponent.Factory builder);
}
