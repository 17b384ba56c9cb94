/*
 * Produces a new EarningsViewModel per get() and injects the DriverApi from appServicesProvider
 * through ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptPresenterFactory implements Factory<EarningsViewModel> {
  private final Provider<DriverApi> appServicesProvider;

  public ReceiptPresenterFactory(Provider<DriverApi> appServicesProvider) {
    this.appServicesProvider = appServicesProvider;
  }

  @Override
  public EarningsViewModel get() {
    EarningsViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, appServicesProvider.get());
    return instance;
  }

  public static ReceiptPresenterFactory create(
      Provider<DriverApi> appServicesProvider) {
    return new ReceiptPresenterFactory(appServicesProvider);
  }

  /**
   * A bare constructor call; the result has no DriverApi until injectSessionStore runs.
   */
  public static EarningsViewModel newInstance() {
    return new EarningsViewModel();
  }
}
