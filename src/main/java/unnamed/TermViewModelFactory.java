/*
 * Creates a fresh TermViewModel on each get() and passes it the DriverApi from its provider
 * through injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermViewModelFactory implements Factory<TermViewModel> {
  private final Provider<DriverApi> provider;

  public TermViewModelFactory(Provider<DriverApi> provider) {
    this.provider = provider;
  }

  @Override
  public TermViewModel get() {
    TermViewModel instance = newInstance();
    // The DriverApi is set before the view model is returned.
    ContextMembersInjector.injectSessionStore(instance, provider.get());
    return instance;
  }

  public static TermViewModelFactory create(Provider<DriverApi> provider) {
    return new TermViewModelFactory(provider);
  }

  public static TermViewModel newInstance() {
    return new TermViewModel();
  }
}
