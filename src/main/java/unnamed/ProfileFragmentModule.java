package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * The subcomponents attribute installs the fragment subcomponent in any component that includes
 * this module.
 */
@Module(subcomponents = ProfileFragmentModule.ProfileFragmentSubcomponent.class)
public abstract class ProfileFragmentModule {
  private ProfileFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjectorBuilder type.
   */
  @Binds
  abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindFactory(
      ProfileFragmentSubcomponent.ProfileFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends SubcomponentBuilder<EditProfileFragment> {
    @Subcomponent.Factory
    interface ProfileFragmentSubcomponentFactory
        extends SubcomponentBuilder.AndroidInjectorBuilder<EditProfileFragment> {
    }
  }
}
