/*
 * Registers an AndroidInjector subcomponent for AppUpdateFragment. The @IntoMap binding keyed by
 * AppUpdateFragment.class puts its factory into the map DispatchingAndroidInjector searches by the
 * class of the object being injected.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
        UpdateSubcomponentModule.UpdateSubcomponent.class
    }
)
public abstract class UpdateSubcomponentModule {
  // Private, so the module cannot be instantiated from outside.
  private UpdateSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(AppUpdateFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(UpdateSubcomponent.UpdateSubcomponentFactory builder);

  @Subcomponent
  public interface UpdateSubcomponent extends AndroidInjector<AppUpdateFragment> {
    @Subcomponent.Factory
    interface UpdateSubcomponentFactory extends AndroidInjector.Factory<AppUpdateFragment> {
    }
  }
}
