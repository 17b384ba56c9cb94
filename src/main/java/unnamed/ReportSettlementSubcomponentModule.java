/*
 * Declares a subcomponent that injects ReportSettlementFragment and binds its factory into the map
 * keyed by class, from which a DispatchingAndroidInjector picks the injector for that fragment at
 * runtime.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReportSettlementSubcomponentModule.ReportSettlementSubcomponent.class)
public abstract class ReportSettlementSubcomponentModule {

  @Subcomponent
  public interface ReportSettlementSubcomponent extends AndroidInjector<ReportSettlementFragment> {

    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<ReportSettlementFragment> {}
  }

  /**
   * Private because the abstract module is only read for its annotations and binding.
   */
  private ReportSettlementSubcomponentModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReportSettlementFragment.class)
  abstract AndroidInjector.Factory<?> bindBuilder(ReportSettlementSubcomponent.Builder builder);
}
