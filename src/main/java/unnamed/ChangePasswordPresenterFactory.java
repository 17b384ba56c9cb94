/*
 * Produces a new ChangePasswordViewModel on each get() and passes it the DriverApi through
 * ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordViewModel> {
  private final Provider<DriverApi> dependencyProvider;

  public ChangePasswordPresenterFactory(Provider<DriverApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    ChangePasswordViewModel instance = newPresenter();
    // The dependency is set right after construction, so the returned view model already has its
    // DriverApi.
    ContextMembersInjector.injectSessionStore(instance, dependencyProvider.get());
    return instance;
  }

  public static ChangePasswordPresenterFactory create(Provider<DriverApi> dependencyProvider) {
    return new ChangePasswordPresenterFactory(dependencyProvider);
  }

  public static ChangePasswordViewModel newPresenter() {
    return new ChangePasswordViewModel();
  }
}
