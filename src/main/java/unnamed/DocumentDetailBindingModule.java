/*
 * Adds an injector factory for DocumentDetailFragment to the class-keyed multibinding map. A
 * DispatchingAndroidInjector then finds the fragment's subcomponent by its class when the fragment
 * requests injection.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = DocumentDetailBindingModule.DocumentDetailSubcomponent.class)
public abstract class DocumentDetailBindingModule {

  /**
   * The private constructor blocks instances; the module's only binding is abstract.
   */
  private DocumentDetailBindingModule() {}

  @Subcomponent
  public interface DocumentDetailSubcomponent extends AndroidInjector<DocumentDetailFragment> {

    @Subcomponent.Factory
    interface SubcomponentFactory extends AndroidInjector.Factory<DocumentDetailFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DocumentDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindFactory(DocumentDetailSubcomponent.SubcomponentFactory factory);
}
