/*
 * Dagger module declaring a subcomponent that injects EditProfileFragment and binding that
 * subcomponent's factory as a generic AndroidInjector.Factory. The subcomponent has no modules of
 * its own.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = ProfileFragmentModule.ProfileFragmentSubcomponent.class)
public abstract class ProfileFragmentModule {
  private ProfileFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(
      ProfileFragmentSubcomponent.ProfileFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
    @Subcomponent.Factory
    interface ProfileFragmentSubcomponentFactory
        extends AndroidInjector.Factory<EditProfileFragment> {
    }
  }
}
