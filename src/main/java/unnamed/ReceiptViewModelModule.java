/*
 * Adds the factory of a ReceiptFragment subcomponent to the class-keyed map of AndroidInjector
 * factories, so injecting a ReceiptFragment through the dispatching injector runs that
 * subcomponent.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
    ReceiptViewModelModule.ReceiptViewModelSubcomponent.class
})
public abstract class ReceiptViewModelModule {
  private ReceiptViewModelModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReceiptFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      ReceiptViewModelSubcomponent.ReceiptViewModelSubcomponentFactory factory);

  // The subcomponent lists no modules of its own, so it sees only bindings from its parent.
  @Subcomponent
  public interface ReceiptViewModelSubcomponent extends AndroidInjector<ReceiptFragment> {
    @Subcomponent.Factory
    interface ReceiptViewModelSubcomponentFactory extends AndroidInjector.Factory<ReceiptFragment> {
    }
  }
}
