/*
 * Builds a new TopupViewModel on every provide() call. It then hands the DriverApi from its
 * provider to ContextMembersInjector.injectSessionStore, so the returned instance already has that
 * member.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopupViewModelFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public TopupViewModelFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public TopupViewModel provide() {
    // Construction takes no arguments; the DriverApi is set only after newInstance returns.
    TopupViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static TopupViewModelFactory create(Provider<DriverApi> driverApiProvider) {
    return new TopupViewModelFactory(driverApiProvider);
  }

  public static TopupViewModel newInstance() {
    return new TopupViewModel();
  }
}
