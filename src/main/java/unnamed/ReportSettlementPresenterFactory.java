/*
 * Returns a new FareDetailViewModel from every get(), after
 * ContextMembersInjector.injectSessionStore has given it the DriverApi from appServicesProvider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSettlementPresenterFactory implements Factory<FareDetailViewModel> {
  private final Provider<DriverApi> appServicesProvider;

  public ReportSettlementPresenterFactory(Provider<DriverApi> appServicesProvider) {
    this.appServicesProvider = appServicesProvider;
  }

  @Override
  public FareDetailViewModel get() {
    FareDetailViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, appServicesProvider.get());
    return instance;
  }

  public static ReportSettlementPresenterFactory create(
      Provider<DriverApi> appServicesProvider) {
    return new ReportSettlementPresenterFactory(appServicesProvider);
  }

  /**
   * Construction alone; only get() adds the DriverApi.
   */
  public static FareDetailViewModel newInstance() {
    return new FareDetailViewModel();
  }
}
