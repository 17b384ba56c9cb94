/*
 * Creates a new SettingViewModel on every get() call. Before returning it, injects the DriverApi
 * from the repository provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModelFactory implements Factory {
  private final Provider<DriverApi> repository;

  public SettingViewModelFactory(Provider<DriverApi> repository) {
    this.repository = repository;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SettingViewModel provideInstance() {
    SettingViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, repository.get());
    return instance;
  }

  public static SettingViewModelFactory create(Provider<DriverApi> repository) {
    return new SettingViewModelFactory(repository);
  }

  /**
   * Returns the view model before its DriverApi is set.
   */
  public static SettingViewModel newInstance() {
    return new SettingViewModel();
  }
}
