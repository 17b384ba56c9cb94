/*
 * Registers a subcomponent able to inject ThirdPartyFragment. Its factory goes into the
 * AndroidInjector factory map under ThirdPartyFragment.class for lookup by a
 * DispatchingAndroidInjector.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ThirdPartyFragmentModule.ThirdPartyFragmentSubcomponent.class
)
public abstract class ThirdPartyFragmentModule {
  private ThirdPartyFragmentModule() {
  }

  /**
   * Dagger implements this abstract binding, so its body never needs writing.
   */
  @Binds
  @IntoMap
  @ClassKey(ThirdPartyFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(ThirdPartyFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface ThirdPartyFragmentSubcomponent extends AndroidInjector<ThirdPartyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ThirdPartyFragment> {
    }
  }
}
