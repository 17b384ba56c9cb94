package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * The subcomponents attribute installs the SettingFragment subcomponent in any component that
 * includes this module.
 */
@Module(subcomponents = SettingFragmentModule.SettingFragmentSubcomponent.class)
public abstract class SettingFragmentModule {
  private SettingFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjectorBuilder type.
   */
  @Binds
  abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindFactory(
      SettingFragmentSubcomponent.SettingFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface SettingFragmentSubcomponent extends SubcomponentBuilder<SettingFragment> {
    @Subcomponent.Factory
    interface SettingFragmentSubcomponentFactory
        extends SubcomponentBuilder.AndroidInjectorBuilder<SettingFragment> {
    }
  }
}
