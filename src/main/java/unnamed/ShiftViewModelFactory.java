/*
 * Creates a new ShiftViewModel on every get() call. Before returning it, injects the DriverApi
 * from the repository provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftViewModelFactory implements Factory {
  private final Provider<DriverApi> repository;

  public ShiftViewModelFactory(Provider<DriverApi> repository) {
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ShiftViewModel provideInstance() {
    ShiftViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, repository.get());
    return instance;
  }

  public static ShiftViewModelFactory create(Provider<DriverApi> repository) {
    return new ShiftViewModelFactory(repository);
  }

  /**
   * Returns the view model before its DriverApi is set.
   */
  public static ShiftViewModel newInstance() {
    return new ShiftViewModel();
  }
}
