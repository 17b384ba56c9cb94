/*
 * Exposes MarketPlaceDetailModule.provideArgs as a Dagger Factory. Each get asks the activity
 * provider for the current MarketPlaceDetailActivity and extracts a fresh Booking from it, with no
 * caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity;

import javax.inject.Provider;

public final class MarketPlaceDetailModule_ProvideArgsFactory implements Factory {
  private final Provider<MarketPlaceDetailActivity> activityProvider;

  public Object get() {
    return MarketPlaceDetailModule_ProvideArgsFactory.this.createInstance();
  }

  public MarketPlaceDetailModule_ProvideArgsFactory(
      Provider<MarketPlaceDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public Booking createInstance() {
    return proxyProvideArgs(activityProvider.get());
  }

  public static MarketPlaceDetailModule_ProvideArgsFactory create(
      Provider<MarketPlaceDetailActivity> activityProvider) {
    return new MarketPlaceDetailModule_ProvideArgsFactory(activityProvider);
  }

  public static Booking proxyProvideArgs(MarketPlaceDetailActivity activity) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // consumers never receive a null Booking.
    return Preconditions.checkNotNull(MarketPlaceDetailModule.provideArgs(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
