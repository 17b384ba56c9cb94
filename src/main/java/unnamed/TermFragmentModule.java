/*
 * Registers a subcomponent that injects TermFragment and places its factory in the AndroidInjector
 * map under TermFragment.class, where a DispatchingAndroidInjector looks it up.
 */
package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = TermFragmentModule.TermFragmentSubcomponent.class
)
public abstract class TermFragmentModule {
  private TermFragmentModule() {
  }

  /**
   * Abstract because Dagger supplies the binding itself; nothing calls this method directly.
   */
  @Binds
  @IntoMap
  @ClassKey(TermFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(TermFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface TermFragmentSubcomponent extends AndroidInjector<TermFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TermFragment> {
    }
  }
}
