/*
 * The factory goes into a multibound map keyed by ReportFareDetailFragment.class, which the
 * dispatching injector searches with the class of the object being injected, and Dagger rejects a
 * second binding under the same key as a duplicate.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the ReportFareDetailFragment subcomponent. bindFactory publishes its factory as an
 * AndroidInjector.Factory for dispatch.
 */
@Module(subcomponents = {
    ReportFareDetailViewModelModule.ReportFareDetailViewModelSubcomponent.class
})
public abstract class ReportFareDetailViewModelModule {
  private ReportFareDetailViewModelModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReportFareDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      ReportFareDetailViewModelSubcomponent.ReportFareDetailViewModelSubcomponentFactory factory);

  // Lists no modules, so every binding it needs must come from its parent component.
  @Subcomponent
  public interface ReportFareDetailViewModelSubcomponent extends
      AndroidInjector<ReportFareDetailFragment> {
    @Subcomponent.Factory
    interface ReportFareDetailViewModelSubcomponentFactory extends
        AndroidInjector.Factory<ReportFareDetailFragment> {
    }
  }
}
