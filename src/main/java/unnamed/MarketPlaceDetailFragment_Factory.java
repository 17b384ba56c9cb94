/*
 * Builds a new BookingDetailFragment on each get. createInstance makes a bare fragment with
 * newInstance and then sets the Android injector, the EventBus and the Booking argument from the
 * three providers. It reuses the static setter of MarketPlaceDetailFragment_MembersInjector for
 * the Booking. Each call draws a fresh value from every provider.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketPlaceDetailFragment_Factory implements Factory {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> sessionProvider;

  private final Provider<Booking> argsProvider;

  public Object get() {
    return MarketPlaceDetailFragment_Factory.this.createInstance();
  }

  public MarketPlaceDetailFragment_Factory(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<Booking> argsProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.argsProvider = argsProvider;
  }

  public BookingDetailFragment createInstance() {
    BookingDetailFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    // MarketPlaceDetailModule provides this Booking by reading it from the hosting activity's
    // intent.
    MarketPlaceDetailFragment_MembersInjector.setArgs(instance, argsProvider.get());
    return instance;
  }

  public static MarketPlaceDetailFragment_Factory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> sessionProvider, Provider<Booking> argsProvider) {
    return new MarketPlaceDetailFragment_Factory(injectorProvider, sessionProvider, argsProvider);
  }

  public static BookingDetailFragment newInstance() {
    return new BookingDetailFragment();
  }
}
