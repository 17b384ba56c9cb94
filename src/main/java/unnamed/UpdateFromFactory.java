/*
 * Supplies the update screen's FROM number by passing the UpdateActivity from the provider to
 * UpdateModule.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.update.UpdateActivity;

import javax.inject.Provider;

public final class UpdateFromFactory implements Factory {
  private final Provider<UpdateActivity> activityProvider;

  public UpdateFromFactory(Provider<UpdateActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The module returns an int that is boxed here to Integer, so the value is never null; a missing
   * FROM extra gives 0.
   */
  public Integer provide() {
    return provideFrom(activityProvider.get());
  }

  public static UpdateFromFactory create(Provider<UpdateActivity> activityProvider) {
    return new UpdateFromFactory(activityProvider);
  }

  public static int provideFrom(UpdateActivity activity) {
    return UpdateModule.provideFrom(activity);
  }
}
