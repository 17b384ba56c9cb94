package unnamed;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

/**
 * The subcomponents attribute installs the ShiftScheduleFragment subcomponent in any component
 * that includes this module.
 */
@Module(subcomponents = ShiftScheduleFragmentModule.ShiftScheduleFragmentSubcomponent.class)
public abstract class ShiftScheduleFragmentModule {
  private ShiftScheduleFragmentModule() {}

  /**
   * Exposes the subcomponent factory under the generic AndroidInjectorBuilder type.
   */
  @Binds
  abstract SubcomponentBuilder.AndroidInjectorBuilder<?> bindFactory(
      ShiftScheduleFragmentSubcomponent.ShiftScheduleFragmentSubcomponentFactory factory);

  @Subcomponent
  public interface ShiftScheduleFragmentSubcomponent extends SubcomponentBuilder<ShiftScheduleFragment> {
    @Subcomponent.Factory
    interface ShiftScheduleFragmentSubcomponentFactory
        extends SubcomponentBuilder.AndroidInjectorBuilder<ShiftScheduleFragment> {
    }
  }
}
