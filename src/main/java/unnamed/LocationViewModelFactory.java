/*
 * Creates a new LocationViewModel on every get and then sets its session store from the DriverApi
 * provider; the value is injected after construction, so the view model's constructor runs without
 * it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModelFactory implements Factory<LocationViewModel> {
  private final Provider<DriverApi> providerProvider;

  public LocationViewModelFactory(Provider<DriverApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public LocationViewModel get() {
    return provide();
  }

  public LocationViewModel provide() {
    LocationViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, providerProvider.get());
    return instance;
  }

  public static LocationViewModelFactory create(Provider<DriverApi> providerProvider) {
    return new LocationViewModelFactory(providerProvider);
  }

  public static LocationViewModel newInstance() {
    return new LocationViewModel();
  }
}
