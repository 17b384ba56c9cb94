/*
 * Builds a new ListWalletsViewModel on every provide() call. It then passes the DriverApi from its
 * provider to ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletsPresenterFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public WalletsPresenterFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ListWalletsViewModel provide() {
    // The no-argument constructor runs first; the DriverApi is set only by the injector call that
    // follows.
    ListWalletsViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static WalletsPresenterFactory create(Provider<DriverApi> driverApiProvider) {
    return new WalletsPresenterFactory(driverApiProvider);
  }

  public static ListWalletsViewModel newInstance() {
    return new ListWalletsViewModel();
  }
}
