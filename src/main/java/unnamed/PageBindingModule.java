/*
 * Registers BookingFragment with dagger-android. The nested subcomponent injects that fragment,
 * and its factory is bound into the map keyed by BookingFragment's class so that dispatching
 * injection can find it. The private constructor prevents instances.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {PageBindingModule.PageSubcomponent.class})
public abstract class PageBindingModule {

    @Subcomponent
    public interface PageSubcomponent extends AndroidInjector<BookingFragment> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BookingFragment> {
        }
    }

    private PageBindingModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(BookingFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(PageSubcomponent.Factory builder);
}
