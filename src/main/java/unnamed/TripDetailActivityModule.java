/*
 * Provides the trip detail reservation ID from the launching intent. The static
 * provideReservationId forwards to the Companion instance, whose method reads the string extra
 * stored under "eventAssignReser".
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.trip_detail.TripDetailActivity;

import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class TripDetailActivityModule {
  public static final CompanionModule Companion = new CompanionModule(null);

  @Provides
  public static final String provideReservationId(TripDetailActivity activity) {
    return Companion.provideReservationId(activity);
  }

  @Module
  public static final class CompanionModule {
    private CompanionModule() {
    }

    public CompanionModule(DefaultConstructorMarker marker) {
      this();
    }

    @Provides
    public final String provideReservationId(TripDetailActivity activity) {
      // Both checks throw rather than return null. A null activity fails here, and an intent
      // without the extra makes getStringExtra return null, which the next check rejects.
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      String stringExtra = activity.getIntent().getStringExtra("eventAssignReser");
      Intrinsics.checkExpressionValueIsNotNull(stringExtra, "activity.intent.getStringExtra(\"eventAssignReser\")");
      return stringExtra;
    }
  }
}
