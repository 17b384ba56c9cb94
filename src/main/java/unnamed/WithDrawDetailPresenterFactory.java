/*
 * Creates a new WithdrawViewModel on each get() and sets its DriverApi through
 * ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithDrawDetailPresenterFactory implements Factory<WithdrawViewModel> {
  private final Provider<DriverApi> dependencyProvider;

  public WithDrawDetailPresenterFactory(Provider<DriverApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public WithdrawViewModel get() {
    WithdrawViewModel instance = newInstance();
    // The DriverApi is set after the no-argument constructor returns, so it is not available
    // inside that constructor.
    ContextMembersInjector.injectSessionStore(instance, dependencyProvider.get());
    return instance;
  }

  public static WithDrawDetailPresenterFactory create(Provider<DriverApi> dependencyProvider) {
    return new WithDrawDetailPresenterFactory(dependencyProvider);
  }

  /** This method is used when the {@link WithDrawDetailPresenterFactory} injects a {@link WithdrawViewModel} class. */
  public static WithdrawViewModel newInstance() {
    return new WithdrawViewModel();
  }
}
