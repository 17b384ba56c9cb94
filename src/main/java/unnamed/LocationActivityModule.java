/*
 * Provides the destination key string read from a LocationActivity's launching intent; the static
 * provider method forwards to the single Companion instance, which does the read.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.location.LocationActivity;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

/** Dagger module for values taken from the [LocationActivity] intent. */
@dagger.Module
public abstract class LocationActivityModule {
  public static final Companion Companion = new Companion(null);

  @Provides
  public static final String provideDestinationKey(LocationActivity activity) {
    return Companion.provideDestinationKey(activity);
  }

  @dagger.Module
  public static final class Companion {

    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @Provides
    public final String provideDestinationKey(LocationActivity activity) {
      // The extra is looked up under key "key_de"; if it is absent the next check throws
      // IllegalStateException, so the activity must be started with it.
      String stringExtra = activity.getIntent().getStringExtra("key_de");
      Intrinsics.checkExpressionValueIsNotNull(stringExtra, "activity.intent.getStrin…LocationActivity.KEY_DES)");
      return stringExtra;
    }
  }
}
