/*
 * Supplies the what's-new string list for the update screen by passing the UpdateActivity from the
 * provider to UpdateModule.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.update.UpdateActivity;

import java.util.ArrayList;

import javax.inject.Provider;

public final class UpdateWhatIsNewFactory implements Factory {
  private final Provider<UpdateActivity> activityProvider;

  public UpdateWhatIsNewFactory(Provider<UpdateActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ArrayList<String> provide() {
    return provideWhatIsNew(activityProvider.get());
  }

  public static UpdateWhatIsNewFactory create(Provider<UpdateActivity> activityProvider) {
    return new UpdateWhatIsNewFactory(activityProvider);
  }

  public static ArrayList<String> provideWhatIsNew(UpdateActivity activity) {
    // Passes the list through without a check, so a missing whatIsNew extra yields null rather
    // than an empty list.
    return UpdateModule.provideWhatIsNew(activity);
  }
}
