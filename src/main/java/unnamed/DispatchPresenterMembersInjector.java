/*
 * Injects an existing OfferFragment with the Android injector, the EventBus-typed preferences and
 * the booking id string, in that order. injectMembers hands off to injectPresenter, and
 * DispatchPresenterFactory reuses the static setBookId.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchPresenterMembersInjector implements MembersInjector<OfferFragment> {

  private Provider<DispatchingAndroidInjector<Object>> injector;

  private Provider<EventBus> preferences;

  private Provider<String> bookIdProvider;

  public DispatchPresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<EventBus> preferences, Provider<String> bookIdProvider) {
    this.injector = injector;
    this.preferences = preferences;
    this.bookIdProvider = bookIdProvider;
  }

  @Override
  public void injectMembers(OfferFragment instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(OfferFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    // A fresh value is read from bookIdProvider on every injection, so injecting the same fragment
    // again replaces its earlier bookId.
    setBookId(instance, bookIdProvider.get());
  }

  /**
   * Writes the fragment's bookId field directly and does no null check of its own.
   */
  public static void setBookId(OfferFragment instance, String bookId) {
    instance.bookId = bookId;
  }
}
