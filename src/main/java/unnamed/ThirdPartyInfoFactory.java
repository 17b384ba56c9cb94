/*
 * Supplies the third-party response by passing the activity from its provider to the module
 * method. This happens on every get(), with no caching.
 */
package unnamed;

import com.ralvalix.driver.ui.third_party.ThirdPartyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThirdPartyInfoFactory implements Factory<GCashTopUpResponse.Response> {
  private final Provider<ThirdPartyActivity> activityProvider;

  public ThirdPartyInfoFactory(Provider<ThirdPartyActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GCashTopUpResponse.Response get() {
    return createInfo();
  }

  public GCashTopUpResponse.Response createInfo() {
    return provideInfo(activityProvider.get());
  }

  public static ThirdPartyInfoFactory create(Provider<ThirdPartyActivity> activityProvider) {
    return new ThirdPartyInfoFactory(activityProvider);
  }

  public static GCashTopUpResponse.Response provideInfo(ThirdPartyActivity activity) {
    // checkNotNull throws NullPointerException with this message when the module returns null. A
    // response obtained here is therefore never null.
    return Preconditions.checkNotNull(ThirdPartyModule.provideGCashResponse(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
