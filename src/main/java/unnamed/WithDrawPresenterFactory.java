/*
 * Creates a new TransactionHistoryViewModel on each get() and sets its DriverApi through
 * ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithDrawPresenterFactory implements Factory<TransactionHistoryViewModel> {
  private final Provider<DriverApi> dependencyProvider;

  public WithDrawPresenterFactory(Provider<DriverApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TransactionHistoryViewModel get() {
    TransactionHistoryViewModel instance = newInstance();
    // The DriverApi is set after construction, so the view model's constructor cannot use it.
    ContextMembersInjector.injectSessionStore(instance, dependencyProvider.get());
    return instance;
  }

  public static WithDrawPresenterFactory create(Provider<DriverApi> dependencyProvider) {
    return new WithDrawPresenterFactory(dependencyProvider);
  }

  /** This method is used when the {@link WithDrawPresenterFactory} injects a {@link TransactionHistoryViewModel} class. */
  public static TransactionHistoryViewModel newInstance() {
    return new TransactionHistoryViewModel();
  }
}
