/*
 * Dagger module declaring a subcomponent that injects SettingFragment and binding its factory as a
 * generic AndroidInjector.Factory. The subcomponent names no modules of its own.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = SettingFragmentModule.SettingFragmentSubcomponent.class)
public abstract class SettingFragmentModule {
  private SettingFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(
      SettingFragmentSubcomponent.SettingFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    @Subcomponent.Factory
    interface SettingFragmentSubcomponentFactory
        extends AndroidInjector.Factory<SettingFragment> {
    }
  }
}
