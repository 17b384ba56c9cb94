/*
 * Injects an existing DocumentDetailFragment with the Android injector, the EventBus-typed
 * preferences and the Document, in that order. injectMembers hands off to injectPresenter, and
 * DocumentDetailPresenterFactory reuses the static setDocument.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentDetailPresenterMembersInjector implements MembersInjector<DocumentDetailFragment> {

  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> preferences;

  private Provider<Document> documentProvider;

  public DocumentDetailPresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> preferences, Provider<Document> documentProvider) {
    this.injector = injector;
    this.preferences = preferences;
    this.documentProvider = documentProvider;
  }

  @Override
  public void injectMembers(DocumentDetailFragment instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(DocumentDetailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    // documentProvider is read on every injection, so injecting the same fragment again swaps in
    // whatever Document the provider yields then.
    setDocument(instance, documentProvider.get());
  }

  /**
   * Assigns the fragment's document field directly and does no null check of its own.
   */
  public static void setDocument(DocumentDetailFragment instance, Document document) {
    instance.document = document;
  }
}
