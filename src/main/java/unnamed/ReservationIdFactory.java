/*
 * Supplies the trip detail reservation ID string by passing the TripDetailActivity from the
 * provider to TripDetailActivityModule. get() is the untyped entry point and forwards to
 * provide(), which reads the value again on each call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.trip_detail.TripDetailActivity;

import javax.inject.Provider;

public final class ReservationIdFactory implements Factory {
  private final Provider<TripDetailActivity> activityProvider;

  public ReservationIdFactory(Provider<TripDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public String provide() {
    return provideReservationId(activityProvider.get());
  }

  public static ReservationIdFactory create(Provider<TripDetailActivity> activityProvider) {
    return new ReservationIdFactory(activityProvider);
  }

  public static String provideReservationId(TripDetailActivity activity) {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(TripDetailActivityModule.provideReservationId(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
