/*
 * Declares a subcomponent whose factory builds injectors for DocumentsFragment. It binds that
 * factory as an AndroidInjector.Factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

import dagger.Binds;
import dagger.Subcomponent;

@dagger.Module(subcomponents = DocumentsFragmentBindingModule.DocumentsFragmentSubcomponent.class)
public abstract class DocumentsFragmentBindingModule {

  /**
   * The private constructor prevents instances; the only binding is abstract.
   */
  private DocumentsFragmentBindingModule() {}

  @Subcomponent
  public interface DocumentsFragmentSubcomponent extends AndroidInjector<DocumentsFragment> {

    @Subcomponent.Factory
    interface SubcomponentFactory extends AndroidInjector.Factory<DocumentsFragment> {}
  }

  @Binds
  abstract AndroidInjector.Factory<?> bindFactory(DocumentsFragmentSubcomponent.SubcomponentFactory factory);
}
