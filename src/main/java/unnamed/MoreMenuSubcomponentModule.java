/*
 * Declares a subcomponent that injects MoreMenuFragment and puts its factory into the
 * injector-factory map under the MoreMenuFragment class key, so a dispatching injector can find it
 * by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MoreMenuSubcomponentModule.MoreMenuSubcomponent.class
)
public abstract class MoreMenuSubcomponentModule {

  private MoreMenuSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(MoreMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(MoreMenuSubcomponent.Factory factory);

  @Subcomponent
  public interface MoreMenuSubcomponent extends AndroidInjector<MoreMenuFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreMenuFragment> {

    }

  }

}
