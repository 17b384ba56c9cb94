/*
 * Declares a subcomponent that injects RouteListFragment and puts its factory into the
 * injector-factory map under the RouteListFragment class key, so a dispatching injector can find
 * it by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = HistorySubcomponentModule.HistorySubcomponent.class
)
public abstract class HistorySubcomponentModule {

  private HistorySubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(RouteListFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(HistorySubcomponent.Factory factory);

  @Subcomponent
  public interface HistorySubcomponent extends AndroidInjector<RouteListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RouteListFragment> {

    }

  }

}
