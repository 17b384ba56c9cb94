/*
 * Declares a subcomponent that injects EarningsReportFragment and puts its factory into the
 * injector-factory map under the EarningsReportFragment class key, so a dispatching injector can
 * find it by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = DetailSubcomponentModule.DetailSubcomponent.class
)
public abstract class DetailSubcomponentModule {

  private DetailSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(EarningsReportFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(DetailSubcomponent.Factory factory);

  @Subcomponent
  public interface DetailSubcomponent extends AndroidInjector<EarningsReportFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EarningsReportFragment> {

    }

  }

}
