/*
 * Declares a subcomponent that injects BookingDetailFragment and binds its factory into the map
 * keyed by class, from which a DispatchingAndroidInjector picks the injector for a fragment at
 * runtime.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MarketPlaceDetailSubcomponentModule.MarketPlaceDetailSubcomponent.class)
public abstract class MarketPlaceDetailSubcomponentModule {

  @Subcomponent
  public interface MarketPlaceDetailSubcomponent extends AndroidInjector<BookingDetailFragment> {

    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<BookingDetailFragment> {}
  }

  /**
   * The module is only read for its annotations and abstract binding, so it is never instantiated.
   */
  private MarketPlaceDetailSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(BookingDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindBuilder(MarketPlaceDetailSubcomponent.Builder builder);
}
