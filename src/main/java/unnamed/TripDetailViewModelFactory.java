/*
 * Builds a new TripDetailViewModel on every provide() call. It then passes the DriverApi from its
 * provider to ContextMembersInjector.injectSessionStore before returning the instance.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailViewModelFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public TripDetailViewModelFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public TripDetailViewModel provide() {
    // Construction takes no arguments; the DriverApi arrives only through the injector call that
    // follows.
    TripDetailViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static TripDetailViewModelFactory create(Provider<DriverApi> driverApiProvider) {
    return new TripDetailViewModelFactory(driverApiProvider);
  }

  public static TripDetailViewModel newInstance() {
    return new TripDetailViewModel();
  }
}
