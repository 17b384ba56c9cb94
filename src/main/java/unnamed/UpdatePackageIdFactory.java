/*
 * Supplies the update package ID string by passing the UpdateActivity from the provider to
 * UpdateModule. Each provide() call reads the intent again.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.update.UpdateActivity;

import javax.inject.Provider;

public final class UpdatePackageIdFactory implements Factory {
  private final Provider<UpdateActivity> activityProvider;

  public UpdatePackageIdFactory(Provider<UpdateActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public String provide() {
    return providePackageId(activityProvider.get());
  }

  public static UpdatePackageIdFactory create(Provider<UpdateActivity> activityProvider) {
    return new UpdatePackageIdFactory(activityProvider);
  }

  public static String providePackageId(UpdateActivity activity) {
    // There is no null check here, so a missing packageId extra passes null on to the caller.
    return UpdateModule.providePackageId(activity);
  }
}
