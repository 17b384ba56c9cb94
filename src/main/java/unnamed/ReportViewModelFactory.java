/*
 * Creates a fresh ReportViewModel per get() and then passes the DriverApi from appServicesProvider
 * to ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModelFactory implements Factory<ReportViewModel> {
  private final Provider<DriverApi> appServicesProvider;

  public ReportViewModelFactory(Provider<DriverApi> appServicesProvider) {
    this.appServicesProvider = appServicesProvider;
  }

  @Override
  public ReportViewModel get() {
    // The instance is created first and injected second, so a view model obtained from newInstance
    // alone skips the injection step.
    ReportViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, appServicesProvider.get());
    return instance;
  }

  public static ReportViewModelFactory create(Provider<DriverApi> appServicesProvider) {
    return new ReportViewModelFactory(appServicesProvider);
  }

  public static ReportViewModel newInstance() {
    return new ReportViewModel();
  }
}
