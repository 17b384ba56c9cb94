package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DocumentDetailFragment that already exists. It runs the same three steps
 * DocumentDetailPresenterFactory runs on a new one.
 */
public final class DocumentDetailPresenterMembersInjector implements MembersInjector<DocumentDetailFragment> {

  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> preferences;

  private Provider<Document> documentProvider;

  @Override
  public void injectMembers(DocumentDetailFragment instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(DocumentDetailFragment instance) {
    FragmentInjector.injectFields(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    setDocument(instance, documentProvider.get());
  }

  /**
   * Plain field write with no check. Whatever the provider returns is stored as is.
   */
  public static void setDocument(DocumentDetailFragment instance, Document document) {
    instance.document = document;
  }
}
