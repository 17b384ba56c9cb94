/*
 * Declares a subcomponent whose factory creates member injectors for LocationFragment, and binds
 * that factory as a plain AndroidInjector.Factory so the graph can supply it under the wildcard
 * type.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = CheckoutSubcomponentModule.CheckoutSubcomponent.class
)
public abstract class CheckoutSubcomponentModule {

  private CheckoutSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(CheckoutSubcomponent.Factory factory);

  @Subcomponent
  public interface CheckoutSubcomponent extends AndroidInjector<LocationFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationFragment> {

    }

  }

}
