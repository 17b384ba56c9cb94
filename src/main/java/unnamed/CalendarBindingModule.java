/*
 * Declares a Dagger module whose CalendarSubcomponent injects DatePickerFragment. The factory
 * binding goes into the multibound map under the DatePickerFragment class key, which lets a
 * class-keyed dispatcher find the injector for that fragment type.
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
        CalendarBindingModule.CalendarSubcomponent.class
    }
)
public abstract class CalendarBindingModule {
  private CalendarBindingModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(DatePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindSubcomponentFactory(
      CalendarSubcomponent.CalendarSubcomponentFactory subcomponentFactory);

  @Subcomponent
  public interface CalendarSubcomponent extends AndroidInjector<DatePickerFragment> {
    @Subcomponent.Factory
    interface CalendarSubcomponentFactory extends AndroidInjector.Factory<DatePickerFragment> {}
  }
}
