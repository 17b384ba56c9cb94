/*
 * Registers a subcomponent that injects SignInFragment and keys its factory by the fragment's
 * class. This lets a DispatchingAndroidInjector find it in the injector factory map.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = SignInFragmentModule.SignInFragmentSubcomponent.class
)
public abstract class SignInFragmentModule {
  private SignInFragmentModule() {
  }

  /**
   * Dagger implements this abstract method by putting the subcomponent factory into the map under
   * SignInFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(SignInFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(SignInFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInFragment> {
    }
  }
}
