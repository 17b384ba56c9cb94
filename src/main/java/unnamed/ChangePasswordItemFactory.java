/*
 * Produces a new AddCardViewModel on each get() and passes it the DriverApi through
 * ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordItemFactory implements Factory<AddCardViewModel> {
  private final Provider<DriverApi> dependencyProvider;

  public ChangePasswordItemFactory(Provider<DriverApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AddCardViewModel get() {
    AddCardViewModel instance = newInstance();
    // The DriverApi is requested from its provider on every call, so whether instances are shared
    // depends on how that provider is bound.
    ContextMembersInjector.injectSessionStore(instance, dependencyProvider.get());
    return instance;
  }

  public static ChangePasswordItemFactory create(Provider<DriverApi> dependencyProvider) {
    return new ChangePasswordItemFactory(dependencyProvider);
  }

  public static AddCardViewModel newInstance() {
    return new AddCardViewModel();
  }
}
