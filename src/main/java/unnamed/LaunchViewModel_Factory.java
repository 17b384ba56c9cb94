/*
 * Dagger factory for LauncherViewModel: creates it with the no-arg constructor, then injects a
 * DriverApi through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LauncherViewModel> {
  private final Provider<DriverApi> repositoryProvider;

  public LaunchViewModel_Factory(Provider<DriverApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LauncherViewModel get() {
    // Each get() returns a new view model and draws one DriverApi from the provider.
    LauncherViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
    return instance;
  }

  public static LaunchViewModel_Factory create(Provider<DriverApi> repositoryProvider) {
    return new LaunchViewModel_Factory(repositoryProvider);
  }

  public static LauncherViewModel newInstance() {
    return new LauncherViewModel();
  }
}
