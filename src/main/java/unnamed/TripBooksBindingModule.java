/*
 * Registers TripBooksFragment with dagger-android. The factory of the nested subcomponent, an
 * AndroidInjector for that fragment, is bound into the class-keyed injector map, and the private
 * constructor keeps the module from being instantiated.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {TripBooksBindingModule.TripBooksSubcomponent.class})
public abstract class TripBooksBindingModule {

    @Subcomponent
    public interface TripBooksSubcomponent extends AndroidInjector<TripBooksFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TripBooksFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(TripBooksFragment.class)
    abstract AndroidInjector.Factory<?> bindFactory(TripBooksSubcomponent.Factory builder);

    private TripBooksBindingModule() {
    }
}
