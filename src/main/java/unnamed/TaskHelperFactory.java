/*
 * Builds a new ScheduleDetailViewModel on each get() and passes it the DriverApi from its provider
 * through ContextMembersInjector.injectSessionStore before returning it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskHelperFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public TaskHelperFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return createTaskHelper();
  }

  public ScheduleDetailViewModel createTaskHelper() {
    ScheduleDetailViewModel instance = newTaskHelper();
    // This runs after construction, so the view model's constructor cannot use the injected value.
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static TaskHelperFactory create(Provider<DriverApi> driverApiProvider) {
    return new TaskHelperFactory(driverApiProvider);
  }

  public static ScheduleDetailViewModel newTaskHelper() {
    return new ScheduleDetailViewModel();
  }
}
