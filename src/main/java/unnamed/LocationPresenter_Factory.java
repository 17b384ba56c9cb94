/*
 * Dagger factory that builds LocationFragment instances. It creates each fragment bare, then
 * injects the android injector, the EventBus from preferencesProvider, and a String through
 * ScreenMembersInjector.setDestination.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  private final Provider<EventBus> preferencesProvider;

  private final Provider<String> stringProvider;

  public LocationPresenter_Factory(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider,
      Provider<String> stringProvider) {
    this.injectorProvider = injectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LocationFragment get() {
    // Each get() makes a new fragment and draws exactly one value from each of the three
    // providers, in that order.
    LocationFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    FragmentMembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The String value goes to setDestination as stringProvider supplies it.
    ScreenMembersInjector.setDestination(instance, stringProvider.get());
    return instance;
  }

  public static LocationPresenter_Factory create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<EventBus> preferencesProvider,
      Provider<String> stringProvider) {
    return new LocationPresenter_Factory(injectorProvider, preferencesProvider, stringProvider);
  }

  /**
   * Plain constructor call; injection happens only in get().
   */
  public static LocationFragment newInstance() {
    return new LocationFragment();
  }
}
