/*
 * Supplies a FareLimits value made by TopupModule.provideCreditWalletBalance from the
 * TopupActivity the provider returns. get() forwards to provide(), which forwards to the static
 * provideTopup.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.topup.TopupActivity;

import javax.inject.Provider;

public final class TopupActivityProvidesFactory implements Factory {
  private final Provider<TopupActivity> activityProvider;

  public TopupActivityProvidesFactory(Provider<TopupActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public FareLimits provide() {
    return provideTopup(activityProvider.get());
  }

  public static TopupActivityProvidesFactory create(Provider<TopupActivity> activityProvider) {
    return new TopupActivityProvidesFactory(activityProvider);
  }

  public static FareLimits provideTopup(TopupActivity activity) {
    // Null from the module is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(TopupModule.provideCreditWalletBalance(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
