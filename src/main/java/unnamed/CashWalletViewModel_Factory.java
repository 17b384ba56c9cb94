/*
 * Dagger factory that produces a new CashWalletViewModel on every get(), with its session store
 * set from the DriverApi provider through ContextMembersInjector.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashWalletViewModel_Factory implements Factory<CashWalletViewModel> {
  private final Provider<DriverApi> walletProvider;

  public CashWalletViewModel_Factory(Provider<DriverApi> walletProvider) {
    this.walletProvider = walletProvider;
  }

  @Override
  public CashWalletViewModel get() {
    CashWalletViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, walletProvider.get());
    return instance;
  }

  public static CashWalletViewModel_Factory create(Provider<DriverApi> walletProvider) {
    return new CashWalletViewModel_Factory(walletProvider);
  }

  /**
   * Plain construction; the session store stays unset until get() injects it.
   */
  public static CashWalletViewModel newInstance() {
    return new CashWalletViewModel();
  }
}
