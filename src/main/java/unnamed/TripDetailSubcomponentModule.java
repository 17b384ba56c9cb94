/*
 * Registers an AndroidInjector subcomponent for BookDetailFragment. The @IntoMap binding keyed by
 * BookDetailFragment.class adds its factory to the map DispatchingAndroidInjector uses to find the
 * injector for a fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
        TripDetailSubcomponentModule.TripDetailSubcomponent.class
    }
)
public abstract class TripDetailSubcomponentModule {
  // Private, so the module cannot be instantiated from outside.
  private TripDetailSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(BookDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(TripDetailSubcomponent.TripDetailSubcomponentFactory builder);

  @Subcomponent
  public interface TripDetailSubcomponent extends AndroidInjector<BookDetailFragment> {
    @Subcomponent.Factory
    interface TripDetailSubcomponentFactory extends AndroidInjector.Factory<BookDetailFragment> {
    }
  }
}
