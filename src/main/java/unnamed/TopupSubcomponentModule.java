/*
 * Registers an AndroidInjector subcomponent for TopUpFragment. The @IntoMap binding keyed by
 * TopUpFragment.class puts its factory into the class-keyed map that DispatchingAndroidInjector
 * searches when a TopUpFragment asks to be injected.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {
        TopupSubcomponentModule.TopupSubcomponent.class
    }
)
public abstract class TopupSubcomponentModule {
  // Private, so the abstract binding holder cannot be instantiated from outside.
  private TopupSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(TopUpFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(TopupSubcomponent.TopupSubcomponentFactory builder);

  @Subcomponent
  public interface TopupSubcomponent extends AndroidInjector<TopUpFragment> {
    @Subcomponent.Factory
    interface TopupSubcomponentFactory extends AndroidInjector.Factory<TopUpFragment> {
    }
  }
}
