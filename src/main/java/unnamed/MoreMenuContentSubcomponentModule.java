/*
 * Declares a subcomponent whose factory creates member injectors for ProfileFragment, and binds
 * that factory as a plain AndroidInjector.Factory so the graph can supply it under the wildcard
 * type.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = MoreMenuContentSubcomponentModule.MoreMenuContentSubcomponent.class
)
public abstract class MoreMenuContentSubcomponentModule {

  private MoreMenuContentSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(MoreMenuContentSubcomponent.Factory factory);

  @Subcomponent
  public interface MoreMenuContentSubcomponent extends AndroidInjector<ProfileFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {

    }

  }

}
