package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = MainSubcomponentModule.MainSubcomponent.class
)
public abstract class MainSubcomponentModule {

  private MainSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(MainSubcomponent.Factory factory);

  @Subcomponent
  public interface MainSubcomponent extends AndroidInjector<QueueMapFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QueueMapFragment> {

    }

  }

}
