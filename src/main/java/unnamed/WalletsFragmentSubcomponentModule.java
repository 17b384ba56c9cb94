/*
 * Registers an AndroidInjector subcomponent for WalletsFragment. The @IntoMap binding keyed by
 * WalletsFragment.class adds its factory to the class-keyed map DispatchingAndroidInjector uses to
 * inject a WalletsFragment.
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
        WalletsFragmentSubcomponentModule.WalletsFragmentSubcomponent.class
    }
)
public abstract class WalletsFragmentSubcomponentModule {
  // Private, so the module cannot be instantiated from outside.
  private WalletsFragmentSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(WalletsFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(WalletsFragmentSubcomponent.WalletsFragmentSubcomponentFactory builder);

  @Subcomponent
  public interface WalletsFragmentSubcomponent extends AndroidInjector<WalletsFragment> {
    @Subcomponent.Factory
    interface WalletsFragmentSubcomponentFactory extends AndroidInjector.Factory<WalletsFragment> {
    }
  }
}
