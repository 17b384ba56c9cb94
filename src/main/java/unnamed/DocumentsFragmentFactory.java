/*
 * Creates a DocumentsFragment on every get and sets its Android injector, then its EventBus-typed
 * preferences. Each call reads both providers once. Unlike the detail and dispatch factories, it
 * injects no further field.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsFragmentFactory implements Factory<DocumentsFragment> {

  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> preferences;

  public DocumentsFragmentFactory(
      Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> preferences) {
    this.injector = injector;
    this.preferences = preferences;
  }

  @Override
  public DocumentsFragment get() {
    // The fragment comes from its no-argument constructor. Its two injected fields are set before
    // it is returned, so callers never see it half-filled.
    DocumentsFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    return instance;
  }

  public static DocumentsFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> preferences) {
    return new DocumentsFragmentFactory(injector, preferences);
  }

  public static DocumentsFragment newInstance() {
    return new DocumentsFragment();
  }
}
