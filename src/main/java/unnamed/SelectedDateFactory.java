/*
 * Provides the selected date for Dagger: on each get() it takes the CalendarActivity from its
 * provider and delegates to CalendarModule.provideSelectedDate. The result is not checked for
 * null, so a missing or non-Date "selectDate" extra arrives as null.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;

import java.util.Date;

import javax.inject.Provider;

public final class SelectedDateFactory implements Factory {
  private final Provider<CalendarActivity> calendarActivityProvider;

  public SelectedDateFactory(Provider<CalendarActivity> calendarActivityProvider) {
    this.calendarActivityProvider = calendarActivityProvider;
  }

  @Override
  public Object get() {
    return getSelectedDate();
  }

  public Date getSelectedDate() {
    return provideSelectedDate(calendarActivityProvider.get());
  }

  public static SelectedDateFactory create(Provider<CalendarActivity> calendarActivityProvider) {
    return new SelectedDateFactory(calendarActivityProvider);
  }

  public static Date provideSelectedDate(CalendarActivity activity) {
    return CalendarModule.provideSelectedDate(activity);
  }
}
