/*
 * Creates a new CreditWalletViewModel on each get() and sets its DriverApi through
 * ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditWalletPresenterFactory implements Factory<CreditWalletViewModel> {
  private final Provider<DriverApi> dependencyProvider;

  public CreditWalletPresenterFactory(Provider<DriverApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CreditWalletViewModel get() {
    CreditWalletViewModel instance = newInstance();
    // The DriverApi is set only after the no-argument constructor returns, so the view model
    // cannot use it inside that constructor.
    ContextMembersInjector.injectSessionStore(instance, dependencyProvider.get());
    return instance;
  }

  public static CreditWalletPresenterFactory create(Provider<DriverApi> dependencyProvider) {
    return new CreditWalletPresenterFactory(dependencyProvider);
  }

  /**
   * This method is used when the {@link CreditWalletPresenterFactory} injects a {@link CreditWalletViewModel} class.
   */
  public static CreditWalletViewModel newInstance() {
    return new CreditWalletViewModel();
  }
}
