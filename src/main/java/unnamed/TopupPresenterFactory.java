/*
 * Builds a new TopupPresenter on every provide() call. It then passes the DriverApi from its
 * provider to ContextMembersInjector.injectSessionStore, so the instance is returned with that
 * member already set.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopupPresenterFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public TopupPresenterFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public TopupPresenter provide() {
    // The no-argument constructor runs first; the DriverApi is set afterwards, not passed in.
    TopupPresenter instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static TopupPresenterFactory create(Provider<DriverApi> driverApiProvider) {
    return new TopupPresenterFactory(driverApiProvider);
  }

  public static TopupPresenter newInstance() {
    return new TopupPresenter();
  }
}
