package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = DetailSubcomponentModule.DetailSubcomponent.class
)
public abstract class DetailSubcomponentModule {

  private DetailSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(DetailSubcomponent.Factory factory);

  @Subcomponent
  public interface DetailSubcomponent extends AndroidInjector<EarningsReportFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EarningsReportFragment> {

    }

  }

}
