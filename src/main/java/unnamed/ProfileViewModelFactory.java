/*
 * Creates a new ProfileViewModel on every get() call. Before returning it, injects the DriverApi
 * supplied by the repository provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory {
  private final Provider<DriverApi> repository;

  public ProfileViewModelFactory(Provider<DriverApi> repository) {
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ProfileViewModel provideInstance() {
    ProfileViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, repository.get());
    return instance;
  }

  public static ProfileViewModelFactory create(Provider<DriverApi> repository) {
    return new ProfileViewModelFactory(repository);
  }

  /**
   * Returns the view model before any DriverApi is set on it.
   */
  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }
}
