/*
 * Supplies a destination String per request: get delegates through provideDestinationKey, which
 * takes the current LocationActivity from the provider and passes it to LocationActivityModule.
 * Nothing is cached, so each call reads the activity again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.location.LocationActivity;

import javax.inject.Provider;

public final class DestinationKeyFactory implements Factory<String> {

  private final Provider<LocationActivity> activity;

  public DestinationKeyFactory(Provider<LocationActivity> activity) {
    this.activity = activity;
  }

  public String provideDestinationKey() {
    return providesDestinationKey(activity.get());
  }

  public static DestinationKeyFactory create(Provider<LocationActivity> activity) {
    return new DestinationKeyFactory(activity);
  }

  public static String providesDestinationKey(LocationActivity activity) {
    // A null key fails here with a NullPointerException carrying this message rather than reaching
    // the injected field.
    return Preconditions.checkNotNull(LocationActivityModule.provideDestinationKey(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideDestinationKey();
  }
}
