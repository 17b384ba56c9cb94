/*
 * Dagger factory that builds a new CashWalletHistoryViewModel on each get() and sets its session
 * store from the DriverApi provider through ContextMembersInjector.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditWalletViewModel_Factory implements Factory<CashWalletHistoryViewModel> {
  private final Provider<DriverApi> walletProvider;

  public CreditWalletViewModel_Factory(Provider<DriverApi> walletProvider) {
    this.walletProvider = walletProvider;
  }

  @Override
  public CashWalletHistoryViewModel get() {
    CashWalletHistoryViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, walletProvider.get());
    return instance;
  }

  /**
   * Only stores the provider; no DriverApi is fetched until get() is called.
   */
  public static CreditWalletViewModel_Factory create(Provider<DriverApi> walletProvider) {
    return new CreditWalletViewModel_Factory(walletProvider);
  }

  public static CashWalletHistoryViewModel newInstance() {
    return new CashWalletHistoryViewModel();
  }
}
