/*
 * Declares a Dagger module that registers TripSubcomponent as the AndroidInjector for
 * BookingsFragment and puts its factory into the injector map under the BookingsFragment class
 * key.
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
        TripBindingModule.TripSubcomponent.class
    }
)
public abstract class TripBindingModule {
  // Private, so the module is never instantiated from outside; Dagger reads it only through its
  // annotations.
  private TripBindingModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(BookingsFragment.class)
  abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
      TripSubcomponent.TripSubcomponentFactory subcomponentFactory);

  @Subcomponent
  public interface TripSubcomponent extends AndroidInjector<BookingsFragment> {
    @Subcomponent.Factory
    interface TripSubcomponentFactory extends AndroidInjector.Factory<BookingsFragment> {}
  }
}
