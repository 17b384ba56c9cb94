/*
 * Declares a subcomponent whose factory creates member injectors for ReportFragment, and binds
 * that factory as a plain AndroidInjector.Factory under the wildcard type.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = ListSubcomponentModule.ListSubcomponent.class
)
public abstract class ListSubcomponentModule {

  private ListSubcomponentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(ListSubcomponent.Factory factory);

  @Subcomponent
  public interface ListSubcomponent extends AndroidInjector<ReportFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportFragment> {

    }

  }

}
