/*
 * Declares a Dagger module that registers ActivitySubcomponent, an AndroidInjector for
 * OfferScheduleFragment, and binds that subcomponent's factory as an AndroidInjector.Factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(
    subcomponents = {
        ActivityBindingModule.ActivitySubcomponent.class
    }
)
public abstract class ActivityBindingModule {
  // Private, so the abstract module class cannot be instantiated from outside; Dagger reads only
  // its annotations and abstract bindings.
  private ActivityBindingModule() {
  }

  // Exposes the subcomponent's factory as an AndroidInjector.Factory, so OfferScheduleFragment instances
  // are injected through ActivitySubcomponent.
  @Binds
  abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
      ActivitySubcomponent.ActivitySubcomponentFactory subcomponentFactory);

  @Subcomponent
  public interface ActivitySubcomponent extends AndroidInjector<OfferScheduleFragment> {
    @Subcomponent.Factory
    interface ActivitySubcomponentFactory extends AndroidInjector.Factory<OfferScheduleFragment> {}
  }
}
