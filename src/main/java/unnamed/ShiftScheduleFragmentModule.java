/*
 * Dagger module that declares a subcomponent for injecting ShiftScheduleFragment. It adds that
 * subcomponent's factory to a multibound map under the ShiftScheduleFragment.class key. A
 * DispatchingAndroidInjector built from such a map picks the injector factory by the class of the
 * instance it is given, so this entry lets one inject the fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShiftScheduleFragmentModule.ShiftScheduleFragmentSubcomponent.class)
public abstract class ShiftScheduleFragmentModule {
  private ShiftScheduleFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjector.Factory type.
   */
  @Binds
  @IntoMap
  @ClassKey(ShiftScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      ShiftScheduleFragmentSubcomponent.ShiftScheduleFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface ShiftScheduleFragmentSubcomponent extends AndroidInjector<ShiftScheduleFragment> {
    @Subcomponent.Factory
    interface ShiftScheduleFragmentSubcomponentFactory
        extends AndroidInjector.Factory<ShiftScheduleFragment> {
    }
  }
}
