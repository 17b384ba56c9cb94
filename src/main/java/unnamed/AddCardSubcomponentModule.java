/*
 * Registers a dagger-android subcomponent for PaymentCardFragment. Its factory is bound into the
 * class-keyed map of injector factories, so a DispatchingAndroidInjector can find it by the
 * fragment's class and inject the fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AddCardSubcomponentModule.AddCardSubcomponent.class)
public abstract class AddCardSubcomponentModule {
  private AddCardSubcomponentModule() {}

  @Binds
  @IntoMap
  @ClassKey(PaymentCardFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      AddCardSubcomponent.AddCardSubcomponentFactory factory);

  @Subcomponent
  public interface AddCardSubcomponent extends AndroidInjector<PaymentCardFragment> {
    @Subcomponent.Factory
    interface AddCardSubcomponentFactory
        extends AndroidInjector.Factory<PaymentCardFragment> {}
  }
}
