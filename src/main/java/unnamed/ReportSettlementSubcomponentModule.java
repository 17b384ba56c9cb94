package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

/**
 * Declares the subcomponent that injects ReportSettlementFragment. Its builder is bound below as
 * that fragment's AndroidInjector factory.
 */
@dagger.Module(subcomponents = ReportSettlementSubcomponentModule.ReportSettlementSubcomponent.class)
public abstract class ReportSettlementSubcomponentModule {

  @Subcomponent
  public interface ReportSettlementSubcomponent extends AndroidInjector<ReportSettlementFragment> {

    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<ReportSettlementFragment> {}
  }

  private ReportSettlementSubcomponentModule() {
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindBuilder(ReportSettlementSubcomponent.Builder builder);
}
