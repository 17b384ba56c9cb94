/*
 * Puts an injector factory for OfferFragment into the class-keyed multibinding map. A
 * DispatchingAndroidInjector can then find the OfferFragment subcomponent by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DispatchBindingModule.DispatchSubcomponent.class)
public abstract class DispatchBindingModule {

  /**
   * The private constructor blocks instances, since the only binding is abstract.
   */
  private DispatchBindingModule() {}

  @Subcomponent
  public interface DispatchSubcomponent extends AndroidInjector<OfferFragment> {

    @Subcomponent.Factory
    interface SubcomponentFactory extends AndroidInjector.Factory<OfferFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(OfferFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(DispatchSubcomponent.SubcomponentFactory factory);
}
