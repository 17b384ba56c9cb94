/*
 * Supplies the GatewaySelection for the add-card screen by passing the current AddCardActivity to
 * AddCardModule.provideAddCardIntent, and refuses a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.card.AddCardActivity;

import javax.inject.Provider;

public final class AddCardModelFactory implements Factory<GatewaySelection> {
  private final Provider<AddCardActivity> activityProvider;

  public AddCardModelFactory(Provider<AddCardActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GatewaySelection get() {
    return provideModel(activityProvider.get());
  }

  public static AddCardModelFactory create(Provider<AddCardActivity> activityProvider) {
    return new AddCardModelFactory(activityProvider);
  }

  public static GatewaySelection provideModel(AddCardActivity activity) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so get() never yields null.
    return Preconditions.checkNotNull(AddCardModule.provideAddCardIntent(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
