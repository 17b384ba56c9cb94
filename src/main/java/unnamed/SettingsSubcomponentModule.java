/*
 * Declares a subcomponent whose factory creates member injectors for MyTripsFragment, and binds
 * that factory as a plain AndroidInjector.Factory under the wildcard type.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = SettingsSubcomponentModule.SettingsSubcomponent.class
)
public abstract class SettingsSubcomponentModule {

  private SettingsSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(SettingsSubcomponent.Factory factory);

  @Subcomponent
  public interface SettingsSubcomponent extends AndroidInjector<MyTripsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyTripsFragment> {

    }

  }

}
