package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * Binds the subcomponent factory as the cdu.a for LaunchFragment. The private constructor prevents
 * instances.
 */
@Module(subcomponents = LaunchFragmentModule.LaunchFragmentSubcomponent.class)
public abstract class LaunchFragmentModule {
  private LaunchFragmentModule() { }

  @Binds
  abstract cdu.a<?> bindFactory(
      LaunchFragmentSubcomponent.LaunchFragmentSubcomponentFactory builder);

  @Subcomponent
  public interface LaunchFragmentSubcomponent extends cdu<LaunchFragment> {
    @Subcomponent.Factory
    interface LaunchFragmentSubcomponentFactory extends cdu.a<LaunchFragment> { }
  }
}
