/*
 * Builds a new ReceiptViewModel on every get() and then hands it the DriverApi from the provider
 * through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptDetailPresenterFactory implements Factory<ReceiptViewModel> {
  private final Provider<DriverApi> appServicesProvider;

  public ReceiptDetailPresenterFactory(Provider<DriverApi> appServicesProvider) {
    this.appServicesProvider = appServicesProvider;
  }

  @Override
  public ReceiptViewModel get() {
    ReceiptViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, appServicesProvider.get());
    return instance;
  }

  public static ReceiptDetailPresenterFactory create(
      Provider<DriverApi> appServicesProvider) {
    return new ReceiptDetailPresenterFactory(appServicesProvider);
  }

  /**
   * Constructs without injection, so a caller using newInstance directly gets an object that has
   * no DriverApi set.
   */
  public static ReceiptViewModel newInstance() {
    return new ReceiptViewModel();
  }
}
