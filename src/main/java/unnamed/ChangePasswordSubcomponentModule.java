/*
 * Registers a dagger-android subcomponent for ChangePasswordFragment. Its factory is bound into
 * the class-keyed map of injector factories, which lets a DispatchingAndroidInjector look the
 * factory up by the fragment's class when it injects that fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChangePasswordSubcomponentModule.ChangePasswordSubcomponent.class)
public abstract class ChangePasswordSubcomponentModule {
  private ChangePasswordSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      ChangePasswordSubcomponent.ChangePasswordSubcomponentFactory factory);

  @Subcomponent
  public interface ChangePasswordSubcomponent
      extends AndroidInjector<ChangePasswordFragment> {
    @Subcomponent.Factory
    interface ChangePasswordSubcomponentFactory
        extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
