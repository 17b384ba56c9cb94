/*
 * Dagger module that declares a subcomponent for injecting LicensePlateFragment members and binds
 * that subcomponent's factory as a generic AndroidInjector.Factory. The subcomponent lists no
 * modules of its own, so it can only use bindings from its parent component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = LicensePlateFragmentModule.LicensePlateFragmentSubcomponent.class)
public abstract class LicensePlateFragmentModule {
  private LicensePlateFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjector.Factory type.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(
      LicensePlateFragmentSubcomponent.LicensePlateFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface LicensePlateFragmentSubcomponent extends AndroidInjector<LicensePlateFragment> {
    @Subcomponent.Factory
    interface LicensePlateFragmentSubcomponentFactory
        extends AndroidInjector.Factory<LicensePlateFragment> {
    }
  }
}
