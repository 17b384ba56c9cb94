/*
 * Builds a new AboutViewModel on every get() and sets its DriverApi member through the
 * ContextMembersInjector helper. The DriverApi is taken from repositoryProvider on each call.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutViewModel_Factory implements Factory {
  private final Provider<DriverApi> repositoryProvider;

  public AboutViewModel_Factory(Provider<DriverApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AboutViewModel provide() {
    AboutViewModel instance = newViewModel();
    ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
    return instance;
  }

  public static AboutViewModel_Factory create(Provider<DriverApi> repositoryProvider) {
    return new AboutViewModel_Factory(repositoryProvider);
  }

  // Plain construction with no injection; provide() sets the member afterward.
  public static AboutViewModel newViewModel() {
    return new AboutViewModel();
  }
}
