/*
 * Registers a subcomponent that injects ReceiptDetailsFragment and puts its factory into the
 * multibound map of AndroidInjector factories under the ReceiptDetailsFragment class key, where
 * the dispatching injector finds it by the fragment's class.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
    ReceiptDetailViewModelModule.ReceiptDetailViewModelSubcomponent.class
})
public abstract class ReceiptDetailViewModelModule {
  // The private constructor keeps the abstract module from being instantiated, since it only
  // carries declarations.
  private ReceiptDetailViewModelModule() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReceiptDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      ReceiptDetailViewModelSubcomponent.ReceiptDetailViewModelSubcomponentFactory factory);

  @Subcomponent
  public interface ReceiptDetailViewModelSubcomponent extends
      AndroidInjector<ReceiptDetailsFragment> {
    @Subcomponent.Factory
    interface ReceiptDetailViewModelSubcomponentFactory extends
        AndroidInjector.Factory<ReceiptDetailsFragment> {
    }
  }
}
