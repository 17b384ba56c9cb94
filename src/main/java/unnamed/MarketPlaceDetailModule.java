/*
 * Supplies the Booking that a BookingDetailFragment receives, reading it from the intent that
 * started the MarketPlaceDetailActivity. The static provideArgs forwards to the single Companion
 * instance. That instance null-checks the activity and its intent, then leaves the extraction to
 * MarketPlaceDetailActivity.Companion.getBook.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;

import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity;

import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public abstract class MarketPlaceDetailModule {

  public static final MarketPlaceDetailModule.Companion companion = new MarketPlaceDetailModule.Companion(null);

  @dagger.Module
  public static final class Companion {

    @Provides
    public final Booking provideArgs(MarketPlaceDetailActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      MarketPlaceDetailActivity.Companion activityCompanion = MarketPlaceDetailActivity.Companion;
      Intent intent = activity.getIntent();
      // A null intent throws here, before getBook is reached.
      Intrinsics.checkExpressionValueIsNotNull(intent, "activity.intent");
      return activityCompanion.getBook(intent);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  @Provides
  public static final Booking provideArgs(MarketPlaceDetailActivity activity) {
    return companion.provideArgs(activity);
  }
}
