/*
 * Creates a new NoteViewModel on each get and sets its DriverApi through
 * ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteViewModel_Factory implements Factory {
  private final Provider<DriverApi> repositoryProvider;

  public Object get() {
    return NoteViewModel_Factory.this.createInstance();
  }

  public NoteViewModel_Factory(Provider<DriverApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public NoteViewModel createInstance() {
    NoteViewModel instance = newInstance();
    // Injection follows construction, so the DriverApi is not yet available inside the
    // NoteViewModel constructor.
    ContextMembersInjector.injectSessionStore(instance, repositoryProvider.get());
    return instance;
  }

  public static NoteViewModel_Factory create(Provider<DriverApi> repositoryProvider) {
    return new NoteViewModel_Factory(repositoryProvider);
  }

  public static NoteViewModel newInstance() {
    return new NoteViewModel();
  }
}
