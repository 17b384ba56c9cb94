/*
 * Provides the departure map for Dagger: on each get() it takes the CalendarActivity from its
 * provider and delegates to CalendarModule.provideDeparture. No null check is applied, so a
 * missing or mistyped "departure" extra reaches the consumer as null.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;

import java.util.HashMap;

import javax.inject.Provider;

public final class DepartureFactory implements Factory {
  private final Provider<CalendarActivity> calendarActivityProvider;

  public DepartureFactory(Provider<CalendarActivity> calendarActivityProvider) {
    this.calendarActivityProvider = calendarActivityProvider;
  }

  @Override
  public Object get() {
    return getDeparture();
  }

  public HashMap<?, ?> getDeparture() {
    return provideDeparture(calendarActivityProvider.get());
  }

  public static DepartureFactory create(Provider<CalendarActivity> calendarActivityProvider) {
    return new DepartureFactory(calendarActivityProvider);
  }

  public static HashMap<?, ?> provideDeparture(CalendarActivity activity) {
    return CalendarModule.provideDeparture(activity);
  }
}
