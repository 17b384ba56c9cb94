/*
 * Creates a new LicensePlateViewModel on every get() call. Before returning it, sets the DriverApi
 * from the repository provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensePlateViewModelFactory implements Factory {
  private final Provider<DriverApi> repository;

  public LicensePlateViewModelFactory(Provider<DriverApi> repository) {
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public LicensePlateViewModel provideInstance() {
    LicensePlateViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, repository.get());
    return instance;
  }

  public static LicensePlateViewModelFactory create(Provider<DriverApi> repository) {
    return new LicensePlateViewModelFactory(repository);
  }

  /**
   * Returns the view model without its DriverApi; provideInstance adds it.
   */
  public static LicensePlateViewModel newInstance() {
    return new LicensePlateViewModel();
  }
}
