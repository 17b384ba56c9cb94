/*
 * Builds a ScheduleViewModel for Dagger: each get() call constructs a new instance and then passes
 * it the current DriverApi from the provider through ContextMembersInjector.injectSessionStore.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityHelperFactory implements Factory {
  private final Provider<DriverApi> driverApiProvider;

  public ActivityHelperFactory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public Object get() {
    return createActivityHelper();
  }

  public ScheduleViewModel createActivityHelper() {
    ScheduleViewModel instance = newActivityHelper();
    // The DriverApi is taken from the provider on every creation, so whether instances share one
    // depends on that provider's scope.
    ContextMembersInjector.injectSessionStore(instance, driverApiProvider.get());
    return instance;
  }

  public static ActivityHelperFactory create(Provider<DriverApi> driverApiProvider) {
    return new ActivityHelperFactory(driverApiProvider);
  }

  public static ScheduleViewModel newActivityHelper() {
    return new ScheduleViewModel();
  }
}
