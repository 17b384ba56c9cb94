/*
 * Declares a subcomponent whose factory creates member injectors for MarketTripsFragment, and
 * binds that factory as a plain AndroidInjector.Factory under the wildcard type.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = ProfileSubcomponentModule.ProfileSubcomponent.class
)
public abstract class ProfileSubcomponentModule {

  private ProfileSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(ProfileSubcomponent.Factory factory);

  @Subcomponent
  public interface ProfileSubcomponent extends AndroidInjector<MarketTripsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MarketTripsFragment> {

    }

  }

}
