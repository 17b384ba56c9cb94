/*
 * Declares a subcomponent that injects QueueMapFragment and puts its factory into the
 * injector-factory map under the QueueMapFragment class key, so a dispatching injector can find it
 * by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainSubcomponentModule.MainSubcomponent.class
)
public abstract class MainSubcomponentModule {

  private MainSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(QueueMapFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(MainSubcomponent.Factory factory);

  @Subcomponent
  public interface MainSubcomponent extends AndroidInjector<QueueMapFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QueueMapFragment> {

    }

  }

}
