/*
 * Declares a Dagger module that registers ScheduleDetailSubcomponent as the AndroidInjector for
 * ScheduleDetailFragment and places its factory in the class-keyed injector map.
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
        ScheduleDetailBindingModule.ScheduleDetailSubcomponent.class
    }
)
public abstract class ScheduleDetailBindingModule {
  // Private, so the abstract module class cannot be instantiated from outside; Dagger reads only
  // its annotations.
  private ScheduleDetailBindingModule() {
  }

  // Binds the subcomponent factory as an AndroidInjector.Factory, which routes
  // ScheduleDetailFragment injection through ScheduleDetailSubcomponent.
  @Binds
  @IntoMap
  @ClassKey(ScheduleDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
          ScheduleDetailSubcomponent.ScheduleDetailSubcomponentFactory subcomponentFactory);

  // Lists no modules of its own, so it can use only the bindings visible from its parent
  // component.
  @Subcomponent
  public interface ScheduleDetailSubcomponent extends AndroidInjector<ScheduleDetailFragment> {
    @Subcomponent.Factory
    interface ScheduleDetailSubcomponentFactory extends AndroidInjector.Factory<ScheduleDetailFragment> {}
  }
}
