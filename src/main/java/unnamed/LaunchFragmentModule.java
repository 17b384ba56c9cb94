/*
 * Registers LaunchFragment with dagger-android: the @ClassKey map entry lets a
 * DispatchingAndroidInjector find this subcomponent's factory for a LaunchFragment instance.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory as the AndroidInjector.Factory for LaunchFragment. The private constructor prevents
 * instances.
 */
@Module(subcomponents = LaunchFragmentModule.LaunchFragmentSubcomponent.class)
public abstract class LaunchFragmentModule {
  private LaunchFragmentModule() { }

  @Binds
  @IntoMap
  @ClassKey(LaunchFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      LaunchFragmentSubcomponent.LaunchFragmentSubcomponentFactory builder);

  /**
   * Injects LaunchFragment members; Dagger generates its factory implementation.
   */
  @Subcomponent
  public interface LaunchFragmentSubcomponent extends AndroidInjector<LaunchFragment> {
    @Subcomponent.Factory
    interface LaunchFragmentSubcomponentFactory extends AndroidInjector.Factory<LaunchFragment> { }
  }
}
