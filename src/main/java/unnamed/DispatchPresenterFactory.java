/*
 * Creates an OfferFragment and fills its fields in the same order DispatchPresenterMembersInjector
 * uses: Android injector, EventBus-typed preferences, then the booking id. Every get returns a new
 * fragment and reads each of the three providers once.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DispatchPresenterFactory implements Factory<OfferFragment> {

  private final Provider<DispatchingAndroidInjector<Object>> injector;

  private final Provider<EventBus> preferences;

  private final Provider<String> bookIdProvider;

  public DispatchPresenterFactory(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> preferences,
      Provider<String> bookIdProvider) {
    this.injector = injector;
    this.preferences = preferences;
    this.bookIdProvider = bookIdProvider;
  }

  @Override
  public OfferFragment get() {
    // The fragment comes from its no-argument constructor. Every dependency is supplied by the
    // three calls below before the instance is returned.
    OfferFragment instance = newPresenter();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    // The bookId field is set through the members injector's static setter, so the field
    // assignment lives in one place for both paths.
    DispatchPresenterMembersInjector.setBookId(instance, bookIdProvider.get());
    return instance;
  }

  public static DispatchPresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<EventBus> preferences,
      Provider<String> bookIdProvider) {
    return new DispatchPresenterFactory(injector, preferences, bookIdProvider);
  }

  public static OfferFragment newPresenter() {
    return new OfferFragment();
  }
}
