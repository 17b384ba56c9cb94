package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = HistorySubcomponentModule.HistorySubcomponent.class
)
public abstract class HistorySubcomponentModule {

  private HistorySubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(HistorySubcomponent.Factory factory);

  @Subcomponent
  public interface HistorySubcomponent extends AndroidInjector<RouteListFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RouteListFragment> {

    }

  }

}
