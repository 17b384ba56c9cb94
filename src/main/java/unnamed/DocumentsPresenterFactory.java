/*
 * Builds a new DocumentsViewModel on each get, then sets its session store from the DriverApi
 * provider. Construction always comes before that injection.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsPresenterFactory implements Factory<DocumentsViewModel> {

  private final Provider<DriverApi> dependency;

  public DocumentsPresenterFactory(Provider<DriverApi> dependency) {
    this.dependency = dependency;
  }

  @Override
  public DocumentsViewModel get() {
    DocumentsViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, dependency.get());
    return instance;
  }

  public static DocumentsPresenterFactory create(Provider<DriverApi> dependency) {
    return new DocumentsPresenterFactory(dependency);
  }

  /**
   * The view model takes no constructor arguments; its DriverApi is set afterwards.
   */
  public static DocumentsViewModel newInstance() {
    return new DocumentsViewModel();
  }
}
