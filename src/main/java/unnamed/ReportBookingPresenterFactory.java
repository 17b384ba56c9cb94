/*
 * Makes a fresh ReceiptDetailViewModel on each get() and injects the DriverApi through
 * ContextMembersInjector.injectSessionStore before handing it out.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportBookingPresenterFactory implements Factory<ReceiptDetailViewModel> {
  private final Provider<DriverApi> appServicesProvider;

  public ReportBookingPresenterFactory(Provider<DriverApi> appServicesProvider) {
    this.appServicesProvider = appServicesProvider;
  }

  @Override
  public ReceiptDetailViewModel get() {
    ReceiptDetailViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, appServicesProvider.get());
    return instance;
  }

  public static ReportBookingPresenterFactory create(
      Provider<DriverApi> appServicesProvider) {
    return new ReportBookingPresenterFactory(appServicesProvider);
  }

  /**
   * No injection happens here, so a caller that bypasses get() receives an object without its
   * DriverApi.
   */
  public static ReceiptDetailViewModel newInstance() {
    return new ReceiptDetailViewModel();
  }
}
