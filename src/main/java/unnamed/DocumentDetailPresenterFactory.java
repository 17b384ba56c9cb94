/*
 * Creates a DocumentDetailFragment and sets its fields in the same order as
 * DocumentDetailPresenterMembersInjector: Android injector, EventBus-typed preferences, then the
 * Document. Every get returns a new fragment and reads each of the three providers once.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentDetailPresenterFactory implements Factory<DocumentDetailFragment> {

  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> preferences;

  private final Provider<Document> documentProvider;

  public DocumentDetailPresenterFactory(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> preferences,
      Provider<Document> documentProvider) {
    this.injector = injector;
    this.preferences = preferences;
    this.documentProvider = documentProvider;
  }

  @Override
  public DocumentDetailFragment get() {
    // The fragment comes from its no-argument constructor. All of its dependencies are set by the
    // calls below before the instance is returned.
    DocumentDetailFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    // The Document is written through the members injector's static setter, keeping the field
    // assignment shared between construction and member injection.
    DocumentDetailPresenterMembersInjector.setDocument(instance, documentProvider.get());
    return instance;
  }

  public static DocumentDetailPresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> preferences,
      Provider<Document> documentProvider) {
    return new DocumentDetailPresenterFactory(injector, preferences, documentProvider);
  }

  public static DocumentDetailFragment newInstance() {
    return new DocumentDetailFragment();
  }
}
