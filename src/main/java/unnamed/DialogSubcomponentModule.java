/*
 * Declares a subcomponent that injects TripsTabsFragment and puts its factory into the
 * injector-factory map under the TripsTabsFragment class key, so a dispatching injector can find
 * it by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = DialogSubcomponentModule.DialogSubcomponent.class
)
public abstract class DialogSubcomponentModule {

  private DialogSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(TripsTabsFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(DialogSubcomponent.Factory factory);

  @Subcomponent
  public interface DialogSubcomponent extends AndroidInjector<TripsTabsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TripsTabsFragment> {

    }

  }

}
