/*
 * Provides the trip id for Dagger: each get() takes the ScheduleDetailActivity from its provider
 * and asks ScheduleDetailModule.provideTripId for the "tripId" extra.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity;

import javax.inject.Provider;

public final class TripIdFactory implements Factory {
  private final Provider<ScheduleDetailActivity> scheduleDetailActivityProvider;

  public TripIdFactory(Provider<ScheduleDetailActivity> scheduleDetailActivityProvider) {
    this.scheduleDetailActivityProvider = scheduleDetailActivityProvider;
  }

  @Override
  public Object get() {
    return getTripId();
  }

  public String getTripId() {
    return provideTripId(scheduleDetailActivityProvider.get());
  }

  public static TripIdFactory create(
      Provider<ScheduleDetailActivity> scheduleDetailActivityProvider) {
    return new TripIdFactory(scheduleDetailActivityProvider);
  }

  public static String provideTripId(ScheduleDetailActivity scheduleDetailActivity) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the value is
    // null. ScheduleDetailModule already throws for a missing extra, so callers never receive
    // null.
    return Preconditions.checkNotNull(ScheduleDetailModule.provideTripId(scheduleDetailActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
