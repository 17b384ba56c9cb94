/*
 * Injects an existing BookDetailFragment in order: first the Android injector, then the EventBus,
 * then the reservation ID. TripDetailPresenterFactory also calls the static setReservationId, so
 * both paths write bookId the same way.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailPresenterMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  private Provider<EventBus> preferences;

  private Provider<String> reservationIdProvider;

  public TripDetailPresenterMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<EventBus> preferences, Provider<String> reservationIdProvider) {
    this.dispatchingInjector = dispatchingInjector;
    this.preferences = preferences;
    this.reservationIdProvider = reservationIdProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting throws ClassCastException for any object that is not a BookDetailFragment, before
    // any member is touched.
    injectPresenter((BookDetailFragment) instance);
  }

  public void injectPresenter(BookDetailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    FragmentMembersInjector.injectPreferences(instance, preferences.get());
    setReservationId(instance, reservationIdProvider.get());
  }

  public static void setReservationId(BookDetailFragment bookDetailFragment, String reservationId) {
    bookDetailFragment.bookId = reservationId;
  }
}
