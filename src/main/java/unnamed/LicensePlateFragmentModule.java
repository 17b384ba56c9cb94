package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * The subcomponents attribute installs the LicensePlateFragment subcomponent in any component that
 * includes this module.
 */
@Module(subcomponents = LicensePlateFragmentModule.LicensePlateFragmentSubcomponent.class)
public abstract class LicensePlateFragmentModule {
  private LicensePlateFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjectorBuilder type.
   */
  @Binds
  abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindFactory(
      LicensePlateFragmentSubcomponent.LicensePlateFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface LicensePlateFragmentSubcomponent extends SubcomponentBuilder<LicensePlateFragment> {
    @Subcomponent.Factory
    interface LicensePlateFragmentSubcomponentFactory
        extends SubcomponentBuilder.AndroidInjectorBuilder<LicensePlateFragment> {
    }
  }
}
