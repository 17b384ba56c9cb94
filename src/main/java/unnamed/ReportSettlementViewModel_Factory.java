/*
 * Creates a new SettlementViewModel on each get, then sets its DriverApi through
 * ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportSettlementViewModel_Factory implements Factory {
  private final Provider<DriverApi> repositoryProvider;

  public Object get() {
    return ReportSettlementViewModel_Factory.this.createInstance();
  }

  public ReportSettlementViewModel_Factory(Provider<DriverApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SettlementViewModel createInstance() {
    SettlementViewModel instance = newInstance();
    // The DriverApi arrives after construction, so it is not available inside the
    // SettlementViewModel constructor.
    ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
    return instance;
  }

  public static ReportSettlementViewModel_Factory create(Provider<DriverApi> repositoryProvider) {
    return new ReportSettlementViewModel_Factory(repositoryProvider);
  }

  public static SettlementViewModel newInstance() {
    return new SettlementViewModel();
  }
}
