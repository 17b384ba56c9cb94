package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = MoreMenuSubcomponentModule.MoreMenuSubcomponent.class
)
public abstract class MoreMenuSubcomponentModule {

  private MoreMenuSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(MoreMenuSubcomponent.Factory factory);

  @Subcomponent
  public interface MoreMenuSubcomponent extends AndroidInjector<MoreMenuFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreMenuFragment> {

    }

  }

}
