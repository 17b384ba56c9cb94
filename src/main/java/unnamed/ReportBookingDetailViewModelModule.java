/*
 * Declares a subcomponent that injects ReportFareFilterFragment and a @Binds method that exposes
 * the subcomponent's factory as an AndroidInjector.Factory<?>.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;

@Module(subcomponents = {
    ReportBookingDetailViewModelModule.ReportBookingDetailViewModelSubcomponent.class
})
public abstract class ReportBookingDetailViewModelModule {
  // The private constructor keeps the abstract module from being instantiated, since it holds only
  // declarations.
  private ReportBookingDetailViewModelModule() {
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(
      ReportBookingDetailViewModelSubcomponent.ReportBookingDetailViewModelSubcomponentFactory factory);

  @Subcomponent
  public interface ReportBookingDetailViewModelSubcomponent extends
      AndroidInjector<ReportFareFilterFragment> {
    @Subcomponent.Factory
    interface ReportBookingDetailViewModelSubcomponentFactory extends
        AndroidInjector.Factory<ReportFareFilterFragment> {
    }
  }
}
