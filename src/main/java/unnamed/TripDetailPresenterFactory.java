/*
 * Creates and fully injects a BookDetailFragment in one step. A fresh instance gets the Android
 * injector, then the EventBus through the shared fragment helper, then the reservation ID string.
 * The last step reuses TripDetailPresenterMembersInjector.setReservationId, so it writes the same
 * bookId field as member injection.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailPresenterFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private final Provider<EventBus> preferencesProvider;

  /**
   * Read once per provide() call; the string it returns is written straight into bookId.
   */
  private final Provider<String> reservationIdProvider;

  public TripDetailPresenterFactory(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<String> reservationIdProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.reservationIdProvider = reservationIdProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public BookDetailFragment provide() {
    // Members are set after construction, so the fragment's constructor sees none of them.
    BookDetailFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    TripDetailPresenterMembersInjector.setReservationId(instance, reservationIdProvider.get());
    return instance;
  }

  public static TripDetailPresenterFactory create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<EventBus> preferencesProvider, Provider<String> reservationIdProvider) {
    return new TripDetailPresenterFactory(dispatchingInjectorProvider, preferencesProvider, reservationIdProvider);
  }

  public static BookDetailFragment newInstance() {
    return new BookDetailFragment();
  }
}
