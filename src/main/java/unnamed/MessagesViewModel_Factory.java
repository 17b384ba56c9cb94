/*
 * Creates a new MessagesViewModel on each get. It sets the view model's DriverApi through
 * ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesViewModel_Factory implements Factory {
  private final Provider<DriverApi> repositoryProvider;

  public Object get() {
    return MessagesViewModel_Factory.this.createInstance();
  }

  public MessagesViewModel_Factory(Provider<DriverApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public MessagesViewModel createInstance() {
    MessagesViewModel instance = newInstance();
    // The DriverApi is set after construction, so the view model's constructor cannot use it yet.
    ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
    return instance;
  }

  public static MessagesViewModel_Factory create(Provider<DriverApi> repositoryProvider) {
    return new MessagesViewModel_Factory(repositoryProvider);
  }

  public static MessagesViewModel newInstance() {
    return new MessagesViewModel();
  }
}
