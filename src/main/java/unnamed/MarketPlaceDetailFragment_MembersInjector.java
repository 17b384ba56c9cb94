/*
 * Injects the same three dependencies as MarketPlaceDetailFragment_Factory into a
 * BookingDetailFragment that already exists. injectMembers casts and forwards to injectFields,
 * which pulls one value from each provider on every call. setArgs is static so that the factory
 * can share it.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketPlaceDetailFragment_MembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private Provider<EventBus> sessionProvider;

  private Provider<Booking> argsProvider;

  public MarketPlaceDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<EventBus> sessionProvider, Provider<Booking> argsProvider) {
    this.injectorProvider = injectorProvider;
    this.sessionProvider = sessionProvider;
    this.argsProvider = argsProvider;
  }

  public void injectMembers(Object instance) {
    MarketPlaceDetailFragment_MembersInjector.this.injectFields((BookingDetailFragment)instance);
  }

  public void injectFields(BookingDetailFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, sessionProvider.get());
    MarketPlaceDetailFragment_MembersInjector.setArgs(instance, argsProvider.get());
  }

  public static void setArgs(BookingDetailFragment instance, Booking args) {
    // Writes the field directly, so the book field of BookingDetailFragment must stay visible
    // within this package.
    instance.book = args;
  }
}
