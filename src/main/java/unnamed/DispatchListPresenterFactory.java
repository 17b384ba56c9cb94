/*
 * Builds a new DispatchViewModel on every get. It then sets the view model's session store from
 * the DriverApi provider, so construction always precedes that member injection.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DispatchListPresenterFactory implements Factory<DispatchViewModel> {

  private final Provider<DriverApi> dependency;

  public DispatchListPresenterFactory(Provider<DriverApi> dependency) {
    this.dependency = dependency;
  }

  @Override
  public DispatchViewModel get() {
    DispatchViewModel instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, dependency.get());
    return instance;
  }

  public static DispatchListPresenterFactory create(Provider<DriverApi> dependency) {
    return new DispatchListPresenterFactory(dependency);
  }

  /**
   * The view model takes no constructor arguments; its DriverApi arrives afterwards.
   */
  public static DispatchViewModel newInstance() {
    return new DispatchViewModel();
  }
}
