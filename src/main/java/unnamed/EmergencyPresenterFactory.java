/*
 * Builds a new EmergencyPresenter on each get, then sets its session store from the DriverApi
 * provider. Construction always precedes that injection.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyPresenterFactory implements Factory<EmergencyPresenter> {

  private final Provider<DriverApi> dependency;

  public EmergencyPresenterFactory(Provider<DriverApi> dependency) {
    this.dependency = dependency;
  }

  @Override
  public EmergencyPresenter get() {
    EmergencyPresenter instance = newInstance();
    ContextMembersInjector.injectSessionStore(instance, dependency.get());
    return instance;
  }

  public static EmergencyPresenterFactory create(Provider<DriverApi> dependency) {
    return new EmergencyPresenterFactory(dependency);
  }

  /**
   * The presenter has no constructor arguments; its DriverApi is supplied afterwards.
   */
  public static EmergencyPresenter newInstance() {
    return new EmergencyPresenter();
  }
}
